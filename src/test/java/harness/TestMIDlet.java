package harness;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the emulator starts for the tests; the scenarios drive the game themselves.
 */
public final class TestMIDlet extends MIDlet {
	/**
	 * empty, so starting the emulator leaves the game untouched.
	 */
	protected void startApp() {
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
