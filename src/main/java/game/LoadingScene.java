package game;

import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import app.engine.core.ui.Scene;

/**
 * Black screen shown for one frame before the next scene starts; set as the loop's scene or shown
 * over the current one, it ends with next as the loop's scene.
 */
public final class LoadingScene extends Scene {
    private Scene next;
    private boolean drawn;

    public LoadingScene(Scene next) {
        this.next = next;
    }

    /**
     * drawn is set only by paint, so the switch to next waits until the loading text has been
     * drawn at least once.
     */
    protected final void tick() {
        if (drawn) {
            GameLoop.getInstance().setScene(next);
        }
    }

    public final void update() {
        tick();
    }

    public final void paint(OffsetGraphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
        g.setColor(0xFFFFFF);
        g.drawText("Đang tải...", GameLoop.getInstance().getWidth() >> 1, GameLoop.getInstance().getHeight() >> 1, 3);
        drawn = true;
    }
}
