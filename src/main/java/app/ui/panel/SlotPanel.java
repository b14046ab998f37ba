package app.ui.panel;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;
import game.equipment.Equipment;

/**
 * Shows one item: its icon with its name beside it. The shop previews build on it.
 */
public class SlotPanel extends Widget {
   private Equipment equipment;

   public SlotPanel(Equipment equipment, int x, int y) {
      this.equipment = equipment;
      // No size is set, so the widget stays 0x0 and only its position counts.
      this.setPosition(x, y);
   }

   public final Equipment getEquipment() {
      return this.equipment;
   }

   public void updateValue(Equipment equipment) {
      // Subclasses refresh their own extra text after calling this.
      this.equipment = equipment;
   }

   public void paint(OffsetGraphics graphics) {
      // An empty item draws nothing at all.
      if (!this.equipment.isEmpty()) {
         this.equipment.drawIcon(graphics, this.getX(), this.getY());
         this.equipment.drawName(graphics, this.getX() + 24, this.getY() + 10, 6);
      }

   }
}
