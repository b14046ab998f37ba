/*
 * Widget that draws a fixed grid of IconSheet icons, four rows of two, starting at its own
 * position.
 */
package dkii.ui;

import dkii.game.IconSheet;
import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;

public final class IconGrid extends Widget {
   private static final byte[][] iconIds = new byte[][]{{32, 23}, {33, 23}, {34, 23}, {35, 23}};

   public IconGrid(int x, int y) {
      this.setPosition(6, 33);
   }

   public final void paint(OffsetGraphics g) {
      int x = this.getX();
      int y = this.getY();

      // Icons in a row are 15 px apart, and each row starts again at the widget's x, 30 px below
      // the row before.
      for(int row = 0; row < iconIds.length; ++row) {
         for(int column = 0; column < iconIds[row].length; ++column) {
            IconSheet.draw(g, iconIds[row][column], x, y);
            x += 15;
         }

         x = this.getX();
         y += 30;
      }

   }
}
