/*
 * Keeps one replaceable equipment and paints its catalog entry at the panel's position, passing a
 * fixed 6; paint has no null check, so an equipment must be set first.
 */
package app.ui.panel;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;
import game.equipment.Equipment;

public final class StatPanel extends Widget {
   private Equipment equipment;

   public StatPanel(Equipment equipment) {
      this.equipment = equipment;
   }

   public final void setEquipment(Equipment equipment) {
      this.equipment = equipment;
   }

   public final Equipment getEquipment() {
      return this.equipment;
   }

   public final void paint(OffsetGraphics graphics) {
      this.equipment.drawCatalogEntry(graphics, this.getX(), this.getY(), 6);
   }
}
