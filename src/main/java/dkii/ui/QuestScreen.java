/*
 * Plays a chain of quest dialogue records from GameTables.records, showing a title bar, a speaker
 * name and portrait, and a paged TextView. Confirm keys page through the text, then follow
 * nextRecord to the next record. At the end of the chain they call grantReward with the last
 * record's index as the quest stage. update slides black bars in and out by 20 px per call while
 * the screen enters and leaves, and paint draws those bars. grantReward pays the stage's reward,
 * advances and saves the quest stage, and closes the screen.
 */
package dkii.ui;

import game.equipment.Equipment;
import game.equipment.GameData;
import dkii.game.GameTables;
import game.LoadingScene;
import game.StoryScreen;
import dkii.game.quest.QuestRecord;
import game.render.ResourceCache;
import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import app.engine.core.ui.ImageWidget;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;
import app.engine.core.ui.TextView;

import javax.microedition.lcdui.Image;

public class QuestScreen extends BaseScreen {
   /**
    * Indexed by a record's titleIndex.
    */
   private static String[] questTitles = new String[]{"<<Nhiệm vụ: Hang quỷ>>", "<<Nhiệm vụ: Thây ma rắc rối>>", "<<Nhiệm vụ: Thuật của phù thủy>>", "<<Nhiệm vụ: Giọt máu chiến binh>>", "<<Nhiệm vụ: Ý nguyện người đã khuất>>", "<<Nhiệm vụ: Phán quyết>>", "<<Nhiệm vụ: Búa thép>>", "<<Nhiệm vụ: Cánh cổng địa ngục>>", "<<Nhiệm vụ: Đánh rơi linh hồn>>", "<<Nhiệm vụ: Hận thù>>", "<<Nhiệm vụ: Đau đớn của người chết>>", "<<Nhiệm vụ: Khởi nguồn của tội lỗi>>", "<<Nhiệm vụ: Giết vua>>"};
   /**
    * Indexed by a record's speakerIndex.
    */
   private static String[] speakerNames = new String[]{"Thoradin:", "Iser:", "Yi Wen:", "Uther:", "Gene:", "Bakar:", "Irene:", "AED:", "Nuoya:", "Guer:", "Xi MOSI:", "Meifei Si:", "Yala:", "Ba MOSI:"};
   /**
    * Indexed by speakerIndex like speakerNames, so both arrays must keep the same order. Each name
    * gets .img appended when it is loaded.
    */
   public static final String[] photoNames = new String[]{"photo0", "photo1", "photo2", "npc0", "npc1", "npc2", "npc3", "npc4", "monster_face_6", "monster_face_7", "monster_face_8", "monster_face_9", "monster_face_10", "monster_face_11"};
   /**
    * Index of the shown record in GameTables.records; it is also the stage passed to grantReward.
    */
   protected int recordIndex;
   /**
    * Drives the bar heights, moving between 0 and 80 in steps of 20.
    */
   private int slideOffset;
   private TextView dialogueText;
   private QuestRecord currentRecord;
   /**
    * Only page 0 draws the widgets and takes keys; on other pages update calls onPageSwitch
    * instead.
    */
   private int pageIndex;
   private TextButton speakerLabel;
   private ImageWidget portraitImage;
   private Panel titlePanel;
   private Panel bottomPanel;
   private Panel leftPanel;

   public QuestScreen(int recordIndex) {
      this.recordIndex = recordIndex;
      this.setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
      // Loaded here because onActivate reads it to build the widgets.
      this.currentRecord = GameTables.records[this.recordIndex];
   }

   /**
    * Builds every widget; setRecordIndex relies on the widgets made here, and the key handler
    * returns early until the text view exists.
    */
   public void onActivate() {
      this.add(new Panel(0, 0, this.getWidth(), this.getHeight()));
      this.add(this.titlePanel = new Panel(0, 0, this.getWidth(), 40));
      this.add(this.bottomPanel = new Panel(0, this.getHeight() - 80, this.getWidth(), 80));
      this.add(this.leftPanel = new Panel(0, 0, 120, this.getHeight() - 80));
      this.titlePanel.add(new TextButton(questTitles[this.currentRecord.titleIndex], this.titlePanel.getWidth() >> 1, this.titlePanel.getHeight() >> 1, 3, 11227394, 16245951, true));
      this.bottomPanel.add(this.dialogueText = new TextView(this.currentRecord.text, this.bottomPanel.getWidth() - 16, this.bottomPanel.getHeight() - 36));
      this.dialogueText.setPosition(8, 28);
      this.bottomPanel.add(this.speakerLabel = new TextButton(speakerNames[this.currentRecord.speakerIndex], 8, 8, 20, 11227394, 16245951, true));
      // The portrait is placed at y equal to the left panel's height, its bottom edge.
      this.portraitImage = new ImageWidget(ResourceCache.getImage(photoNames[this.currentRecord.speakerIndex] + ".img"));
      this.portraitImage.setPosition(0, this.leftPanel.getHeight());
      this.portraitImage.setAnchor(36);
      this.leftPanel.add(this.portraitImage);
   }

   /**
    * The top bar is half the slide height, up to 40 px. The full-height bottom bar and the widgets
    * are drawn only on page 0.
    */
   public final void paint(OffsetGraphics g) {
      g.setColor(0);
      g.fillRect(0, 0, this.getWidth(), this.slideOffset >> 1);
      if(this.pageIndex == 0) {
         g.fillRect(0, this.getHeight() - this.slideOffset, this.getWidth(), this.slideOffset);
         super.paint(g);
      }

   }

   /**
    * Called on each update in state 1 while pageIndex is not 0, in place of the base update; empty
    * here.
    */
   public void onPageSwitch() {
   }

   public final void setPage(int page) {
      this.pageIndex = page;
   }

   public final int getPageIndex() {
      return this.pageIndex;
   }

   public final int getSlideOffset() {
      return this.slideOffset;
   }

   /**
    * State 0 grows slideOffset by 20 per call through 20, 40, 60 and 80, and the fifth call
    * switches to state 1. State 2 shrinks it the same way and deactivates the screen once it
    * reaches 0.
    */
   public void update() {
      switch(this.getState()) {
      case 0:
         if(this.slideOffset < 80) {
            this.slideOffset += 20;
            return;
         }

         this.activate((byte) 1);
         return;
      case 1:
         if(this.pageIndex == 0) {
            super.update();
            return;
         }

         this.onPageSwitch();
         return;
      case 2:
         if(this.slideOffset > 0) {
            this.slideOffset -= 20;
            return;
         }

         this.setActive(false);
         break;
      default:
         break;
      }
   }

   /**
    * Needs onActivate to have run, since it updates the existing widgets. The portrait's size is
    * reset to the new image so its bounds follow the new picture.
    */
   public void setRecordIndex(int index) {
      this.recordIndex = index;
      this.currentRecord = GameTables.records[index];
      this.dialogueText.setText(this.currentRecord.text);
      this.speakerLabel.setText(speakerNames[this.currentRecord.speakerIndex]);
      Image image = ResourceCache.getImage(photoNames[this.currentRecord.speakerIndex] + ".img");
      this.portraitImage.setImage(image);
      this.portraitImage.setSize(image.getWidth(), image.getHeight());
   }

   /**
    * Clears the screen's widgets first, then handles the stage in two passes: listed stages clear
    * pending progress, and some stages grant skill points, stat points, gold or an item, with a
    * message box on the root. Every stage, rewarded or not, then sets the quest stage to stage +
    * 1, saves and closes the screen.
    */
   public void grantReward(int stage) {
      int amount;
      this.clearWidgets();
      // Of the stages listed here, 0, 4, 7, 19 and 37 have no case in the reward switch below.
      switch(stage) {
      case 0:
      case 4:
      case 7:
      case 19:
      case 26:
      case 30:
      case 37:
      case 42:
      case 51:
      case 56:
      case 62:
      case 65:
      case 72:
         GameData.getProgress().clearPending();
         break;
      default:
         break;
      }

      switch(stage) {
      case 2:
         GameData.getPlayer().addSkillPoints(1);
         this.getRoot().add(new MessageBox(new String[]{"Nhiệm vụ:", "Nhận được 1 điểm kỹ năng"}));
         break;
      case 6: {
         // The value passed to generateRandom is a class offset plus 180 per difficulty step, e.g.
         // class 1 at difficulty 2 gives 10 + 360 = 370. A class outside 0 to 2 leaves it at 0.
         amount = 0;
         switch(GameData.getPlayer().getClassIndex()) {
         case 0:
            amount = 1 + GameData.getDifficulty() * 180;
            break;
         case 1:
            amount = 10 + GameData.getDifficulty() * 180;
            break;
         case 2:
            amount = 19 + GameData.getDifficulty() * 180;
            break;
         default:
            break;
         }

         Equipment item = Equipment.generateRandom(amount, GameData.getDifficulty());
         // If the bag refuses the item, no message appears, but the stage still advances below.
         if(GameData.addToBag(item)) {
            this.getRoot().add(new MessageBox(new String[]{"Nhiệm vụ:", "Nhận" + item.getName()}));
         }
         break;
      }
      case 18:
         // Gold scales linearly with difficulty, e.g. difficulty 3 gives 15000 here.
         amount = 5000 * GameData.getDifficulty();
         GameData.getPlayer().addSkillPoints(1);
         GameData.addGold(amount);
         this.getRoot().add(new MessageBox(new String[]{"Nhiệm vụ:", "Nhận được 1 điểm kỹ năng", "Nhận" + amount + "Vàng"}));
         break;
      case 26:
         amount = 5000 * GameData.getDifficulty();
         GameData.addGold(amount);
         this.getRoot().add(new MessageBox(new String[]{"Nhiệm vụ:", "Nhận" + amount + "Vàng"}));
         break;
      case 30:
         GameData.getPlayer().addStatPoints(2);
         this.getRoot().add(new MessageBox(new String[]{"Nhiệm vụ:", "Nhận được 2 điểm thuộc tính"}));
         break;
      case 36:
         amount = 10000 * GameData.getDifficulty();
         GameData.getPlayer().addSkillPoints(1);
         GameData.addGold(amount);
         this.getRoot().add(new MessageBox(new String[]{"Nhiệm vụ:", "Nhận được 1 điểm kỹ năng", "Nhận" + amount + "Vàng"}));
         break;
      case 42: {
         amount = 0;
         switch(GameData.getPlayer().getClassIndex()) {
         case 0:
            // Same scheme as stage 6, with offsets 3, 12 and 21 in place of 1, 10 and 19.
            amount = 3 + GameData.getDifficulty() * 180;
            break;
         case 1:
            amount = 12 + GameData.getDifficulty() * 180;
            break;
         case 2:
            amount = 21 + GameData.getDifficulty() * 180;
            break;
         default:
            break;
         }

         Equipment item = Equipment.generateRandom(amount, GameData.getDifficulty());
         if(GameData.addToBag(item)) {
            this.getRoot().add(new MessageBox(new String[]{"Nhiệm vụ:", "Nhận" + item.getName()}));
         }
         break;
      }
      case 51:
         amount = 15000 * GameData.getDifficulty();
         GameData.getPlayer().addSkillPoints(1);
         GameData.addGold(amount);
         this.getRoot().add(new MessageBox(new String[]{"Nhiệm vụ:", "Nhận được 1 điểm kỹ năng", "Nhận" + amount + "Vàng"}));
         break;
      case 56:
         amount = 15000 * GameData.getDifficulty();
         GameData.addGold(amount);
         this.getRoot().add(new MessageBox(new String[]{"Nhiệm vụ:", "Nhận" + amount + "Vàng"}));
         break;
      case 62:
         amount = 20000 * GameData.getDifficulty();
         GameData.getPlayer().addSkillPoints(1);
         GameData.addGold(amount);
         this.getRoot().add(new MessageBox(new String[]{"Nhiệm vụ:", "Nhận được 1 điểm kỹ năng", "Nhận" + amount + "Vàng"}));
         break;
      case 65:
         GameData.getPlayer().addStatPoints(4);
         this.getRoot().add(new MessageBox(new String[]{"Nhiệm vụ:", "Nhận được 4 điểm thuộc tính"}));
         break;
      case 72:
         amount = 50000 * GameData.getDifficulty();
         GameData.getPlayer().addSkillPoints(1);
         GameData.addGold(amount);
         this.getRoot().add(new MessageBox(new String[]{"Nhiệm vụ:", "Nhận được 1 điểm kỹ năng", "Nhận" + amount + "Vàng"}));
         break;
      default:
         break;
      }

      GameData.getProgress().setQuestStage(stage + 1);
      GameData.save();
      this.markClosed();
      // The last quest's reward ends the story.
      if(stage == 72) {
         this.getRoot().add(new LoadingScene(new StoryScreen()));
      }
   }

   /**
    * Acts only in state 1 on page 0 and always returns false. A confirm key first reveals more of
    * the text; once the text is done, it moves to nextRecord if that is positive, or otherwise
    * pays the reward for the current record.
    */
   public final boolean onKeyPressed(int type, int key) {
      if(this.getState() == 1 && this.pageIndex == 0) {
         switch(type) {
         case 1:
            switch(key) {
            case 16:
            case 32:
            case 16384:
               if(this.dialogueText == null) {
                  return false;
               }

               if(this.dialogueText.isDone()) {
                  // A nextRecord of 0 or less ends the chain, so record 0 can never be reached as
                  // a follow-on.
                  if(this.currentRecord.nextRecord > 0) {
                     this.setRecordIndex(this.currentRecord.nextRecord);
                     break;
                  }
                  this.grantReward(this.recordIndex);
                  break;
               }
               this.dialogueText.showNext();
               break;
            default:
               break;
            }
            break;
         default:
            break;
         }
      }

      return false;
   }
}
