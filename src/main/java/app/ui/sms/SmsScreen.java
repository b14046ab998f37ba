/*
 * A full-screen screen that pays for a feature by sending one or more SMS messages, and applies
 * the feature only after the last one. The type given at construction chooses both the description
 * and the effect. refreshMessage builds the text from the pack info in SmsStore and the per-type
 * sent count in GameData. Each successful send calls onSendComplete, which either refreshes the
 * text or resets the count and applies the effect.
 */
package app.ui.sms;

import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import app.engine.core.ui.Form;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextView;
import app.engine.core.ui.TextButton;
import app.sms.SmsStore;
import game.GameState;
import game.LoadingScene;
import game.PrologueScreen;
import dkii.engine.Engine;
import game.equipment.Equipment;
import game.equipment.GameData;
import dkii.ui.Border;
import dkii.ui.MessageBox;

import java.util.Hashtable;

public final class SmsScreen extends Form implements GameState {
   /**
    * Indexed by type, so type must be 0 to 10, the same range onSendComplete handles.
    */
   private static final String[] messages = new String[]{"Mở tính năng này，tất cả ba lần kinh nghiệm về vai trò này sẽ được ba lần tiền cho sự tăng trưởng。", "Để mua các vật，chú ý！Hãy kiểm tra hành trang của bạn，khi túi đầy việc mua hàng thất bại！", "Tăng cường trang bị cơ bản，trang bị này được cường hóa trực tiếp lên cấp 20。", "Mở tính năng này，bạn sẽ có thêm 1 hành trang nữa，đồng thời tăng số lượng vàng đến 15。", "Mở tính năng này，bạn sẽ được nâng cấp tăng gấp đôi cơ hội có được vật phẩm quý hiếm trên tất cả các nhân vật  ", "Thiết lập lại các thuộc tính và kỹ năng điểm", "Tăng cường vai trò của các cấp tối đa là 99。", "Tất cả các vai trò mở tất cả các điểm。", "Phục sinh，sinh lực dồi dào trong một thời gian để bất khả chiến bại。", "Hoạt động bước vào trò chơi", "Kích hoạt của Witch vào trò chơi。"};
   private int type;
   private TextView resultText;
   private Equipment player;
   private int targetCount;
   private int packId;
   /**
    * Shared by all instances: each constructor sets it, and hiding any instance clears it.
    */
   public static boolean open = false;

   /**
    * Type 2 calls a method on the player, so it needs the two-argument form with a non-null
    * equipment.
    */
   public SmsScreen(int type) {
      this(type, (Equipment)null);
   }

   public SmsScreen(int type, Equipment player) {
      super("10660000", "0000");
      this.setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
      this.type = type;
      this.player = player;
      // Fixed pack 2 selects the SmsStore info and is also shown as the total price in the text.
      this.packId = 2;
      open = true;
      active = true;
   }

   public final void paintWaiting(OffsetGraphics graphics) {
      graphics.setColor(0);
      // The shift applies after the subtraction, so the 32 px band is centred: a height of 320
      // gives a band from 144 to 176, with the text centred at 160.
      graphics.fillRect(0, this.getHeight() - 32 >> 1, this.getWidth(), 32);
      graphics.setColor(16777215);
      graphics.drawText("Đang gửi tin nhắn，xin vui lòng đợi", this.getWidth() >> 1, this.getHeight() >> 1, 3);
   }

   public final void paintSending(OffsetGraphics graphics) {
      graphics.setColor(0);
      graphics.fillRect(0, this.getHeight() - 32 >> 1, this.getWidth(), 32);
      graphics.setColor(16777215);
      graphics.drawText("Đang gửi tin nhắn，xin vui lòng đợi", this.getWidth() >> 1, this.getHeight() >> 1, 3);
   }

   public final void onEnter(Panel panel) {
      super.onEnter(panel);
      // The bottom 32 px strip is split into two half-width borders, with a button centred in
      // each: a width of 240 puts them at x 60 and 180, in the strip's middle row.
      this.add(new Border(0, 0, this.getWidth(), this.getHeight() - 32));
      this.add(new Border(0, this.getHeight() - 32, this.getWidth() >> 1, 32));
      this.add(new Border(this.getWidth() >> 1, this.getHeight() - 32, this.getWidth() >> 1, 32));
      this.refreshMessage();
      this.add(new TextButton("Đồng ý", this.getWidth() / 4, this.getHeight() - 16, 3, 11227394, 16245951, true));
      this.add(new TextButton("Huỷ", this.getWidth() * 3 / 4, this.getHeight() - 16, 3, 11227394, 16245951, true));
   }

   private void refreshMessage() {
      // The view is created once, and later refreshes after each send only replace its text.
      if (this.resultText == null) {
         this.resultText = new TextView("", this.getWidth() - 16, this.getHeight());
         this.resultText.setPosition(8, 8);
         this.add(this.resultText);
      }

      StringBuffer text = new StringBuffer();
      Hashtable info = SmsStore.loadSmsInfo(this.packId);
      String message = (String)info.get("message");
      // The pack's required message count; sent counts are kept per type, so each feature tracks
      // its own progress.
      this.targetCount = (Integer)info.get("count");
      int sentCount = GameData.getSentCount(this.type);
      text.append(messages[this.type]);
      text.append(message);
      // The per-message figure uses integer division: pack 2 over 3 messages shows 0. The
      // remaining count is target minus sent, so 3 − 1 = 2.
      text.append("Tổng cộng" + this.packId + "Nhân dân tệ, cần gửi" + this.targetCount + "SMS," + this.packId / this.targetCount + "元/条," + "Đã được gửi thành công" + sentCount + "Cần gửi" + (this.targetCount - sentCount) + "Điều。");
      this.resultText.setText(text.toString());
      this.resultText.layout();
   }

   public final boolean onKeyPressed(int action, int key) {
      if (action == 1) {
         // Key 64 makes the same three closing calls as a finished purchase.
         if (key == 32) {
            this.sendMessage();
         } else if (key == 64) {
            this.setShown(false);
            this.setSendable(false);
            this.setInteractive(false);
         }
      }

      return false;
   }

   protected final void onSendComplete() {
      // The count is raised before the check: with a target of 3, the first and second sends
      // refresh the text and save, and the third reaches 3 and applies the feature.
      GameData.setSentCount(this.type, GameData.getSentCount(this.type) + 1);
      // the purchase only takes effect once all required messages are sent
      if (GameData.getSentCount(this.type) < this.targetCount) {
         this.refreshMessage();
         this.getRoot().add(new MessageBox("Gửi tin nhắn SMS thành công！"));
         GameData.save();
      } else {
         // The count is reset before the effect, so a later purchase of the same type starts from
         // zero.
         GameData.setSentCount(this.type, 0);
         switch(this.type) {
         case 0:
            GameData.openFeatureZero();
            GameData.save();
            this.getRoot().add(new MessageBox("Mở chức năng thành công！"));
            break;
         case 1:
            // The equipment is added only if it is not already in the bag; either way a success
            // box follows.
            if (GameData.isInBag(this.player)) {
               this.getRoot().add(new MessageBox("Mua đồ tạo thành công"));
            } else {
               GameData.addToBag(this.player);
               this.getRoot().add(new MessageBox(new String[]{"Mua đồ tạo thành công", "Hành trang đã đầy", "Trang bị đã có trong hành trang"}));
            }
            break;
         case 2:
            this.player.setMaxUpgrade();
            GameData.recordUpgrade();
            this.getRoot().add(new MessageBox("Tăng sự thành công"));
            break;
         case 3:
            GameData.openFeatureThree();
            GameData.save();
            this.getRoot().add(new MessageBox("Mở chức năng thành công！"));
            break;
         case 4:
            GameData.openFeatureFour();
            GameData.save();
            this.getRoot().add(new MessageBox("Mở chức năng thành công！"));
            break;
         case 5:
            GameData.getPlayer().resetPoints();
            this.getRoot().add(new MessageBox("Thuộc tính và điểm kỹ năng được thiết lập lại！"));
            break;
         case 6:
            GameData.openFeatureSix();
            GameData.save();
            this.getRoot().add(new MessageBox("Mở chức năng thành công！"));
            break;
         case 7:
            GameData.openFeatureSeven();
            GameData.save();
            this.getRoot().add(new MessageBox("Mở chức năng thành công！"));
            break;
         case 8:
            Engine.getInstance().returnToTitle();
            break;
         case 9:
            GameData.clearProgressA();
            GameData.save();
            // Types 9 and 10 differ only in which progress is cleared and which statue is chosen;
            // both then start the prologue at difficulty 0 behind a loading scene.
            GameData.setSelectedStatue(1);
            GameData.setDifficulty(0);
            this.getRoot().add(new LoadingScene(new PrologueScreen()));
            break;
         case 10:
            GameData.clearProgressB();
            GameData.save();
            GameData.setSelectedStatue(2);
            GameData.setDifficulty(0);
            this.getRoot().add(new LoadingScene(new PrologueScreen()));
         }

         this.setShown(false);
         this.setSendable(false);
         this.setInteractive(false);
      }
   }

   /**
    * A failed send leaves the count and the screen unchanged.
    */
   protected final void onSendFailed() {
      this.getRoot().add(new MessageBox("Không thể gửi tin nhắn！"));
   }

   public final void setShown(boolean shown) {
      super.setShown(shown);
      if (!shown) {
         open = false;
      }

   }
}
