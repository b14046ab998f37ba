package app.ui.panel;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;
import game.equipment.Equipment;

public final class StatPanel extends Widget {
   private Equipment player;

   public StatPanel(Equipment player) {
      this.player = player;
   }

   public final void setPlayer(Equipment player) {
      this.player = player;
   }

   public final Equipment getPlayer() {
      return this.player;
   }

   public final void paint(OffsetGraphics graphics) {
      this.player.drawCatalogEntry(graphics, this.getX(), this.getY(), 6);
   }
}
