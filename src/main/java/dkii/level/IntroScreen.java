package dkii.level;

import game.LoadingScene;
import game.TownScreen;
import game.equipment.GameData;

/**
 * Stand-in for the combat of the first stage, played after the prologue: finished or left, it
 * leads to the town, whose tutorial starts.
 */
public final class IntroScreen extends ScreenFactory {
	IntroScreen() {
		super("Mở đầu", "stage0");
	}

	protected void finish() {
		// Only a chapter below 0 is raised, so a game already past the prologue keeps its chapter.
		if (GameData.getChapter() < 0) {
			GameData.setChapter(0);
		}
		getRoot().add(new LoadingScene(new TownScreen()));
	}

	/**
	 * Leaving counts as finishing, so the prologue always leads to the town.
	 */
	protected void leave() {
		finish();
	}
}
