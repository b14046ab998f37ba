package app.ui.panel;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;
import game.equipment.Equipment;

/**
 * One 20x20 cell of a bag or shop grid; an empty item shows the empty frame.
 */
public class ItemCell extends Widget {
   private Equipment item;

   public ItemCell(Equipment item, int x, int y) {
      // Always 20x20, whatever item it shows.
      super(x, y, 20, 20);
      this.item = item;
   }

   public final Equipment getItem() {
      return this.item;
   }

   public final void setItem(Equipment item) {
      this.item = item;
   }

   public void paint(OffsetGraphics graphics) {
      // item must never be null; an empty item still draws itself here.
      this.item.drawIcon(graphics, this.getX(), this.getY());
   }
}
