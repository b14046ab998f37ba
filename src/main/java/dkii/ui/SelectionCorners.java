/*
 * Widget that marks its bounds with four 8 by 8 corner tiles cut from the 2 by 2 block at the top
 * left of the Assets uiImage; it draws them only while visible.
 */
package dkii.ui;

import game.equipment.Assets;
import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;

public final class SelectionCorners extends Widget {
   public SelectionCorners(int x, int y, int width, int height) {
      this.setBounds(x, y, width, height);
   }

   public final void paint(OffsetGraphics g) {
      if(this.isVisible()) {
         // The right and bottom tiles are placed at x + width and y + height, and each corner
         // passes its own value as the last argument.
         g.drawImageRegion(Assets.getInstance().uiImage, 0, 0, 8, 8, 0, this.getX(), this.getY(), 0);
         g.drawImageRegion(Assets.getInstance().uiImage, 8, 0, 8, 8, 0, this.getX() + this.getWidth(), this.getY(), 24);
         g.drawImageRegion(Assets.getInstance().uiImage, 0, 8, 8, 8, 0, this.getX(), this.getY() + this.getHeight(), 36);
         g.drawImageRegion(Assets.getInstance().uiImage, 8, 8, 8, 8, 0, this.getX() + this.getWidth(), this.getY() + this.getHeight(), 40);
      }
   }
}
