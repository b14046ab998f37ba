/*
 * Paints a full-screen paused panel with a title and two bottom labels, and handles key 1: action
 * 32 deactivates the menu, and action 64 adds to the root a loading scene for a new CoverScreen.
 * BaseScreen.onPause installs it unless SmsScreen.open is set.
 */
package game;

import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;
import dkii.ui.Border;

public final class PauseMenu extends Widget {
    public final void paint(OffsetGraphics g) {
        Border.drawBorder(g, 0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
        // 16777215 is 0xFFFFFF, white, for all three texts.
        g.setColor(16777215);
        g.drawText("Trò chơi tạm dừng", GameLoop.getInstance().getWidth() >> 1, GameLoop.getInstance().getHeight() >> 1, 3);
        g.drawText("Tiếp tục trò chơi", 0, GameLoop.getInstance().getHeight() - 2, 36);
        g.drawText("Quay lại menu chính", GameLoop.getInstance().getWidth() - 2, GameLoop.getInstance().getHeight() - 2, 40);
    }

    public final boolean handleKey(int keyCode, int action) {
        if (keyCode == 1) {
            switch (action) {
                case 32:
                    setActive(false);
                    break;
                case 64:
                    getRoot().add(new LoadingScene(new CoverScreen()));
                    break;
            }
        }
        // Returns false for every key, including the two handled actions.
        return false;
    }
}
