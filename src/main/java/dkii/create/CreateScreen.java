package dkii.create;

import app.graphics.GameLoop;
import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.ImageWidget;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;
import app.engine.core.ui.TextLabel;
import game.CoverScreen;
import game.LoadingScene;
import game.PrologueScreen;
import game.TownScreen;
import game.equipment.GameData;
import dkii.data.view.StatuePreview;
import game.render.ResourceCache;

import dkii.ui.BaseScreen;
import dkii.ui.Border;
import dkii.ui.ChoiceMenu;
import dkii.ui.MessageDialog;

import javax.microedition.lcdui.Image;

/** Screen that lets the player select a statue type. */
public final class CreateScreen extends BaseScreen {
   /** Sprite to load for each statue type. */
   public static final String[] modelFiles = new String[]{"n111.xma", "NT2-2.xma", "NT3.xma"};

   /** Offset of each statue picture from the slot position. */
   private static final int[][] statueOffsets = new int[][]{new int[]{19, 56}, new int[]{27, 51}, new int[]{18, 52}};

   /** Effect offsets and pose for each animation frame of each statue type. */
   private static final int[][][] spriteOffsets = new int[][][]{
      new int[][]{new int[]{-2, -23, 1}, new int[]{-2, -22, 1}, new int[]{-2, -21, 1}},
      new int[][]{new int[]{1, -18, 5}, new int[]{1, -17, 5}, new int[]{1, -16, 5}, new int[]{1, -16, 5}},
      new int[][]{new int[]{-15, -32, 0}, new int[]{-14, -31, 0}, new int[]{-13, -28, 0}}};

   /** Effect animation to load for each statue type. */
   private static final String[] animFiles = new String[]{"j1.xma", "G1.xma", "f1.xma"};
   /**
    * Both menus find the chosen action by comparing against these labels, so a label change is
    * picked up in onCommand too.
    */
   private static final String[] buttonLabels = new String[]{"Tiếp tục chơi", "Bắt đầu lại"};
   private static final String[] difficultyNames = new String[]{"Normal", "Nightmare", "Hell"};
   private StatueSlot[] statues;
   private Panel statueBox;
   private Panel bottomPanel;
   private ImageWidget photo;
   private TextButton nameLabel;
   private TextButton levelLabel;
   private TextLabel descLabel;
   private ChoiceMenu continueMenu;
   private ChoiceMenu difficultyMenu;
   private StatuePreview statueInfo;
   private int selectedIndex;

   static {
      String[] ss = new String[]{"Hủy", "Bắt đầu lại"};
   }

   /** Creates a new statue selection screen. */
   public CreateScreen() {
      // Set the screen bounds.
      this.setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());

      // The start statue decides which slot faces front and which photo and texts are shown first.
      this.selectedIndex = GameData.getStartStatue();

      this.activate((byte) 1);
   }

   protected final void onEnter(Panel parent) {
      super.onEnter(parent);

      // Create the widgets for this panel.
      this.add(new Border(0, 0, this.getWidth(), this.getHeight() >> 1));

      // Upper box inset 8 pixels, spanning half of the height less 32.
      this.statueBox = new Panel(8, 8, this.getWidth() - 16, this.getHeight() - 32 >> 1);

      this.add(this.statueBox);

      this.bottomPanel = new Panel(0, this.getHeight() >> 1, this.getWidth(), this.getHeight() >> 1);

      this.add(this.bottomPanel);

      Image rockBackground = ResourceCache.loadImageFile("/res/create_background.img");

      ImageWidget rock1 = new ImageWidget(rockBackground);

      ImageWidget rock2 = new ImageWidget(rockBackground);

      rock2.setLayer(2);
      rock2.setPosition(112, 0);
      this.statueBox.add(rock1);
      this.statueBox.add(rock2);

      this.setTitles("OK", "Trở lại");
      this.bottomPanel.add(new Border(0, 0, this.bottomPanel.getWidth(), this.bottomPanel.getHeight()));

      // Show each statue slot.
      this.statues = new StatueSlot[3];

      for(int i = 0; i < 3; ++i) {
         // Slots are 120 units apart, with the selected one at 90, the front of the ellipse; e.g.
         // with selection 1, slots get -30, 90 and 210.
         this.statues[i] = new StatueSlot(this, i, 120, 124, 90 + (i - this.selectedIndex) * 120);
         this.add(this.statues[i]);
      }

      // Show the statue photo.
      this.photo = new ImageWidget(ResourceCache.getImage("photo" + this.selectedIndex + ".png"));

      this.photo.setPosition(8, 90);

      // Passed to setAnchor as the photo's anchor for the position (8, 90).
      this.photo.setAnchor(36);

      this.bottomPanel.add(this.photo);

      // Show the statue data preview.
      this.statueInfo = new StatuePreview(GameData.getStatueData(this.selectedIndex));

      this.statueInfo.setPosition(90, 62);
      this.bottomPanel.add(this.statueInfo);

      // Show the statue name.
      this.nameLabel = new TextButton(GameData.statueInfos[this.selectedIndex].name, 90, 10, 0, 11227394, 16245951, true);
      this.bottomPanel.add(this.nameLabel);

      // Show the statue level.
      this.levelLabel = new TextButton("LV " + GameData.getStatueData(this.selectedIndex).getLevel() + " " + GameData.statueInfos[this.selectedIndex].levelText,
              90, 34, 0, 11227394, 16245951, true);
      this.bottomPanel.add(this.levelLabel);

      // Show the statue description.
      this.descLabel = new TextLabel(GameData.statueInfos[this.selectedIndex].description, this.bottomPanel.getWidth() - 16, 60);

      this.bottomPanel.add(this.descLabel);
      this.descLabel.setPosition(8, 94);

      // Generate the selection menus.
      this.continueMenu = new ChoiceMenu(this, buttonLabels, this.statues[this.selectedIndex].getX() - 48, this.statues[this.selectedIndex].getY() - 48, 96, 86);

      this.difficultyMenu = new ChoiceMenu(this, difficultyNames, this.statues[this.selectedIndex].getX() - 48, this.statues[this.selectedIndex].getY() - 48, 96, 86);

      // Difficulties up to the unlocked level get bright colors; the rest are drawn dimmed, and
      // onCommand refuses them.
      for(int i = 0; i < difficultyNames.length; ++i) {
         if (i <= GameData.getUnlockedDifficulty()) {
            this.difficultyMenu.getItem(i).setNormalColor(6579300);
            this.difficultyMenu.getItem(i).setFocusColor(16777215);
         } else {
            this.difficultyMenu.getItem(i).setNormalColor(3289650);
            this.difficultyMenu.getItem(i).setFocusColor(6579300);
         }
      }

   }

   /** Selects the next statue and rotates the slots. */
   private void refreshSelection() {
      // Wait until all statues have finished animations.
      for(int i = 0; i < 3; ++i) {
         if (StatueSlot.getCurrentPos(this.statues[i]) != StatueSlot.getTargetPos(this.statues[i])) {
            return;
         }
      }

      // Index steps 0, 1, 2, then back to 0.
      this.selectedIndex++;

      if (this.selectedIndex >= 3) {
         this.selectedIndex = 0;
      }

      GameData.setSelectedStatue(this.selectedIndex);

      for(int i = 0; i < 3; ++i) {
         // Every target drops by 120 and is never wrapped to a range, so positions keep growing in
         // one direction with repeated turns; cos and sin make this fine.
         StatueSlot.setTargetPos(this.statues[i], StatueSlot.getTargetPos(this.statues[i]) - 120);
      }

      this.photo.setImage(ResourceCache.getImage("photo" + this.selectedIndex + ".png"));

      this.statueInfo.setData(GameData.getStatueData(this.selectedIndex));

      this.nameLabel.setText(GameData.statueInfos[this.selectedIndex].name);

      this.levelLabel.setText("LV " + GameData.getStatueData(this.selectedIndex).getLevel() + " " + GameData.statueInfos[this.selectedIndex].levelText);

      this.descLabel.setText(GameData.statueInfos[this.selectedIndex].description);
   }

   /**
    * Only the two menus built in onEnter are handled; any other source does nothing.
    */
   public final void onCommand(ActionHandler source, String action) {
      // Continuing opens the difficulty menu; restarting begins a new game with the selected statue.
      if (source == this.continueMenu) {
         if (action.equals(buttonLabels[0])) {
            this.difficultyMenu.setActive(true);
            this.difficultyMenu.setVisible(true);
            // close() took the menu's input away as well; it is given back so the menu takes keys
            // again.
            this.difficultyMenu.setEnabled(true);
            this.difficultyMenu.setFocused(true);

            this.getRoot().add(this.difficultyMenu);

            return;
         }

         if (action.equals(buttonLabels[1])) {
            // Restart saves the statue and always begins on the first difficulty.
            GameData.saveStatue(this.selectedIndex);

            GameData.setDifficulty(0);

            this.getGame().setScene(new LoadingScene(new PrologueScreen()));

            return;
         }
      } else if (source == this.difficultyMenu) {
         // Start the game under the selected difficulty.
         if (this.difficultyMenu.getSelectedIndex() <= GameData.getUnlockedDifficulty()) {
            GameData.setDifficulty(this.difficultyMenu.getSelectedIndex());

            this.getGame().setScene(new LoadingScene(new TownScreen()));
         }
      }

   }

   public final boolean handleKey(int type, int code) {
      switch(type) {
      case 1:
         int i;
         switch(code) {
         case 4:
         case 8192:
            // Cycle to the previous slot.
            for(i = 0; i < 3; ++i) {
               // A press while turning is passed on unhandled instead of moving the selection.
               if (StatueSlot.getCurrentPos(this.statues[i]) != StatueSlot.getTargetPos(this.statues[i])) {
                  return super.handleKey(type, code);
               }
            }

            this.selectedIndex--;

            if (this.selectedIndex < 0) {
               this.selectedIndex = 2;
            }

            GameData.setSelectedStatue(this.selectedIndex);

            for(i = 0; i < 3; ++i) {
               // The mirror of refreshSelection: targets rise by 120 to turn the other way.
               StatueSlot.setTargetPos(this.statues[i], StatueSlot.getTargetPos(this.statues[i]) + 120);
            }

            this.photo.setImage(ResourceCache.getImage("photo" + this.selectedIndex + ".png"));

            this.statueInfo.setData(GameData.getStatueData(this.selectedIndex));

            this.nameLabel.setText(GameData.statueInfos[this.selectedIndex].name);

            this.levelLabel.setText("LV " + GameData.getStatueData(this.selectedIndex).getLevel() + " " + GameData.statueInfos[this.selectedIndex].levelText);

            this.descLabel.setText(GameData.statueInfos[this.selectedIndex].description);
            break;
         case 8:
         case 32768:
            // Cycle to the next slot.
            this.refreshSelection();
            break;
         case 16:
         case 32:
         case 16384:
            // Locked statues show an activation message; otherwise start a new game or offer to continue.
            i = 1;

            if (this.selectedIndex == 1) {
               if (!GameData.isFirstUnlocked()) {
                  this.getRoot().add(new MessageDialog("Thợ săn hiện không hoạt động，chọn OK để kích hoạt thợ săn。", 9));

                  i = 0;
               }
            } else if (this.selectedIndex == 2 && !GameData.isSecondUnlocked()) {
               this.getRoot().add(new MessageDialog("Pháp sư hiện không hoạt động，chọn OK để kích hoạt pháp sư。", 10));

               i = 0;
            }

            if (i != 0) {
               // A statue not yet ready, or a game not past its intro, goes straight to a new game
               // on the first difficulty, with no continue menu.
               if (!GameData.isStatueReady(this.selectedIndex) || !GameData.isPastIntro()) {
                  GameData.setSelectedStatue(this.selectedIndex);

                  GameData.setDifficulty(0);

                  this.getGame().setScene(new LoadingScene(new PrologueScreen()));
               } else {
                  // Show the menu to continue the game or restart it.
                  GameData.setSelectedStatue(this.selectedIndex);

                  this.continueMenu.setActive(true);

                  this.continueMenu.setVisible(true);

                  this.continueMenu.setEnabled(true);

                  this.continueMenu.setFocused(true);

                  this.getRoot().add(this.continueMenu);
               }
            }
            break;
         case 64:
            // Go back to the cover screen of the game.
            this.getGame().setScene(new LoadingScene(new CoverScreen()));
            // The scene change is requested before the screen marks itself closed; the key is
            // still passed on below.
            this.markClosed();
         }
      }

      return super.handleKey(type, code);
   }

   static int[][][] getSpriteOffsets() {
      return spriteOffsets;
   }

   static int getSelectedIndex(CreateScreen instance) {
      return instance.selectedIndex;
   }

   static String[] getAnimFiles() {
      return animFiles;
   }

   static ImageWidget getPhoto(CreateScreen instance) {
      return instance.photo;
   }

   static StatuePreview getStatueInfo(CreateScreen instance) {
      return instance.statueInfo;
   }

   static TextButton getNameLabel(CreateScreen instance) {
      return instance.nameLabel;
   }

   static TextButton getLevelLabel(CreateScreen instance) {
      return instance.levelLabel;
   }

   static TextLabel getDescLabel(CreateScreen instance) {
      return instance.descLabel;
   }

   static int[][] getStatueOffsets() {
      return statueOffsets;
   }
}
