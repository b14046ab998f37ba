/*
 * Starts the game from the scene built by AppContext with a null context, checks that an animation
 * was loaded and the title scene reached, then opens help from the title menu.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.graphics.AppContext;
import dkii.ui.HelpScreen;
import game.render.ResourceCache;
import harness.Emulator;
import harness.Play;

public class StartTest {
	@Test
	public void splashLoadsTheDataAndTheTitleMenuAnswersTheKeys() throws Exception {
		Emulator.run(Start.class);
	}

	public static class Start implements Runnable {
		public void run() {
			Play.start(new AppContext(null).createScene());
			assertNotNull(ResourceCache.getAnimation("jb.xma"));
			assertEquals(CoverScreen.class, Play.scene().getClass());
			// Forty frames let the title settle before the first key, which only brings up the
			// menu.
			Play.frames(40);
			Play.press(16);
			// the first key shows the menu; right cycles from start to help
			Play.press(8);
			Play.press(16);
			assertTrue(Play.top() instanceof HelpScreen);
		}
	}
}
