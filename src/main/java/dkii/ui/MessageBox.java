package dkii.ui;

import app.engine.core.ui.TextView;
import app.graphics.GameLoop;

/**
 * Box in the middle of the screen with one or more lines, each wrapped and centred; confirm, 5 or
 * either soft key closes it. It keeps every key from the screens below.
 */
public final class MessageBox extends BaseScreen {
    public MessageBox(String text) {
        this(new String[]{text});
    }

    public MessageBox(String[] lines) {
        int width = GameLoop.getInstance().getWidth() - 32;
        TextView text = new TextView(lines, width - 16, GameLoop.getInstance().getHeight() - 48);
        text.showAll();
        text.setColor(0xF7E4BF);
        text.setAnchor(17);
        // The box is as high as the wrapped lines plus a 12-pixel margin above and below.
        int height = text.getTextHeight() + 24;
        // Subtraction binds before the shift, so y = (screen height - box height) / 2; a 200-pixel
        // screen and an 80-pixel box give 60.
        setBounds(16, GameLoop.getInstance().getHeight() - height >> 1, width, height);
        text.setPosition(width >> 1, 12);
        add(new Border(0, 0, width, height));
        add(text);
    }

    public final boolean onKeyPressed(int type, int key) {
        if (type == 1) {
            switch (key) {
                case 16:
                case 32:
                case 64:
                case 16384:
                    markClosed();
                    break;
            }
        }
        // Always true, even for keys it does not handle, so no screen below this box sees a key.
        return true;
    }
}
