/*
 * Builds a full-screen credits page whose constructor sets only the right soft-key title. onEnter
 * adds a border, a centred title button and a TextView of the credit lines. Key type 1 with code
 * 64 hides the screen, and every key returns false without reaching the base handler.
 */
package dkii.ui;

import app.engine.core.ui.Panel;
import app.engine.core.ui.TextView;
import app.engine.core.ui.TextButton;
import app.graphics.GameLoop;

// Credits
public final class CreditsScreen extends BaseScreen {
    private TextView creditsList;

    /**
     * The single string is split on NUL characters, giving one array entry per line of the
     * TextView.
     */
    private static final String[] creditLines = ("Tên trò chơi：\0" +
            "Khải Huyền Môn\0" +
            "Biên dịch：Sample Translator [translator.example]\0" +
            "Phát triển：Sample Studio\0" +
            "Điện thoại：\0" +
            "+00 - 0100000000\0" +
            "Email：\0" +
            "contact@translator.example\0" +
            "Website：\0" +
            "http://translator.example"
    ).split("\0");

    public CreditsScreen() {
        setBounds(0, 0, GameLoop.getInstance().getWidth(),
                GameLoop.getInstance().getHeight());

        setTitles(null, "Trở về");
    }

    public final void onEnter(Panel panel) {
        // Call base
        super.onEnter(panel);

        // Fill canvas
        add(new Border(0, 0, getWidth(), getHeight()));

        // Add title
        add(new TextButton("<< Thông tin >>",
                getWidth() >> 1,
                8,
                17,
                0xAB5102,
                0xF7E4BF,
                true));

        // Add panel to contain info
        add(creditsList = new TextView(creditLines, getWidth() - 16, getHeight() - 16));
        // Centred on x = width / 2 at y 28, below the title drawn at y 8; the view is 16 narrower
        // than the screen.
        creditsList.setPosition(getWidth() >> 1, 28);
        creditsList.setAnchor(17);

        // Layout dialog
        creditsList.layout();
    }

    public final boolean onKeyPressed(int type, int keyCode) {
        if (type == 1 && keyCode == 64) {
            setVisible(false);
        }

        return false;
    }
}
