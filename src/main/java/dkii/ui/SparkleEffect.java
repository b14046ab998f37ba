/*
 * Short effect that draws four corner tiles from the Assets effectImage, spread outward from a
 * box, and pulls them in as it runs, then deactivates itself.
 */
package dkii.ui;

import game.equipment.Assets;
import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;

public final class SparkleEffect extends Widget {
   /**
    * Distance in px that each tile sits outside the box; it starts at 9 and drops by 3 per update.
    */
   private int life;

   public SparkleEffect(SelectionCorners corners) {
      this(corners.getX(), corners.getY(), corners.getWidth(), corners.getHeight());
   }

   public SparkleEffect(int x, int y, int width, int height) {
      this.setBounds(x, y, width, height);
      this.life = 9;
   }

   /**
    * Life goes 9, 6, 3, 0 over three updates, and the fourth update deactivates the widget.
    */
   public final void update() {
      if(this.life > 0) {
         this.life -= 3;
         return;
      }
      this.setActive(false);
   }

   public final void paint(OffsetGraphics g) {
      // Each tile is pushed away from its corner by life, so at life 9 the top-left tile is at x -
      // 9, y - 9. At life 0 the tiles sit where SelectionCorners draws its own.
      g.drawImageRegion(Assets.getInstance().effectImage, 0, 0, 8, 8, 0, this.getX() - this.life, this.getY() - this.life, 0);
      g.drawImageRegion(Assets.getInstance().effectImage, 8, 0, 8, 8, 0, this.getX() + this.getWidth() + this.life, this.getY() - this.life, 24);
      g.drawImageRegion(Assets.getInstance().effectImage, 0, 8, 8, 8, 0, this.getX() - this.life, this.getY() + this.getHeight() + this.life, 36);
      g.drawImageRegion(Assets.getInstance().effectImage, 8, 8, 8, 8, 0, this.getX() + this.getWidth() + this.life, this.getY() + this.getHeight() + this.life, 40);
   }
}
