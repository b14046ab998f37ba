package dkii.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import app.engine.core.ui.Panel;
import app.ui.sms.FeatureMenu;
import app.ui.sms.SmsScreen;
import dkii.map.stage.LevelScreen;
import dkii.map.stage.SpecialScreen;
import dkii.ui.TabbedMenu;
import game.TownScreen;
import game.WorldScreen;
import game.equipment.GameData;
import harness.Emulator;
import harness.Play;

public class WorldMapTest {
	@Test
	public void cursorNamesTheNodeUnderItAndConfirmOpensItsStagesTheArenaOrTheTown() throws Exception {
		Emulator.run(Nodes.class);
	}

	@Test
	public void lockedAreasCannotBePickedAndAreasPastTheSecondNeedTheFullVersion() throws Exception {
		Emulator.run(Lock.class);
	}

	/** A new game (quest stage 0, two areas open) on the map; returns its cursor. */
	static MapNode openMap(int chapter) {
		// Every map test starts without the full version.
		setFullVersion(false);
		GameData.saveStatue(0);
		GameData.setChapter(chapter);
		Play.start(new WorldScreen());
		// The map's first child is the cursor.
		return (MapNode) map().getChild(0);
	}

	/** Nothing but a paid SMS opens the full version, so the tests set it and set it back. */
	static void setFullVersion(boolean open) {
		try {
			// fullVersion is a private static field, hence the null target.
			Field field = GameData.class.getDeclaredField("fullVersion");
			field.setAccessible(true);
			field.setBoolean(null, open);
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	static WorldMap map() {
		// The map is the first child of the scene's first panel.
		return (WorldMap) ((Panel) Play.scene().getChild(0)).getChild(0);
	}

	/** Holds a key for one frame, as the map moves and confirms on held keys. */
	static void hold(int action, int times) {
		for (int i = 0; i < times; i++) {
			// Type 2 sends the action as held, and one frame follows each.
			Play.scene().handleKey(2, action);
			Play.frames(1);
		}
	}

	public static class Nodes implements Runnable {
		public void run() {
			MapNode cursor = openMap(4);
			// the tutorial ends on the map; the cursor starts on the town, whose name box opens
			assertEquals(5, GameData.getChapter());
			assertEquals(0, cursor.getSelected());
			// Width 40 is an open name box; 0 is a closed one.
			assertEquals(40, WorldMap.getNodes(map())[0].getWidth());
			// Key 32 opens the full-width feature menu; each 64 then steps to MapScreen, then
			// TabbedMenu.
			Play.press(32);
			assertTrue(Play.top() instanceof FeatureMenu);
			assertEquals(240, Play.top().getWidth());
			Play.press(64);
			assertTrue(Play.top() instanceof MapScreen);
			Play.press(64);
			assertTrue(Play.top() instanceof TabbedMenu);
			Play.top().remove();
			// up onto the first area: its name opens, the town's closes
			hold(1, 3);
			assertEquals(1, cursor.getSelected());
			// Two frames let the name boxes swap.
			Play.frames(2);
			assertEquals(0, WorldMap.getNodes(map())[0].getWidth());
			assertEquals(40, WorldMap.getNodes(map())[1].getWidth());
			hold(16, 1);
			assertSame(LevelScreen.class, Play.top().getClass());
			Play.press(64);
			Play.frames(1);
			// the arena in the bottom left corner; the cursor stops 16 pixels inside the map
			hold(4, 20);
			hold(2, 4);
			assertEquals(16, cursor.getX());
			assertEquals(14, cursor.getSelected());
			hold(16, 1);
			assertTrue(Play.top() instanceof SpecialScreen);
			Play.press(64);
			Play.frames(1);
			// Twelve holds of 8 bring the cursor back to the town, node 0.
			hold(8, 12);
			assertEquals(0, cursor.getSelected());
			hold(16, 1);
			Play.frames(1);
			assertTrue(Play.scene() instanceof TownScreen);
		}
	}

	public static class Lock implements Runnable {
		public void run() {
			MapNode cursor = openMap(0);
			// onto the second area's node (76, 196), only two areas open
			hold(1, 6);
			hold(4, 4);
			// A node in a locked area is not selected, and confirm opens MapScreen instead.
			assertEquals(-1, cursor.getSelected());
			hold(16, 1);
			assertTrue(Play.top() instanceof MapScreen);
			GameData.getProgress().unlockArea(2);
			// After the unlock, one more hold selects the node as 2.
			hold(0x400, 1);
			assertEquals(2, cursor.getSelected());
			hold(16, 1);
			// Without the full version, confirm shows the SMS screen; with it, the level screen.
			assertTrue(Play.top() instanceof SmsScreen);
			((SmsScreen) Play.top()).setShown(false);
			Play.frames(1);
			setFullVersion(true);
			hold(16, 1);
			assertSame(LevelScreen.class, Play.top().getClass());
			// Reset so later tests start without the full version.
			setFullVersion(false);
		}
	}
}
