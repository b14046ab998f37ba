/*
 * Drives the quest screens under the emulator: one case enters a stage whose quest dialog slides
 * in and pages through it, the other finishes chosen quest stages and checks what each one grants.
 * Both cases share confirmUntilAdvanced, which keeps pressing confirm until the quest stage held
 * by GameData changes. Each case is a Runnable handed to Emulator.run.
 */
package dkii.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.engine.core.ui.Panel;
import app.engine.core.ui.TextView;
import dkii.level.MainScreen;
import dkii.map.StageTest;
import game.LevelScene;
import game.StoryScreen;
import game.WorldScreen;
import game.equipment.GameData;
import game.equipment.Hero;
import harness.Emulator;
import harness.Play;

public class QuestTest {
	@Test
	public void stageQuestSlidesInTypesItsPagesAndAdvancesToTheStage() throws Exception {
		Emulator.run(InStage.class);
	}

	@Test
	public void questEndsGrantPointsGoldOrAnItemAndSaveTheNextStage() throws Exception {
		Emulator.run(Rewards.class);
	}

	/** Presses confirm until the quest stage moves on; returns the presses it took. */
	static int confirmUntilAdvanced() {
		// The stage is read once up front, so the loop stops on any change of stage; with no
		// change it gives up after 30 presses and returns 30, leaving the caller's assertion to
		// fail instead of hanging.
		int stage = GameData.getProgress().getQuestStage();
		int presses = 0;
		while (GameData.getProgress().getQuestStage() == stage && presses < 30) {
			Play.press(16);
			presses++;
		}
		return presses;
	}

	public static class InStage implements Runnable {
		public void run() {
			StageTest.newGame(8);
			Play.start(new LevelScene(3, 0));
			// The cast relies on entering this stage putting a QuestScreen on top of the scene.
			QuestScreen quest = (QuestScreen) Play.top();
			Play.frames(5);
			// Five frames in, the slide offset is expected to have reached 80.
			assertEquals(80, quest.getSlideOffset());
			TextView text = (TextView) ((Panel) quest.getChild(2)).getChild(0);
			// The text view is the first child of the screen's third child; not being done means
			// its text is still typing out.
			assertFalse(text.isDone());
			// the run of pages 8 to 10 is followed through, then the stage moves past it
			assertTrue(confirmUntilAdvanced() >= 4);
			assertEquals(10, quest.recordIndex);
			assertEquals(11, GameData.getProgress().getQuestStage());
			Play.frames(6);
			// Six more frames let the quest screen leave so the stage's main screen is on top.
			assertTrue(Play.top() instanceof MainScreen);
		}
	}

	public static class Rewards implements Runnable {
		/**
		 * Sets the stage, opens its quest over the current scene, waits six frames for it to slide
		 * in, and requires the stage to move on by exactly one.
		 */
		private static void finish(int stage) {
			GameData.getProgress().setQuestStage(stage);
			Play.scene().add(new QuestScreen(stage));
			Play.frames(6);
			confirmUntilAdvanced();
			assertEquals(stage + 1, GameData.getProgress().getQuestStage());
		}

		public void run() {
			GameData.saveStatue(0);
			GameData.setDifficulty(1);
			Hero hero = GameData.getPlayer();
			Play.start(new WorldScreen());
			finish(2);
			// After stage 2 the hero holds 2 skill points, and the reward is announced in a
			// message box that the next confirm closes.
			assertEquals(2, hero.getSkillPoints());
			assertTrue(Play.top() instanceof MessageBox);
			Play.press(16);
			finish(18);
			// Stage 18 adds one more skill point, 2 to 3, along with 5000 gold.
			assertEquals(3, hero.getSkillPoints());
			assertEquals(5000, GameData.getGold());
			Play.press(16);
			finish(30);
			assertEquals(7, hero.getStatPoints());
			Play.press(16);
			finish(6);
			// Stage 6 grants an item, found in the first slot of the bag.
			assertFalse(GameData.getBagItem(0, 0).isEmpty());
			Play.press(16);
			// a stage with no reward only moves on
			finish(20);
			assertFalse(Play.top() instanceof MessageBox);
			// Reloading from the save shows that stage 21 was stored, not only held in memory.
			GameData.load();
			assertEquals(21, GameData.getProgress().getQuestStage());
			// the last quest's reward ends the story
			finish(72);
			// One frame after the last quest ends, the scene is expected to be the story screen.
			Play.frames(1);
			assertTrue(Play.scene() instanceof StoryScreen);
		}
	}
}
