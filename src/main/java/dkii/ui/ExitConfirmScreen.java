package dkii.ui;

import game.render.ResourceCache;
import app.graphics.GameLoop;
import app.engine.core.ui.ImageWidget;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;

public final class ExitConfirmScreen extends BaseScreen {
   public ExitConfirmScreen() {
      this.setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
      this.setTitles("OK", "Trở lại");
   }

   public final void onEnter(Panel parent) {
      super.onEnter(parent);
      ImageWidget logo = new ImageWidget(ResourceCache.loadImageFile("/res/last.png"));
      logo.setPosition(this.getWidth() >> 1, this.getHeight() >> 1);
      logo.setAnchor(3);
      this.add(logo);
      // Shift binds looser than minus, so y is (height - 20) / 2. For example, a height of 320
      // gives 150 here, and the next line's (height + 20) / 2 gives 170.
      this.add(new TextButton("Bạn có chắc bạn muốn truy cập vào kênh game", this.getWidth() >> 1, this.getHeight() - 20 >> 1, 17, 11227394, 16245951, true));
      this.add(new TextButton("Thoát khỏi trò chơi？", this.getWidth() >> 1, this.getHeight() + 20 >> 1, 17, 11227394, 16245951, true));
   }

   /**
    * Acts only on type 1 and always returns false.
    */
   public final boolean onKeyPressed(int type, int key) {
      if(type == 1) {
         if(key == 64) {
            this.setActive(false);
         } else if(key == 32) {
            GameLoop.getInstance().quit();
            GameLoop.getInstance().openUrl("http://portal.example/cms/go/home");
         }
      }

      return false;
   }
}
