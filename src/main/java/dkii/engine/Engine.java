package dkii.engine;

import app.graphics.GameLoop;
import game.CoverScreen;
import game.LoadingScene;
import game.equipment.Cursor;
import game.equipment.GameData;

/**
 * Stand-in for the combat engine, which is not in this code: while a stage screen is shown it
 * keeps the point the player would start again from, and saves the game.
 */
public final class Engine {
	/**
	 * Only one engine exists at a time: start replaces it and stop clears it, so getInstance is
	 * null between stage screens.
	 */
	private static Engine instance;

	private int checkpointX;
	private int checkpointY;

	private Engine(int x, int y) {
		checkpointX = x;
		checkpointY = y;
	}

	/**
	 * The engine of the stage being played, null outside the stages.
	 */
	public static Engine getInstance() {
		return instance;
	}

	public static void start(int x, int y) {
		instance = new Engine(x, y);
	}

	public static void stop() {
		instance = null;
	}

	/**
	 * Only the x coordinate moves; the y given at start stays for the whole stage.
	 */
	public void setCheckpoint(int x) {
		checkpointX = x;
	}

	public int getCheckpointX() {
		return checkpointX;
	}

	public int getCheckpointY() {
		return checkpointY;
	}

	public void save() {
		GameData.save();
	}

	/**
	 * The combat keeps the skills of the hotkeys at hand; here there is nothing to drop.
	 */
	public void onSkillRemoved(Cursor skill) {
	}

	public void returnToTitle() {
		GameLoop.getInstance().setScene(new LoadingScene(new CoverScreen()));
	}
}
