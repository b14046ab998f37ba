package game;

import game.render.MathUtil;
import game.render.MusicPlayer;
import app.engine.core.ui.Scene;
import app.ui.sms.SmsScreen;

/**
 * Common scene base that stops music whenever the scene is left or shown over.
 */
public class BaseScreen extends Scene {
    /**
     * Every scene opens behind the entrance wipe, which runs update when it finishes.
     */
    public void start() {
        super.start();
        setScreen(new TransitionGrid(MathUtil.randomBelow(4)));
    }

    public final void onPause() {
        // The pause menu is skipped while the SMS screen is open, but music still stops.
        if (!SmsScreen.open) {
            setScreen(new PauseMenu());
        }
        MusicPlayer.stop();
    }

    public final void onResume() {
        MusicPlayer.resume();
    }

    /**
     * Subclasses that override this must call super so music stops.
     */
    public void onLeave() {
        super.onLeave();
        MusicPlayer.stop();
    }
}
