/*
 * A slot panel of a given size that draws its equipment's details at its own position across its
 * full width, and draws nothing when the equipment is null.
 */
package app.ui.panel;

import app.graphics.OffsetGraphics;
import game.equipment.Equipment;

public class ChoicePanel extends SlotPanel {
   public ChoicePanel(Equipment equipment, int x, int y, int width, int height) {
      super(equipment, x, y);
      this.setSize(width, height);
   }

   public void paint(OffsetGraphics graphics) {
      if (this.getEquipment() != null) {
         this.getEquipment().drawDetails(graphics, this.getX(), this.getY(), this.getWidth());
      }

   }
}
