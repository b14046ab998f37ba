/*
 * A full-screen menu of paid features. Choosing an entry adds either a shop window or an SMS
 * purchase screen to the root panel. For most SMS entries, GameData is checked first, and if that
 * feature is already open, a message box says so instead of opening a new purchase screen. The
 * command titles are set when the screen is entered.
 */
package app.ui.sms;

import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.Panel;
import app.engine.core.ui.Widget;
import app.graphics.GameLoop;
import game.equipment.GameData;
import dkii.shop.UltimateEnhanceWindow;
import dkii.shop.TreasureShopWindow;
import dkii.ui.BaseScreen;
import dkii.ui.ChoiceMenu;
import dkii.ui.MessageBox;

public final class FeatureMenu extends BaseScreen {
   private static final String[] featureNames = new String[]{"Mua trang bị V.I.P", "Cường hóa trang bị", "Kinh nghiệm & vàng x3", "Tối đa các cấp là 99", "Thiên sơn bảo lộ", "Mở rộng hành trang và vàng", "Tẩy tủy kinh"};

   public FeatureMenu() {
      this.setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
   }

   public final void onEnter(Panel panel) {
      super.onEnter(panel);
      // The choice list is inset 22 px on the left and right and starts 66 px down, then fills the
      // rest of the screen.
      this.add((Widget)(new ChoiceMenu(this, featureNames, 22, 66, this.getWidth() - 44, this.getHeight() - 66)));
      this.setTitles("OK", "Trở lại");
   }

   /**
    * Only key 64 under event type 1 marks the screen closed; every key returns false.
    */
   public final boolean onKeyPressed(int type, int key) {
      if (type == 1 && key == 64) {
         this.markClosed();
      }
      return false;
   }

   public final void onCommand(ActionHandler handler, String label) {
      // Menu positions are not SMS type numbers: positions 2, 3, 4, 5 and 6 open types 0, 6, 4, 3
      // and 5, and the type chooses both the text and the effect in SmsScreen.
      switch(handler.getSelectedIndex()) {
      case 0:
         this.getRoot().add((Widget)(new TreasureShopWindow()));
         break;
      case 1:
         this.getRoot().add((Widget)(new UltimateEnhanceWindow()));
         break;
      case 2:
         if (GameData.isFeature2Open()) {
            this.getRoot().add(new MessageBox("Tính năng này đã được mở"));
         } else {
            this.getRoot().add((Widget)(new SmsScreen(0)));
         }
         break;
      case 3:
         if (GameData.isFeature3Open()) {
            this.getRoot().add(new MessageBox("Tính năng này đã được mở"));
         } else {
            this.getRoot().add((Widget)(new SmsScreen(6)));
         }
         break;
      case 4:
         if (GameData.isFeature4Open()) {
            this.getRoot().add(new MessageBox("Tính năng này đã được mở"));
         } else {
            this.getRoot().add((Widget)(new SmsScreen(4)));
         }
         break;
      case 5:
         if (GameData.isFeature5Open()) {
            this.getRoot().add(new MessageBox("Tính năng này đã được mở"));
         } else {
            this.getRoot().add((Widget)(new SmsScreen(3)));
         }
         break;
      // This entry has no already-opened check, so the same purchase can be made again.
      case 6:
         this.getRoot().add((Widget)(new SmsScreen(5)));
         break;
      case 7:
         if (GameData.isFullVersion()) {
            this.getRoot().add(new MessageBox("Tính năng này đã được mở"));
         } else {
            this.getRoot().add((Widget)(new SmsScreen(7)));
         }
      }

   }
}
