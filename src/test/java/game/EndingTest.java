/*
 * Plays the last quest to its end on two difficulties and follows the ending story back to the
 * title. Each round builds a fresh save, runs the quest until the level scene gives way, steps the
 * five ending pages, then reloads the save to check that the next difficulty is unlocked and the
 * quest stage moved past the last one. Only the first round expects a message on the title.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dkii.ui.MessageBox;
import dkii.ui.QuestScreen;
import game.equipment.GameData;
import harness.Emulator;
import harness.Play;

public class EndingTest {
	@Test
	public void lastQuestPlaysTheEndingUnlocksTheNextDifficultySavesAndReturnsToTheTitle() throws Exception {
		Emulator.run(Ending.class);
	}

	public static class Ending implements Runnable {
		public void run() {
			Play.start(new SplashScene());
			// normal: the title opens with the message; hell, the last difficulty: no message
			int[] difficulties = { 0, 2 };
			for (int i = 0; i < difficulties.length; i++) {
				GameData.saveStatue(0);
				GameData.setChapter(5);
				GameData.setDifficulty(difficulties[i]);
				GameData.setUnlockedDifficulty(difficulties[i]);
				GameData.getProgress().setQuestStage(72);
				Play.start(new LevelScene(13, 0));
				Play.scene().setScreen(new QuestScreen(72));
				// Confirm is pressed until the scene is no longer the level, with a cap of 20 so a
				// stuck quest ends in a failed assertion.
				for (int press = 0; press < 20 && Play.scene() instanceof LevelScene; press++) {
					Play.press(16);
				}
				Play.frames(2);
				assertEquals(StoryScreen.class, Play.scene().getClass());
				// five pages, each fading in, waiting for confirm and fading out
				for (int page = 0; page < 5; page++) {
					// Each page takes two confirms, each followed by 70 frames to fade; the scene
					// must still be the story between them.
					Play.press(16);
					Play.frames(70);
					assertEquals(StoryScreen.class, Play.scene().getClass());
					Play.press(16);
					Play.frames(70);
				}
				Play.frames(40);
				assertEquals(CoverScreen.class, Play.scene().getClass());
				GameData.load();
				// Loading from the save proves the unlock and stage 73 were written, not only kept
				// in memory.
				assertEquals(difficulties[i] + 1, GameData.getUnlockedDifficulty());
				assertEquals(73, GameData.getProgress().getQuestStage());
				if (i == 0) {
					assertTrue(Play.top() instanceof MessageBox);
					Play.press(16);
				}
				// The fully qualified name is needed because game.CoverScreen, the title scene,
				// shares the simple name with this title menu.
				assertTrue(Play.top() instanceof dkii.cover.CoverScreen);
			}
		}
	}
}
