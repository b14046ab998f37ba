/*
 * Small bordered dialog with a three-entry volume list. The list index and the MusicPlayer volume
 * are tied by a factor of 20: on entry, the current volume / 20 picks the row, and choosing a row
 * sets the volume to index * 20 and closes the dialog.
 */
package dkii.ui;

import game.render.MusicPlayer;
import app.graphics.GameLoop;
import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.Panel;

public final class SizeOptionScreen extends BaseScreen {
   private static final String[] volumeLabels = new String[]{"Tắt", "Nhỏ", "Lớn"};
   private ChoiceMenu volumeList;

   public SizeOptionScreen() {
      this.setBounds(8, GameLoop.getInstance().getHeight() - 80 >> 1, GameLoop.getInstance().getWidth() - 16, 80);
      this.setTitles("OK", "Trở lại");
   }

   public final void onEnter(Panel parent) {
      super.onEnter(parent);
      this.add(new Border(0, 0, this.getWidth(), this.getHeight()));
      this.add(this.volumeList = new ChoiceMenu(this, volumeLabels, this.getWidth(), this.getHeight()));
      // Integer division, so a volume of 20 selects row 1, and so does 39.
      this.volumeList.select(MusicPlayer.getVolume() / 20);
   }

   public final void onCommand(ActionHandler source, String command) {
      MusicPlayer.setVolume(source.getSelectedIndex() * 20);
      this.setActive(false);
   }

   /**
    * Key 64 closes the dialog without changing the volume; every other key and type goes to the
    * base handler, and its result is returned.
    */
   public final boolean onKeyPressed(int type, int key) {
      switch(type) {
      case 1:
         switch(key) {
         case 64:
            this.setActive(false);
            return false;
         default:
            return super.onKeyPressed(type, key);
         }
      default:
         break;
      }
      return super.onKeyPressed(type, key);
   }
}
