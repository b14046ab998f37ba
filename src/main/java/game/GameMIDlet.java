package game;

import app.graphics.AppContext;
import app.graphics.GameLoop;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts: it hands itself to the game loop once, and pauses, resumes and
 * ends the loop with the program.
 */
public final class GameMIDlet extends MIDlet {
    private boolean started;

    /**
     * The platform calls this again after every pause; the flag lets only the first call start the
     * loop, and later calls resume it.
     */
    protected final void startApp() {
        if (started) {
            GameLoop.getInstance().resume();
        } else {
            started = true;
            GameLoop.getInstance().start(new AppContext(this));
        }
    }

    protected final void pauseApp() {
        GameLoop.getInstance().pause();
    }

    protected final void destroyApp(boolean unconditional) {
        GameLoop.getInstance().quit();
    }
}
