package dkii.map.stage;

import dkii.map.LevelNode;

/**
 * Part of the stand-in for the combat: the choice of the arena, the last map node, whose one group
 * has no description and is offered under the node's name.
 */
public final class SpecialScreen extends LevelScreen {
	public SpecialScreen() {
		// Node 14 with a single entry, so the chosen variant is always 0.
		super(14, "Đấu trường", new String[] { LevelNode.NAMES[14] });
	}
}
