package dkii.level;

/**
 * Stand-in for the combat of the arena, the last map node; finished or left, it goes back to the
 * world map.
 */
public final class BattleScreen extends ScreenFactory {
	/**
	 * variant is not read; every arena entry opens the same "arena" map.
	 */
	BattleScreen(int variant) {
		super("Đấu trường", "arena");
	}
}
