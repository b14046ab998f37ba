package dkii.level;

/**
 * Stand-in for a fight in the arena of the last map node; finished or left, it goes back to the
 * world map.
 */
public final class BattleScreen extends ScreenFactory {
	BattleScreen(int variant) {
		super("Đấu trường", "arena");
	}
}
