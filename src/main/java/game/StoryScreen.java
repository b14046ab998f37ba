/*
 * Plays the closing story as five pages, each fading in from black, waiting for a confirm key,
 * then fading back to black before the next. phase drives tick: 0 fades in, 1 waits and shows the
 * prompt, 2 fades out, and 3 does nothing. After the last page fades out it raises the unlocked
 * difficulty, saves, and replaces its content with a loading scene for a new cover scene,
 * sometimes with a saved-record message attached to that scene.
 */
package game;

import app.graphics.OffsetGraphics;
import game.render.MathUtil;
import game.render.MusicPlayer;
import app.engine.core.ui.TextView;
import app.engine.core.ui.Widget;
import game.equipment.GameData;
import dkii.ui.MessageBox;

public final class StoryScreen extends BaseScreen {
    /**
     * Five pages, shown in order from index 0 by showPage.
     */
    private final String[] storyLines = new String[]{"Sự hy sinh của hiệp sĩ Thoradin đã bảo vệ tất cả mọi thứ anh ấy yêu quý。|Đất bị tàn phá bởi ma quỷ được hòa bình một lần nữa…", "Iser và Yiwen buồn cùng một lúc cho Thoradin，họ đi đến đây để bắt đầu xây dựng lại của Vương quốc。|Quốc hội đã được hồi sinh。", "Sau một vài năm，Wen Yi trở thành lãnh đạo mới của Quốc hội，trên hòn đảo cô là trợ lý và đối tác mạnh mẽ và trung thành nhất。|Theo ý nguyện thừa kế Thoradin để âm thầm bảo vệ sự thịnh vượng…", "Loài người，Đấng Tối Cao và các sinh vật nhỏ bé với quỷ dữ，Một lần nữa với niềm tin của chính họ tạo ra một thể hài hòa，thiên địa nhân gian cùng trong một thể thống nhất…|Thế nhưng，ma quỷ dần dần phá vỡ sự cân bằng quyền lực bấy lâu", "Nước Thánh vào thời gian này đang chảy đến những người đã mất lòng tin…|Họ bắt đầu một chương mới"};
    /**
     * 0 fades in, 1 waits for a confirm key, 2 fades out, and 3 is the end; it starts at 0.
     */
    private int phase;
    private int index;
    private int[] fadeColors;
    private int fadeStep;
    private TextView textView;
    /**
     * Indexed by difficulty + 1, so difficulty 0 uses "Nightmare" and difficulty 1 the last name.
     */
    private static final String[] difficultyNames = new String[]{"Normal", "Nightmare", "Địa bàn khó khăn"};


    private void showPage(int index) {
        this.index = index;
        if (this.textView == null) {
            // The view is created once, 176 pixels shorter than the screen; later pages reuse it
            // through setText.
            this.textView = new TextView(this.storyLines[this.index], getWidth() - 16, getHeight() - 176);
        } else {
            this.textView.setText(this.storyLines[this.index]);
        }
        // A 64-step color table from black toward the text color; fadeStep walks it up to fade in
        // and down to fade out.
        this.fadeColors = MathUtil.buildColorTable(0L, 16245951L, 64);
        this.textView.setColor(0);
        this.textView.reset();
        // Minus binds tighter than the shift, so the text top is (height - textHeight) / 2,
        // centering it vertically.
        this.textView.setPosition(getWidth() >> 1, getHeight() - this.textView.getTextHeight() >> 1);
        this.textView.setAnchor(17);
    }

    protected final void paintContent(OffsetGraphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        this.textView.paint(g);
        g.setColor(16777215);
        // The prompt is drawn only while waiting for the key in phase 1.
        if (this.phase == 1) {
            g.drawText("Tiếp tục", 2, getHeight() - 2, 36);
        }
    }

    protected final void tick() {
        switch (this.phase) {
            case 0:

                 // With a 64-entry table, 63 ticks raise fadeStep to 63, and the next tick only
                 // moves to phase 1.
                 if (!(this.fadeStep < this.fadeColors.length - 1)) {
                    this.phase = 1;
                    return;
                } else {
                    this.fadeStep++;
                    this.textView.setColor(this.fadeColors[this.fadeStep]);
                }
                return;

            case 2:
                // Fade-out walks the same table back down one entry per tick until fadeStep is 0.
                if (!(this.fadeStep <= 0)) {
                    this.fadeStep--;
                    this.textView.setColor(this.fadeColors[this.fadeStep]);
                    return;
                } else if (this.index < this.storyLines.length - 1) {
                    // fadeStep is already 0 here, so the next page fades in from black.
                    showPage(this.index + 1);
                    this.phase = 0;
                    return;
                } else {
                    boolean showSaved;
                    // The save message shows only when the difficulty is at most the unlocked one
                    // and below 2, which keeps difficultyNames[difficulty + 1] in range.
                    if (GameData.getDifficulty() <= GameData.getUnlockedDifficulty() && GameData.getDifficulty() < 2) {
                        showSaved = true;
                    } else {
                        showSaved = false;
                    }
                    // Unlocks the next difficulty without ever lowering the stored one.
                    GameData.setUnlockedDifficulty(Math.max(GameData.getUnlockedDifficulty(), GameData.getDifficulty() + 1));
                    GameData.save();
                    // Phase 3 does nothing, so the save runs once while the loading scene waits.
                    this.phase = 3;
                    // The cover scene is kept in a local so the message can be attached to it
                    // before the loading scene runs it.
                    CoverScreen cover = new CoverScreen();
                    setScreen(new LoadingScene(cover));
                    if (showSaved) {

                        // The message goes to the title scene a layer above its menu and entrance
                        // wipe, so it is shown over the title once that starts.
                        Widget message = new MessageBox(new String[]{"Hồ sơ đã được lưu giữ", new StringBuffer().append(GameData.chapters[GameData.getPlayer().getClassIndex()].id).append(difficultyNames[GameData.getDifficulty() + 1]).append("Bắt đầu chơi").toString()});
                        message.setLayer(1);
                        cover.setScreen(message);
                        return;
                    }
                    return;
                }

            // Phases 1 and 3 do nothing on tick; phase 1 waits for handleKey.
            default:
                return;
        }
    }

    public final boolean handleKey(int keyCode, int action) {
        Widget child;
        // A modal child, if active, gets every key and its result.
        if ((child = getActiveChild()) != null && child.isModal()) {
            return child.handleKey(keyCode, action);
        }
        if (keyCode == 1) {
            switch (action) {
                case 16:
                case 32:
                case 16384:
                    // Confirm keys during a fade are ignored; only the waiting phase moves on to
                    // fade-out.
                    if (this.phase == 1) {
                        this.phase = 2;
                    }
                    break;
            }
        }
        // Returns false for every key not passed to a modal child.
        return false;
    }

    public final void load() {
        MusicPlayer.play("/res/music_cover.mid");
        // The first page starts with phase 0 and fadeStep 0, so it fades in from black.
        showPage(0);
    }
}
