package dkii.control;

/**
 * Host of the tutorial dialogues: it goes on to the screen a dialogue names when it closes.
 */
public interface ScreenManager {
	/**
	 * What a screen value means is left to the implementation.
	 */
	void goTo(int screen);
}
