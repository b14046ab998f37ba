/*
 * Keeps one equipment that setEquipment can replace, and paints its catalog details at the panel's
 * position across its width; paint has no null check, so an equipment must be set first.
 */
package app.ui.panel;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;
import game.equipment.Equipment;

public final class MapPanel extends Widget {
   private Equipment equipment;

   public MapPanel(Equipment equipment, int width, int height) {
      this.equipment = equipment;
      this.setSize(width, height);
   }

   public final void setEquipment(Equipment equipment) {
      this.equipment = equipment;
   }

   public final void paint(OffsetGraphics graphics) {
      this.equipment.drawCatalogDetails(graphics, this.getX(), this.getY(), this.getWidth());
   }
}
