/*
 * Character screen: a top border holds the class portrait, the level, info and rank widgets and
 * four upgradeable slots, and a bottom border holds a StatWidget. Up and down move a corner frame
 * between the slots through selectSlot. The confirm keys spend on the selected slot when the
 * player can upgrade it, then refresh the widgets that show the changed values and play a
 * SparkleEffect over the frame. Every value shown is read from GameData.getPlayer().
 */
package dkii.ui;

import game.equipment.GameData;
import dkii.game.status.InfoWidget;
import dkii.game.status.LevelWidget;
import dkii.game.status.RankWidget;
import dkii.game.status.StatWidget;
import game.render.ResourceCache;
import app.engine.core.ui.ImageWidget;
import app.engine.core.ui.Panel;
import app.graphics.GameLoop;

public final class InventoryScreen extends BaseScreen {
   private Border topPanel;
   private InventorySlot[] slots;
   /**
    * Index into slots, kept within 0 to 3 by the key handler's bounds checks and by selectSlot.
    */
   private int selectedIndex;
   private ImageWidget portrait;
   private InfoWidget infoWidget;
   private RankWidget rankWidget;
   private LevelWidget levelWidget;
   private SelectionCorners selectionCorners;
   private Border bottomPanel;
   private StatWidget statButton;
   private Panel portraitPanel;
   private Panel statPanel;

   public InventoryScreen() {
      this.setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
      this.setTitles("OK", "Trở lại");
   }

   public final void onEnter(Panel parent) {
      super.onEnter(parent);
      this.add(this.topPanel = new Border(22, 66, this.getWidth() - 44, 172));
      // The bottom border starts where the top one ends and fills the rest of the height less a 14
      // px margin: height - 66 - 14 - 172.
      this.add(this.bottomPanel = new Border(22, this.topPanel.getBottom(), this.getWidth() - 44, this.getHeight() - 66 - 14 - this.topPanel.getHeight()));
      this.add(this.portraitPanel = new Panel());
      this.add(this.statPanel = new Panel());
      this.portraitPanel.setPosition(this.topPanel.getLeft(), this.topPanel.getTop());
      this.statPanel.setBounds(this.bottomPanel.getLeft(), this.bottomPanel.getTop(), this.bottomPanel.getWidth(), this.bottomPanel.getHeight());
      // The image name is built from the player's class index, e.g. class 2 loads photo2.png.
      this.portraitPanel.add(this.portrait = new ImageWidget(ResourceCache.getImage("photo" + GameData.getPlayer().getClassIndex() + ".png")));
      this.portraitPanel.add(this.levelWidget = new LevelWidget(GameData.getPlayer()));
      this.portraitPanel.add(this.infoWidget = new InfoWidget(GameData.getPlayer()));
      this.portraitPanel.add(this.rankWidget = new RankWidget(GameData.getPlayer()));
      this.statPanel.add(this.statButton = new StatWidget(GameData.getPlayer(), this.statPanel.getWidth() - 16, this.statPanel.getHeight() - 16));
      this.portrait.setAnchor(36);
      this.portrait.setPosition(8, 90);
      this.infoWidget.setPosition(88, 8);
      this.levelWidget.setPosition(24, 94);
      this.rankWidget.setPosition(120, 108);
      this.statButton.setPosition(8, 10);
      // Slots are stacked under the level widget, starting 16 px below it and spaced 14 px apart.
      // With the level widget at y 94, they sit at 110, 124, 138 and 152.
      this.slots = new InventorySlot[4];

      for(int slot = 0; slot < this.slots.length; ++slot) {
         this.portraitPanel.add(this.slots[slot] = new InventorySlot(GameData.getPlayer(), slot, this.portraitPanel.getX() - 10, this.levelWidget.getY() + 16 + slot * 14));
      }

      // The frame starts on slot 0, 3 px up and left of it and 17 px square, the same offset
      // selectSlot uses when it moves the frame.
      this.selectionCorners = new SelectionCorners(this.slots[0].getX() - 3, this.slots[0].getY() - 3, 17, 17);
      this.portraitPanel.add(this.selectionCorners);
   }

   /**
    * Moves the selection to index, or to the first later slot whose level is below 99; the last
    * slot is taken when no later one is below 99.
    */
   private void selectSlot(int index) {
      // skips forward past slots whose level is already 99 or more
      while(true) {
         // Assigned on every pass, so it ends equal to the slot actually chosen. For example, from
         // slot 0 a down key calls selectSlot(1); if stat 1 is 99, the loop goes on to 2 and stops
         // there when stat 2 is below 99.
         this.selectedIndex = index;
         if(index == this.slots.length - 1 || GameData.getPlayer().getBaseStat(index) < 99) {
            break;
         }
         ++index;
      }

      // Needs onEnter to have run, since the frame and its parent panel are built there.
      this.selectionCorners.setPosition(this.slots[index].getX() - 3, this.slots[index].getY() - 3);
      this.selectionCorners.getParent().add(new SparkleEffect(this.selectionCorners));
   }

   /**
    * Keys act only in state 1, yet every key is still passed on to BaseScreen.onKeyPressed, and
    * its result is returned.
    */
   public final boolean onKeyPressed(int type, int key) {
      if(this.getState() == 1) {
         switch(type) {
         case 1:
            switch(key) {
            case 1:
            case 2048:
               if(this.selectedIndex > 0) {
                  this.selectSlot(this.selectedIndex - 1);
               }
               break;
            case 2:
            case 131072:
               if(this.selectedIndex < this.slots.length - 1) {
                  this.selectSlot(this.selectedIndex + 1);
               }
               break;
            case 16:
            case 32:
            case 16384:
               // canUpgrade with an amount of 1 guards the spend. Afterwards only the changed slot
               // and the level and info widgets are refreshed.
               if(GameData.getPlayer().canUpgrade(this.selectedIndex, 1)) {
                  GameData.getPlayer().spend(this.selectedIndex);
                  this.slots[this.selectedIndex].refresh(GameData.getPlayer());
                  this.levelWidget.refresh(GameData.getPlayer());
                  this.infoWidget.refresh(GameData.getPlayer());
                  this.selectionCorners.getParent().add(new SparkleEffect(this.selectionCorners));
               }
               break;
            case 64:
               this.markClosed();
               break;
            default:
               break;
            }
            break;
         default:
            break;
         }
      }

      return super.onKeyPressed(type, key);
   }
}
