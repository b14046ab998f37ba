package dkii.level;

import dkii.map.LevelNode;
import dkii.map.WorldMap;
import game.equipment.GameData;
import game.equipment.Progress;

/**
 * Stand-in for the combat of a map node's stage. Finishing it opens the next area and, when the
 * quest marker is on this node, moves the quest stage past the node's quests.
 */
public final class MainScreen extends ScreenFactory {
	private int node;

	MainScreen(int node, int variant) {
		// GROUPS[node][variant] picks the stage group: its description names the screen and its
		// stages id names the map.
		super(LevelNode.DESCRIPTIONS[LevelNode.GROUPS[node][variant]], "stage" + GameData.stages[LevelNode.GROUPS[node][variant]].id);
		this.node = node;
	}

	/**
	 * When the quest marker is on this node, the stage moves past this node's run to what follows
	 * it, most often the town's. On the last node the stage moves on one at a time and stops
	 * before the end.
	 */
	protected void finish() {
		Progress progress = GameData.getProgress();
		int stage = progress.getQuestStage();
		if (WorldMap.LEVEL_INDEX[stage] == node) {
			int next = stage + 1;
			// Skips every stage on this node, e.g. from stage 10 with LEVEL_INDEX 5, 5, 5, 0 from
			// there, next becomes 13.
			while (WorldMap.LEVEL_INDEX[next] == node) {
				next++;
			}
			// A negative index ends the table. Then the stage moves one, unless the next stage is
			// already that end: 88 moves to 89 if 89 is still on the node, and 89 stays.
			if (WorldMap.LEVEL_INDEX[next] < 0) {
				next = Math.min(stage + 1, next - 1);
			}
			progress.setQuestStage(next);
		}
		// The next area opens on every finish, whether or not the quest moved.
		progress.unlockArea(node + 1);
		super.finish();
	}
}
