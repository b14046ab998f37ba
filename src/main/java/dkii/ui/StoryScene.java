/*
 * Plays a dialogue cutscene in which each step shows one entry of messages with a portrait chosen
 * through imageIndexes and QuestScreen.photoNames. The confirm keys first page through the text
 * with showNext. Once the text is done and the state is 1, they either advance step and swap
 * portrait and text in place, or, at a chapter's last step, set the chapter in GameData, possibly
 * grant a reward, and hide the scene. onExit saves and, when step is 13, sends the host to screen
 * 8.
 */
package dkii.ui;

import app.engine.core.ui.Panel;
import app.engine.core.ui.Sprite;
import app.engine.core.ui.TextView;
import app.graphics.GameLoop;
import dkii.control.ScreenManager;
import game.equipment.Equipment;
import game.equipment.GameData;
import game.render.ResourceCache;

public final class StoryScene extends BaseScreen {
    /**
     * Indexed by step; its 17 entries line up one to one with the 17 entries of imageIndexes.
     */
    private static final String[] messages = new String[]{"Chúng ta đã tới！",
            "Những gì xảy ra có vẻ là vấn đề không đơn giản。",
            "Thật vậy，tôi nghĩ chúng ta nên đi gặp các trưởng lão của Hội đồng。",
            "Chúng ta nên hỏi xung quanh để tìm。", "Tôi có thể giúp gì cho các bạn？", "Chúng tôi đang tìm kiếm Uther。",
            "Ngôi nhà lớn phía Bắc là nơi họp bàn của các bô lão。|Tôi sẽ phác thảo phương pháp hoạt động của thị trấn。|Khi ở trong thành phố，sử dụng các phím mũi tên hoặc các phím để điều khiển con trỏ 2/8/4/6 để di chuyển đến nơi mà bạn muốn，sau đó nhấn phím Enter hoặc phím 5 để mở trình đơn。|Trong thành phố，bạn sẽ thấy một dấu chấm than màu vàng，có nghĩa là công việc hiện tại của bạn cần phải đến。|Bây giờ là một dấu chấm than xuất hiện trong làng đó，hãy đi đi！",
            "Xin chào，đây là Nghị viện，tôi tên là Uther。", "Chúng tôi đi theo ánh sáng，hy vọng số phận đưa chúng tôi đi đúng con đường。",
            "Chúng tôi đang tìm kiếm những hiệp sĩ từ bốn phương，việc chống lại ma quỷ đang trở nên rất cấp bách。", "Các bạn có muốn tham gia không？",
            "Tất nhiên，quê hương chúng tôi đã bị bọn ma quỷ tàn phá…chúng tôi phải trả thù。", "Công việc của bạn rất nguy hiểm。Bạn đi đến thợ rèn Bakar，ông sẽ cung cấp cho bạn các thiết bị mới。Thực hiện theo các dấu chấm than màu vàng，bạn có thể tìm thấy anh ta。", "Haha chúng ta lại gặp nhau một lần nữa。Vũ khí này dành cho bạn，trong “Hành trang” của bạn rồi đó，đeo nó đi！。|Hãy tới cửa hàng của Irene，cô sẽ giúp đỡ bạn rất nhiều đấy。", "Xin chào，chàng trai。Tôi là Irene，khi chiến đấu chắc chắn bạn sẽ bị thương，hãy trở lại với tôi bạn sẽ mua được những lọ dược phẩm phục hồi。Tôi sẽ giúp đỡ bạn hết sức có thể。Mọi người trong làng đang đợi bạn，hình như họ có một nhiệm vụ rất quan trọng muốn bạn hoàn thành。", "Đây là một bản đồ của lục địa Mar Heaven，dấu chấm than màu vàng cho biết nhiệm vụ hiện nay là để đi đến vị trí đó，di chuyển con trỏ để chọn vị trí mình muốn đến，cuộc hành trình bắt đầu。", "Hang quỷ trong khu vực đã được rà phá，cánh cửa đã được mở. Trong các cửa bạn có thể đi vào khu vực kế tiếp。|Ấn “7” mở bản đồ để biết được vị trí của mình，chú ý lựa chọn hướng đi tốt nhất。|Hãy hướng đến chiến thắng của bạn，chàng trai trẻ。"};

    // Portrait image index for each message
    private static final byte[] imageIndexes = new byte[]{1, 2, 0, 1, 5, 0, 5, 3, 2, 3, 3, 1, 3, 5, 6, 3, 3};

    private TextView textBox;
    private Sprite portrait;
    /**
     * Current index into messages and imageIndexes; the constructor takes it unchecked, so callers
     * must pass 0 to 16.
     */
    private int step;
    /**
     * Only used in onExit, to switch screens after step 13.
     */
    private ScreenManager host;

    /**
     * Sized to the whole game-loop area; the dialog itself occupies the bottom 80 pixels.
     */
    public StoryScene(ScreenManager host, int step) {
        this.step = step;
        this.host = host;
        setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
    }

    public final void onEnter(Panel panel) {
        super.onEnter(panel);

        // Add dialog background
        add(new Border(0, getHeight() - 80, getWidth(), 80));

        // The portrait for the current step is resolved through QuestScreen.photoNames, so every value in
        // imageIndexes must be a valid index there.
        final byte indexImage = imageIndexes[step];
        portrait = new Sprite(ResourceCache.getImage(QuestScreen.photoNames[indexImage] + ".img"));
        portrait.setPosition(0, getHeight() - 80);
        portrait.setFrame(36);

        // Add dialog text box
        textBox = new TextView(messages[step], getWidth() - 16, 64);
        // Placed 8 pixels inside the 80-pixel dialog border, 64 high and 16 narrower than the
        // screen.
        textBox.setPosition(8, getHeight() - 72);

        // Add to panel
        add(portrait);
        add(textBox);
    }

    public final boolean onKeyPressed(int type, int keyCode) {
        switch (type) {
            case 1: {
                switch (keyCode) {
                    case 16:
                    case 32:
                    case 16384: {
                        // textBox is only created in onEnter, so keys arriving before that are
                        // ignored.
                        if (textBox == null) {
                            return false;
                        }

                        // Text fully shown: move on to the next step
                        if (textBox.isDone()) {
                            // Reached only when the whole message is shown; otherwise the else
                            // branch reveals the next part, so one press either pages or advances,
                            // never both.
                            if (getState() == 1) {
                                switch (this.step) {
                                    // Mid-chapter steps advance in place: step 5, for example,
                                    // becomes 6, so messages[6] and photoNames[imageIndexes[6]],
                                    // that is photoNames[5], are shown without leaving the scene.
                                    // Steps 0 to 6 form one chapter.
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5: {
                                        step++;

                                        // Set portrait and message
                                        final byte indexImage = imageIndexes[step];
                                        portrait.setImage(ResourceCache.getImage(QuestScreen.photoNames[indexImage] + ".img"));
                                        portrait.nextFrame();

                                        // Set text
                                        textBox.setText(messages[step]);

                                        break;
                                    }
                                    // Last step of the first sequence: chapter 1 is recorded and
                                    // the scene hides itself instead of advancing.
                                    case 6: {
                                        // Engine notification
                                        GameData.setChapter(1);
                                        setVisible(false);
                                        break;
                                    }
                                    // Same in-place advance as for steps 0 to 5; with the next
                                    // branch it covers steps 7 to 11, moving to messages 8 to 12.
                                    case 7:
                                    case 8:
                                    case 9: {
                                        // Advance
                                        step++;

                                        // Set portrait and message
                                        final int indexImage = imageIndexes[step];
                                        portrait.setImage(ResourceCache.getImage(QuestScreen.photoNames[indexImage] + ".img"));
                                        portrait.nextFrame();

                                        // Set text
                                        textBox.setText(messages[step]);
                                        break;
                                    }
                                    case 10:
                                    case 11: {
                                        step++;

                                        // Set portrait and message
                                        final byte indexImage = imageIndexes[step];
                                        portrait.setImage(ResourceCache.getImage(QuestScreen.photoNames[indexImage] + ".img"));
                                        portrait.nextFrame();

                                        // Set text
                                        textBox.setText(messages[step]);

                                        break;
                                    }
                                    // After message 12, chapter 2 is recorded and the scene hides.
                                    case 12: {
                                        // Engine notification
                                        GameData.setChapter(2);
                                        setVisible(false);
                                        break;
                                    }
                                    // step is left at 13 here, which onExit relies on to send the
                                    // host to screen 8.
                                    case 13: {
                                        // Engine notification
                                        GameData.setChapter(3);

                                        // Create the basic equipment for the player's character
                                        final Equipment e = Equipment.generateBasic(GameData.getPlayer().getClassIndex());

                                        // Give it to the player
                                        GameData.addToBag(e);
                                        // The notice is added to the root rather than to this
                                        // scene, so it stays on screen after the scene is hidden.
                                        getRoot().add(new MessageBox(("Nhận" + e.getName())));
                                        setVisible(false);
                                        break;
                                    }
                                    // Chapter 4 ends at step 14; steps 15 and 16 have no branch,
                                    // so a finished message on them leaves the scene open.
                                    case 14: {
                                        // Engine notification
                                        GameData.setChapter(4);
                                        // The 2000 gold added matches the amount shown in the
                                        // notice.
                                        GameData.addGold(2000);
                                        getRoot().add(new MessageBox("Nhận 2000 xu"));
                                        setVisible(false);
                                        break;
                                    }
                                }
                            }
                        }

                        // Advance the status text box
                        else
                            textBox.showNext();

                        break;
                    }
                }
                break;
            }
        }
        // Every key returns false; none is passed to the base handler.
        return false;
    }

    public final void onExit(Panel panel) {
        super.onExit(panel);
        // Saves on every exit, whichever branch hid the scene.
        GameData.save();

        if (step == 13) {
            host.goTo(8);
        }
    }
}
