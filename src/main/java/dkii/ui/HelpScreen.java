package dkii.ui;

import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;
import app.engine.core.ui.TextView;
import app.graphics.GameLoop;

/**
 * Help, from the title menu and from the system menu: how to play, page by page.
 */
public final class HelpScreen extends BaseScreen {
    /**
     * '|' separates the paragraphs. Keep it in step with the key handling: confirm, 5 and the left
     * soft key act alike, and 9, #, 0, * are the hotkey names DialogBox shows.
     */
    private static final String helpText = "Phím điều hướng hoặc 2, 4, 6, 8: di chuyển con trỏ, chọn mục.|"
            + "Phím giữa hoặc 5: xác nhận.|"
            + "Phím mềm trái: đồng ý; trên bản đồ thế giới mở trình đơn chức năng; trong màn chơi rời "
            + "màn chơi.|"
            + "Phím mềm phải: trở lại; ở thị trấn, trên bản đồ và trong màn chơi mở trình đơn trò chơi.|"
            + "Trình đơn trò chơi có năm mục: nhân vật, hành trang, kỹ năng, thống kê, hệ thống. "
            + "Cộng điểm thuộc tính ở mục nhân vật; học, nâng cấp kỹ năng và gán vào phím 9, #, 0, * "
            + "ở mục kỹ năng.|"
            + "Ở thị trấn, đưa con trỏ tới một nơi và nhấn 5 để vào; đi ra ngoài để tới bản đồ thế giới "
            + "và chọn màn chơi. Trong màn chơi, nhấn 5 để hoàn thành màn.|"
            + "Hoàn thành nhiệm vụ để nhận vàng, điểm và trang bị. Trò chơi được lưu khi rời màn chơi.";

    private TextView helpView;

    public HelpScreen() {
        setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
        setTitles("Tiếp", "Trở về");
    }

    public final void onEnter(Panel panel) {
        super.onEnter(panel);
        // The border fills the whole screen, behind the title and the text.
        add(new Border(0, 0, getWidth(), getHeight()));
        add(new TextButton("<< Trợ giúp >>", getWidth() >> 1, 8, 17, 0xAB5102, 0xF7E4BF, true));
        // The pages end 32 pixels above the bottom, clear of the soft key labels.
        add(helpView = new TextView(helpText, getWidth() - 16, getHeight() - 60));
        // 8 pixels in from each side, matching the width of getWidth() - 16, and below the title
        // drawn at y 8.
        helpView.setPosition(8, 28);
        helpView.setColor(0xF7E4BF);
    }

    /**
     * Confirm, 5 or the left soft key shows the rest of the page, then the next one; the right soft
     * key closes. No key passes to the screens below.
     */
    public final boolean onKeyPressed(int type, int key) {
        // Only presses act; other event types do nothing but are still consumed.
        if (type == 1) {
            switch (key) {
                case 16:
                case 32:
                case 16384:
                    helpView.showNext();
                    break;
                case 64:
                    markClosed();
                    break;
            }
        }
        return true;
    }
}
