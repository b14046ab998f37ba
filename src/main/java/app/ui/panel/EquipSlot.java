package app.ui.panel;

import app.graphics.OffsetGraphics;
import game.equipment.Equipment;

/**
 * A worn item: its cell with its name beside it.
 */
public final class EquipSlot extends ItemCell {
   public EquipSlot(Equipment item, int x, int y) {
      super(item, x, y);
   }

   public final void paint(OffsetGraphics graphics) {
      super.paint(graphics);
      if (!this.getItem().isEmpty()) {
         // The name sits 24 pixels right of the 20-pixel cell. An empty item shows only the cell.
         this.getItem().drawName(graphics, this.getX() + 24, this.getY() + 10, 6);
      }

   }
}
