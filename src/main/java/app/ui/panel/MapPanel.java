package app.ui.panel;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;
import game.equipment.Equipment;

public final class MapPanel extends Widget {
   private Equipment player;

   public MapPanel(Equipment player, int width, int height) {
      this.player = player;
      this.setSize(width, height);
   }

   public final void setEquipment(Equipment player) {
      this.player = player;
   }

   public final void paint(OffsetGraphics graphics) {
      this.player.drawCatalogDetails(graphics, this.getX(), this.getY(), this.getWidth());
   }
}
