package dkii.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

import app.engine.core.ui.Panel;
import dkii.shop.NpcDialogWindow;
import dkii.ui.ChoiceMenu;
import dkii.ui.MessageBox;
import dkii.ui.QuestScreen;
import dkii.ui.StoryScene;
import dkii.ui.BagScreen;
import game.WorldScreen;
import game.TownScreen;
import game.equipment.Equipment;
import game.equipment.GameData;
import game.render.ResourceCache;
import harness.Emulator;
import harness.Play;

public class TownTest {
	@Test
	public void tutorialDialoguesOpenWhereTheMarkerIsAndGiveTheStarterWeaponAndGold() throws Exception {
		Emulator.run(Tutorial.class);
	}

	@Test
	public void locationsOpenTheFiveNpcMenusTheCouncilTellsTownQuestsAndTheGateLeadsOut() throws Exception {
		Emulator.run(Locations.class);
	}

	@Test
	public void talkShowsTheIntroThenRandomTips() throws Exception {
		Emulator.run(Talk.class);
	}

	/** A new game of the warrior in the town at the chapter, on the quest stage. */
	public static void town(int chapter, int stage) {
		// The IOException is rethrown unchecked, because the Runnable cannot throw it.
		try {
			ResourceCache.loadAnimations();
		} catch (java.io.IOException e) {
			throw new RuntimeException(e.toString());
		}
		// Chapter and quest stage are set before the TownScreen is made, so it starts at them.
		GameData.saveStatue(0);
		GameData.setChapter(chapter);
		GameData.getProgress().setQuestStage(stage);
		Play.start(new TownScreen());
	}

	/** Presses the keys, confirms, and lets what opens slide in. */
	public static void go(int[] keys) {
		for (int i = 0; i < keys.length; i++) {
			Play.press(keys[i]);
		}
		Play.press(16);
		// Lets whatever opened slide in.
		Play.frames(6);
	}

	/** The menu of the NPC dialog on top. */
	public static ChoiceMenu npcMenu() {
		// Relies on the dialog layout: its second child holds the menu as its first child.
		return (ChoiceMenu) ((Panel) ((Panel) Play.top()).getChild(1)).getChild(0);
	}

	public static Object field(Object object, String name) {
		try {
			Class type = object.getClass();
			// Walks up the superclasses. When none declares the field, getSuperclass gives null,
			// the next lookup throws a NullPointerException, and that is rethrown as a
			// RuntimeException.
			while (true) {
				try {
					Field field = type.getDeclaredField(name);
					field.setAccessible(true);
					return field.get(object);
				} catch (NoSuchFieldException e) {
					type = type.getSuperclass();
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	static void talkThrough() {
		// Bounded at 60 presses, so a scene that never ends fails the next assert instead of
		// looping.
		for (int i = 0; i < 60 && Play.top() instanceof StoryScene; i++) {
			Play.press(16);
		}
	}

	public static class Tutorial implements Runnable {
		public void run() {
			town(0, 0);
			assertTrue(Play.top() instanceof StoryScene);
			talkThrough();
			assertEquals(1, GameData.getChapter());
			// the gate is not marked any more: the council is
			go(new int[] { 8, 1, 1 });
			talkThrough();
			assertEquals(2, GameData.getChapter());
			// entering again, the cursor starts on the forge, where the weapon is given
			Play.start(new TownScreen());
			go(new int[0]);
			talkThrough();
			assertEquals(3, GameData.getChapter());
			Equipment weapon = GameData.getBagItem(0, 0);
			assertEquals(0, weapon.getType());
			assertEquals(0, weapon.getClassId());
			// then the in-game menu opens on its bag tab, and its system tab is refused
			Play.frames(6);
			// Left twice reaches the system tab, which the tutorial refuses with a message.
			go(new int[] { 4, 4 });
			assertTrue(Play.top() instanceof MessageBox);
			Play.press(16);
			// Right twice reaches the bag tab; closing the bag brings the next tutorial message.
			go(new int[] { 8, 8 });
			assertTrue(Play.top() instanceof BagScreen);
			Play.top().remove();
			Play.frames(8);
			assertTrue(Play.top() instanceof MessageBox);
			Play.press(16);
			Play.frames(1);
			go(new int[] { 8 });
			talkThrough();
			assertEquals(4, GameData.getChapter());
			// The last tutorial step gives 2000 gold.
			assertEquals(2000, GameData.getGold());
			assertTrue(Play.top() instanceof MessageBox);
		}
	}

	public static class Locations implements Runnable {
		public void run() {
			town(5, 1);
			// warehouse, casino, Irene, council, forge: each NPC with its own menu, the last entry leaves
			int[][] paths = { { 1 }, { 8 }, { 1 }, { 1 }, { 2 } };
			String[] first = { "打开仓库", "装备博彩", "购买药剂", "对话", "装备买卖" };
			int[] sizes = { 2, 3, 3, 2, 4 };
			for (int i = 0; i < 5; i++) {
				go(paths[i]);
				assertTrue(Play.top() instanceof NpcDialogWindow);
				ChoiceMenu menu = npcMenu();
				assertEquals(first[i], menu.getItem(0).getText());
				assertEquals(sizes[i], menu.getChildCount());
				// Down to the last entry, which leaves back to the town.
				for (int k = 1; k < sizes[i]; k++) {
					Play.press(2);
				}
				Play.press(16);
				Play.frames(8);
				assertTrue(Play.top() instanceof TownScene);
			}
			// after the tutorial, a quest stage in the town is told at the council
			GameData.getProgress().setQuestStage(0);
			// Quest stage 0 takes the council straight to the quest screen.
			go(new int[] { 1 });
			assertTrue(Play.top() instanceof QuestScreen);
			// Chapter 4 is set and the town is made anew, so the council opens its dialog again.
			GameData.setChapter(4);
			Play.start(new TownScreen());
			go(new int[] { 8, 1, 1 });
			assertTrue(Play.top() instanceof NpcDialogWindow);
			Play.press(64);
			Play.frames(8);
			// from the council down to the forge, left to the west gate: the world map
			go(new int[] { 2, 4 });
			Play.frames(40);
			assertSame(WorldScreen.class, Play.scene().getClass());
		}
	}

	public static class Talk implements Runnable {
		public void run() {
			town(5, 1);
			go(new int[] { 8, 1, 1 });
			Object text = field(Play.top(), "textView");
			String intro = (String) field(text, "text");
			Play.press(16);
			// The first confirm leaves the intro text in place.
			assertEquals(intro, field(text, "text"));
			Play.press(16);
			// The next confirm shows one of the tips.
			assertTrue(Arrays.asList(NpcDialogWindow.tips).contains(field(text, "text")));
		}
	}
}
