package dkii.map.stage;

import dkii.map.LevelNode;

/**
 * The arena of the last map node, whose one group has no description: it is offered under the
 * node's name.
 */
public final class SpecialScreen extends LevelScreen {
	public SpecialScreen() {
		super(14, "Đấu trường", new String[] { LevelNode.NAMES[14] });
	}
}
