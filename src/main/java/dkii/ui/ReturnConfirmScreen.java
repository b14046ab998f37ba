/*
 * Bordered prompt, 80 px tall and centred vertically on the screen, asking whether to return to
 * the main screen. Key 32 adds a LoadingScene for CoverScreen to the root, key 64 closes the
 * prompt, and every key returns false.
 */
package dkii.ui;

import game.CoverScreen;
import game.LoadingScene;
import app.graphics.GameLoop;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;

public final class ReturnConfirmScreen extends BaseScreen {
   public ReturnConfirmScreen() {
      // Shift binds looser than minus, so y is (screen height - 80) / 2, e.g. 120 for a height of
      // 320.
      this.setBounds(8, GameLoop.getInstance().getHeight() - 80 >> 1, GameLoop.getInstance().getWidth() - 16, 80);
      this.setTitles("OK", "Trở lại");
   }

   public final void onEnter(Panel parent) {
      super.onEnter(parent);
      this.add(new Border(0, 0, this.getWidth(), this.getHeight()));
      this.add(new TextButton("Trở về giao diện chính？", this.getWidth() >> 1, this.getHeight() >> 1, 3, 11227394, 16245951, true));
   }

   public final boolean onKeyPressed(int type, int key) {
      switch(type) {
      case 1:
         switch(key) {
         case 32:
            this.getRoot().add(new LoadingScene(new CoverScreen()));
            return false;
         case 64:
            this.setActive(false);
            return false;
         default:
            return false;
         }
      default:
         return false;
      }
   }
}
