/*
 * Plays the prologue as four pages in one text view: pages 0 and 1 sit under a picture, page 2 is
 * centered over the full screen, and page 3 fades from black up to the text color. tick turns on
 * fast forward while a page is still running, moves through the text pages of pages 0 to 2, and on
 * page 3 steps the fade one entry per tick. Keys reveal text, go to the next page, jump the fade
 * to its end, or queue the intro level. load must run first, because only showPage creates the
 * text view that paint, tick and keys use.
 */
package game;

import app.graphics.OffsetGraphics;
import game.render.MathUtil;
import game.render.MusicPlayer;
import game.render.ResourceCache;
import app.engine.core.ui.TextView;
import app.engine.core.ui.Widget;

import javax.microedition.lcdui.Image;

public final class PrologueScreen extends BaseScreen {
    /**
     * Four pages, indexed 0 to 3 by showPage and by index.
     */
    private final String[] storyLines = new String[]{"Đó là một kỷ nguyên của sự hỗn loạn，tất cả các đấng tối cao trên thiên đường và Chúa Thánh Thần đã đốt cháy địa ngục kéo theo vô vàn con người vô tội phải đặt cược số phận tham gia vào cuộc chiến tranh bất tận。Ánh sáng và bóng tối của cái ác không thể phân biệt，không ai biết cuộc chiến này diễn ra trong bao lâu，kéo theo đó gần như hoàn toàn thế giới bị phá hủy…", "Delano nói không sai，cho đến khi Quốc hội và Chúa Thánh Thần Libra tham gia vào tình hình chiến tranh để đối đầu với quỷ dữ。Chiến thắng từ từ nghiêng về một người đàn ông và Chúa Thánh Thần。Loại bỏ sự hỗn loạn và tăm tối để thế giới xuất hiện，trận chiến này đã nằm trong lịch sử thời gian qua，trở thành một huyền thoại bất diệt，sau đó dần dần bị lãng quên bởi mọi người...", "    Tuy nhiên，ma quỷ không dừng các hành động ，Chúng trong lòng đất và trong vực thẳm của bóng tối，đang chờ cơ hội...|    Có tin lành，họ không giải thể Quốc hội，nhưng sự tồn tại bí mật của cái ác，nó duy trì trong bóng tối, chính nghĩa khó thắng...", "Có câu châm ngôn của Delano|Ai có thể nhìn thấy thiên đường và địa ngục？|Đừng bận tâm để khám phá những điều chưa biết.....|Khi thích hợp|Số phận sẽ cho bạn thấy tất cả mọi thứ"};
    private Image image;
    private int index;
    /**
     * Stays null until showPage(3) builds it, and only page 3 code reads it.
     */
    private int[] fadeColors;
    /**
     * Index into fadeColors; it starts at 0 and only rises, to fadeColors.length - 1 at most.
     */
    private int fadeStep;
    private TextView textView;
    /**
     * Bottom-left label: load sets "Tiếp", and it switches to "Bắt đầu" once page 3's fade has
     * reached its last color.
     */
    private String skipLabel;
    /**
     * Set once the intro level is queued, so no further key press queues a second loading scene.
     */
    private boolean finished;

    private void showPage(int index) {
        this.index = index;
        // Pages 0 and 1 load story0.img and story1.img; pages 2 and 3 draw no picture.
        if (this.index < 2) {
            this.image = ResourceCache.getImage(new StringBuffer().append("story").append(index).append(".img").toString());
        } else {
            this.image = null;
        }
        if (this.textView == null) {
            // The view is created only once and reused by setText afterwards; its 80-pixel box at
            // y 154 sits below the picture that paintContent draws at y 12.
            this.textView = new TextView(this.storyLines[index], getWidth() - 16, 80);
            this.textView.setPosition(12, 154);
            this.textView.setLineSpacing(1);
            // This color is also the last entry of page 3's fade table, so every page ends in the
            // same text color.
            this.textView.setColor(16245951);
            // Fast forward starts off, and the first tick on an unfinished page turns it on.
            this.textView.setFastForward(false);
        } else {
            this.textView.setText(this.storyLines[index]);
        }
        // The text is set again after the resize so it lays out in the larger box before its
        // height is used for centering.
        if (index == 2) {
            this.textView.setSize(getWidth() - 16, getHeight() - 16);
            this.textView.setText(this.storyLines[index]);
            // Minus binds tighter than the shift, so this is (height - textHeight) / 2; a
            // 320-pixel screen with 100 pixels of text puts the top at 110.
            this.textView.setPosition(12, getHeight() - this.textView.getTextHeight() >> 1);
        }
        // Page 3 restarts at black and fades up through fadeColors, which exists only after this
        // point.
        if (index == 3) {
            this.fadeColors = MathUtil.buildColorTable(0L, 16245951L, 64);
            this.textView.setColor(0);
            this.textView.reset();
            // Same centering as page 2, now horizontally at the middle of the screen with anchor
            // 17.
            this.textView.setPosition(getWidth() >> 1, getHeight() - this.textView.getTextHeight() >> 1);
            this.textView.setAnchor(17);
        }
    }

    protected final void paintContent(OffsetGraphics g) {
        // The whole screen is cleared to black each frame, so the picture and text are drawn over
        // a fresh background.
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (this.image != null) {
            g.drawImage(this.image, 0, 12, 0);
        }
        this.textView.paint(g);
        g.setColor(16777215);
        g.drawText(this.skipLabel, 2, getHeight() - 2, 36);
        g.drawText("Bỏ qua", getWidth() - 2, getHeight() - 2, 40);
    }

    protected final void tick() {
        // Once the current text page is done, pages 0 to 2 move to the next text page of the same
        // story page; page 3 instead runs the fade.
        if (this.textView.isPageDone()) {
            if (this.index < 3) {
                this.textView.nextPage();
            } else if (this.fadeStep < this.fadeColors.length - 1) {
                this.fadeStep++;
                this.textView.setColor(this.fadeColors[this.fadeStep]);
            } else {
                this.skipLabel = "Bắt đầu";
            }
        } else {
            this.textView.setFastForward(true);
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
                    // On the last text page, a confirm key moves pages 0 to 2 to the next story
                    // page; on page 3 the first press jumps the fade to its final color and the
                    // next one queues the intro level.
                    if (this.textView.isLastPage()) {
                        if (this.index < 3) {
                            showPage(this.index + 1);
                            break;
                        } else if (this.fadeStep < this.fadeColors.length - 1) {
                            this.fadeStep = this.fadeColors.length - 1;
                            this.textView.setColor(this.fadeColors[this.fadeStep]);
                            this.skipLabel = "Bắt đầu";
                            break;
                        } else if (!this.finished) {
                            this.finished = true;
                            // Stage -1 with variant 0 makes LevelScene load the intro.
                            getRoot().add(new LoadingScene(new LevelScene(-1, 0)));
                            break;
                        }
                    } else if (this.index < 3) {
                        this.textView.showAll();
                        break;
                    }
                    break;
                // Action 64 skips the prologue at any time, queuing the intro level once.
                case 64:
                    if (!this.finished) {
                        this.finished = true;
                        getRoot().add(new LoadingScene(new LevelScene(-1, 0)));
                        break;
                    }
                    break;
            }
        }
        // Returns false for every key not passed to a modal child.
        return false;
    }

    public final void load() {
        MusicPlayer.play("/res/music_world.mid");
        // The first page is shown before the label is set, and paint needs both.
        showPage(0);
        this.skipLabel = "Tiếp";
    }

    public final void onLeave() {
        super.onLeave();
    }
}
