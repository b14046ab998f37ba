/*
 * Steps through the prologue with confirm and checks that its page index only moves forward one
 * page at a time, from 0 to 3, before the first stage opens with its intro on top. A second
 * prologue is skipped with back (64) straight to the stage. The private index field is read by
 * reflection.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import dkii.level.IntroScreen;
import game.equipment.GameData;
import harness.Emulator;
import harness.Play;

public class PrologueTest {
	@Test
	public void confirmStepsThroughTheFourPagesToTheFirstStageAndSkipJumpsThere() throws Exception {
		Emulator.run(Pages.class);
	}

	public static class Pages implements Runnable {
		public void run() {
			Play.start(new SplashScene());
			GameData.saveStatue(0);
			PrologueScreen prologue = new PrologueScreen();
			Play.start(prologue);
			// the first page types out and waits on its last part
			Play.frames(600);
			assertEquals(0, page(prologue));
			Play.press(16);
			assertEquals(1, page(prologue));
			int presses = 0;
			// Each press may keep the page, while typing finishes, or move it by one, never more;
			// the loop stops once the scene changes, capped at 40 presses.
			while (Play.scene() == prologue && presses < 40) {
				int before = page(prologue);
				Play.press(16);
				presses++;
				assertTrue(page(prologue) == before || page(prologue) == before + 1);
			}
			Play.frames(40);
			// Ending on index 3 means four pages, 0 to 3, were shown.
			assertEquals(3, page(prologue));
			assertEquals(LevelScene.class, Play.scene().getClass());
			assertTrue(Play.top() instanceof IntroScreen);

			Play.start(new PrologueScreen());
			Play.press(64);
			Play.frames(2);
			assertEquals(LevelScene.class, Play.scene().getClass());
		}

		/**
		 * Any reflection failure is rethrown unchecked so the test fails at once.
		 */
		private static int page(PrologueScreen prologue) {
			try {
				Field field = PrologueScreen.class.getDeclaredField("index");
				field.setAccessible(true);
				return field.getInt(prologue);
			} catch (Exception e) {
				throw new RuntimeException(e.toString());
			}
		}
	}
}
