package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.Panel;
import app.graphics.AppContext;
import app.graphics.GameLoop;
import dkii.ui.CreditsScreen;
import dkii.ui.ExitConfirmScreen;
import dkii.ui.TwoStepExitScreen;
import dkii.ui.HelpScreen;
import dkii.ui.SizeOptionScreen;
import game.render.MusicPlayer;
import harness.Emulator;
import harness.Play;

public class TitleTest {
	@Test
	public void helpAboutAndSoundOpenFromTheMenuAndCloseBackToItAndSoundKeepsTheLevelChosen() throws Exception {
		Emulator.run(Entries.class);
	}

	@Test
	public void moreGamesAndExitQuitOnlyOnTheirConfirms() throws Exception {
		Emulator.run(Quit.class);
	}

	/** Title, reached through the splash that loads the data, with its menu up on start. */
	static void title() {
		Play.start(new SplashScene());
		Play.press(16);
	}

	static boolean onMenu() {
		// the scene is game.CoverScreen; its menu widget is the separate dkii.cover.CoverScreen,
		// named in full.
		return Play.top() instanceof dkii.cover.CoverScreen;
	}

	public static class Entries implements Runnable {
		public void run() {
			title();
			// menu order: start, help, about, more games, sound, exit; 8 steps right, 4 left, 16
			// confirms, 64 goes back.
			Play.press(8);
			Play.press(16);
			assertTrue(Play.top() instanceof HelpScreen);
			// confirm turns the pages; the key stays with help
			Play.press(16);
			assertTrue(Play.top() instanceof HelpScreen);
			Play.press(64);
			assertTrue(onMenu());

			Play.press(8);
			Play.press(16);
			assertTrue(Play.top() instanceof CreditsScreen);
			// right does not leave the credits; only back does.
			Play.press(8);
			assertTrue(Play.top() instanceof CreditsScreen);
			Play.press(64);
			assertTrue(onMenu());

			// sound (past "more games"): off, low, high; the menu reopens on the level chosen
			MusicPlayer.setVolume(20);
			Play.press(8);
			Play.press(8);
			Play.press(16);
			assertTrue(Play.top() instanceof SizeOptionScreen);
			assertEquals(1, soundChoice());
			// 2 moves the choice down to high, and confirm applies it and closes.
			Play.press(2);
			Play.press(16);
			assertTrue(onMenu());
			Play.press(16);
			assertEquals(2, soundChoice());
			Play.press(1);
			Play.press(1);
			Play.press(16);
			// the first confirm applies off and closes; the second reopens the screen.
			Play.press(16);
			assertEquals(0, soundChoice());
			// back leaves the volume as it was
			Play.press(2);
			Play.press(64);
			assertTrue(onMenu());
			Play.press(16);
			assertEquals(0, soundChoice());
			Play.press(64);
			// the volume goes back to 20 for later scenarios.
			MusicPlayer.setVolume(20);
		}

		private static int soundChoice() {
			// child 1 of the option panel is the list; its index follows off, low, high.
			return ((ActionHandler) ((Panel) Play.top()).getChild(1)).getSelectedIndex();
		}
	}

	public static class Quit implements Runnable {
		/**
		 * static, so the thread below can hand the MIDlet over.
		 */
		static GameMIDlet made;

		public void run() {
			try {
				play();
			} catch (Exception e) {
				throw new RuntimeException(e.toString());
			}
		}

		private static void play() throws Exception {
			GameLoop loop = GameLoop.getInstance();
			Field midlet = GameLoop.class.getDeclaredField("midlet");
			Field stopped = GameLoop.class.getDeclaredField("stopped");
			midlet.setAccessible(true);
			stopped.setAccessible(true);
			// a MIDlet made on its own thread keeps the test's MIDlet the current one
			Thread make = new Thread() {
				public void run() {
					made = new GameMIDlet();
				}
			};
			make.start();
			make.join();
			// the loop's MIDlet is swapped for this one; finally puts null back.
			midlet.set(loop, new AppContext(made));
			try {
				title();
				// left from start wraps to exit, then sound, then more games
				Play.press(4);
				Play.press(4);
				Play.press(4);
				Play.press(16);
				assertTrue(Play.top() instanceof ExitConfirmScreen);
				Play.press(64);
				assertTrue(onMenu());
				// back from a confirm never quits.
				assertFalse(stopped.getBoolean(loop));
				Play.press(16);
				Play.press(32);
				assertTrue(stopped.getBoolean(loop));
				// cleared so the next quit is seen anew.
				stopped.setBoolean(loop, false);
				Play.press(64);

				Play.press(8);
				Play.press(8);
				Play.press(16);
				assertTrue(Play.top() instanceof TwoStepExitScreen);
				Play.press(64);
				assertTrue(onMenu());
				Play.press(16);
				// the first confirm shows the message, the second quits
				Play.press(32);
				assertTrue(Play.top() instanceof TwoStepExitScreen);
				assertFalse(stopped.getBoolean(loop));
				Play.press(64);
				assertTrue(stopped.getBoolean(loop));
			} finally {
				stopped.setBoolean(loop, false);
				midlet.set(loop, null);
			}
		}
	}
}
