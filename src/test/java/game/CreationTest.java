/*
 * Covers the road from the title to a game: turning between statues on the creation screen, the
 * locked hunter being refused, a fresh game opening the prologue, and a started game offering to
 * continue or restart through a difficulty menu that refuses locked levels. shows searches the
 * widget tree for a visible label, so the tests check what the player can see and not just stored
 * state. Both cases start from GameData.saveStatue(0) and drive keys through Play.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;
import app.engine.core.ui.Widget;
import dkii.create.CreateScreen;
import dkii.ui.ChoiceMenu;
import dkii.ui.MessageDialog;
import game.equipment.GameData;
import harness.Emulator;
import harness.Play;

public class CreationTest {
	@Test
	public void titleStartTurnsTheStatuesRefusesTheLockedHunterAndANewGamePlaysThePrologue() throws Exception {
		Emulator.run(NewGame.class);
	}

	@Test
	public void startedGameOffersContinueOrRestartAndTheDifficultyMenuRefusesLockedLevels() throws Exception {
		Emulator.run(Continue.class);
	}

	/** Whether a shown label of the tree below the widget reads the text. */
	static boolean shows(Widget widget, String text) {
		if (widget instanceof Panel) {
			Panel panel = (Panel) widget;
			for (int i = 0; i < panel.getChildCount(); i++) {
				if (panel.isVisible() && shows(panel.getChild(i), text)) {
					return true;
				}
			}
		}
		return widget instanceof TextButton && widget.isVisible() && text.equals(((TextButton) widget).getText());
	}

	public static class NewGame implements Runnable {
		public void run() {
			GameData.saveStatue(0);
			try {
				Field hunter = GameData.class.getDeclaredField("hunterOpen");
				hunter.setAccessible(true);
				// hunterOpen is static, so it is set with a null target; this locks the hunter
				// whatever state came before.
				hunter.setBoolean(null, false);
			} catch (Exception e) {
				throw new RuntimeException(e.toString());
			}
			TitleTest.title();
			Play.press(16);
			// Forty frames give the creation screen time to open after confirm on the title.
			Play.frames(40);
			assertTrue(Play.top() instanceof CreateScreen);
			assertTrue(shows(Play.top(), GameData.statueInfos[0].name));

			// right turns to the hunter; a second press while turning is passed over
			Play.press(8);
			// The second right press lands while the statue is still turning, so after eight
			// frames the start statue is 1 and not 2, and the hunter's name is hidden mid-turn.
			Play.press(8);
			assertFalse(shows(Play.top(), GameData.statueInfos[1].name));
			Play.frames(8);
			assertEquals(1, GameData.getStartStatue());
			assertTrue(shows(Play.top(), GameData.statueInfos[1].name));
			Play.press(16);
			// Confirming the locked hunter brings up a dialog, and back (64) closes it onto the
			// creation screen.
			assertTrue(Play.top() instanceof MessageDialog);
			Play.press(64);
			assertTrue(Play.top() instanceof CreateScreen);

			// left turns back; the warrior's new game starts the prologue on the first difficulty
			Play.press(4);
			Play.frames(8);
			// Difficulty is set to 2 on purpose: the new game still starts on difficulty 0, as
			// asserted below.
			GameData.setDifficulty(2);
			Play.press(16);
			Play.frames(2);
			assertEquals(PrologueScreen.class, Play.scene().getClass());
			assertEquals(0, GameData.getStartStatue());
			assertEquals(0, GameData.getDifficulty());
		}
	}

	public static class Continue implements Runnable {
		public void run() {
			GameData.saveStatue(0);
			GameData.setChapter(4);
			GameData.setUnlockedDifficulty(1);
			// A saved chapter of 4 with difficulty 1 unlocked makes the game count as started, so
			// the new-game screen offers continue or restart.
			GameData.save();
			Play.start(new SplashScene());
			Play.start(new NewGameScreen());
			// back returns to the title
			Play.press(64);
			Play.frames(2);
			assertEquals(CoverScreen.class, Play.scene().getClass());

			Play.start(new NewGameScreen());
			Play.press(16);
			assertTrue(Play.top() instanceof ChoiceMenu);
			// back closes the menu only
			Play.press(64);
			assertTrue(Play.top() instanceof CreateScreen);
			Play.press(16);
			// The first confirm reopens the menu and the second picks continue, which opens the
			// difficulty menu.
			Play.press(16);
			ChoiceMenu difficulty = (ChoiceMenu) Play.top();
			Play.press(2);
			Play.press(2);
			// Two downs reach the third level, above the unlocked one, so confirm leaves the scene
			// and the same menu on top.
			Play.press(16);
			assertEquals(NewGameScreen.class, Play.scene().getClass());
			assertTrue(Play.top() == difficulty);
			Play.press(1);
			// Up one step to the unlocked level; confirm continues into the town on difficulty 1.
			Play.press(16);
			Play.frames(2);
			assertEquals(TownScreen.class, Play.scene().getClass());
			assertEquals(1, GameData.getDifficulty());

			// restart begins the statue's game anew with the prologue
			Play.start(new NewGameScreen());
			Play.press(16);
			Play.press(2);
			Play.press(16);
			Play.frames(2);
			assertEquals(PrologueScreen.class, Play.scene().getClass());
			// Restart resets the chapter to -1 and the difficulty to 0.
			assertEquals(-1, GameData.getChapter());
			assertEquals(0, GameData.getDifficulty());
		}
	}
}
