/*
 * Checks the pause overlay shown when the game loop is paused and resumed over the town. Pausing
 * twice gives one overlay, confirm does not close it, left (32) resumes into the town and right
 * (64) returns to the title. With SmsScreen.open set, pausing adds no overlay.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.graphics.GameLoop;
import app.ui.sms.SmsScreen;
import dkii.town.TownScene;
import game.equipment.GameData;
import harness.Emulator;
import harness.Play;

public class PauseTest {
	@Test
	public void hidingShowsThePauseOverlayLeftResumesRightReturnsToTheTitle() throws Exception {
		Emulator.run(Pause.class);
	}

	public static class Pause implements Runnable {
		public void run() {
			// The SMS screen starts closed so that pausing shows the overlay.
			SmsScreen.open = false;
			GameData.saveStatue(0);
			GameData.setChapter(4);
			Play.start(new SplashScene());
			Play.start(new TownScreen());
			GameLoop loop = GameLoop.getInstance();
			// a second hide while paused adds no second overlay
			loop.pause();
			loop.pause();
			assertTrue(Play.top() instanceof PauseMenu);
			loop.resume();
			Play.press(16);
			// Resuming the loop alone leaves the overlay, and confirm does not dismiss it.
			assertTrue(Play.top() instanceof PauseMenu);
			Play.press(32);
			assertTrue(Play.top() instanceof TownScene);

			// the SMS screen keeps its place over the pause
			SmsScreen.open = true;
			loop.pause();
			loop.resume();
			SmsScreen.open = false;
			// Open is cleared again before the check, so the next pause gets its overlay.
			assertFalse(Play.top() instanceof PauseMenu);

			loop.pause();
			loop.resume();
			Play.press(64);
			Play.frames(2);
			assertEquals(CoverScreen.class, Play.scene().getClass());
		}
	}
}
