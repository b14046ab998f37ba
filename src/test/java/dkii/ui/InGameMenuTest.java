package dkii.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import dkii.map.MapScreen;
import dkii.town.TownTest;
import game.CoverScreen;
import game.LoadingScene;
import game.WorldScreen;
import game.equipment.Cursor;
import game.equipment.GameData;
import game.equipment.Hero;
import game.equipment.Tables;
import harness.Emulator;
import harness.Play;

public class InGameMenuTest {
	@Test
	public void menuSlidesInAndItsFiveTabsOpenStatsBagSkillsStatisticsAndSystem() throws Exception {
		Emulator.run(Tabs.class);
	}

	@Test
	public void raisingAStatSpendsAPoint() throws Exception {
		Emulator.run(Stats.class);
	}

	@Test
	public void learningNeedsPointsLevelAndPrerequisiteAndHotkeysBindAndUnbind() throws Exception {
		Emulator.run(Skills.class);
	}

	@Test
	public void systemReturnsToTownOnlyWhereAllowedAndConfirmsTheReturnToTitle() throws Exception {
		Emulator.run(SystemMenu.class);
	}

	/**
	 * A new warrior game on the world map; returns the player.
	 */
	static Hero newGameOnMap() {
		GameData.saveStatue(0);
		Play.start(new WorldScreen());
		return GameData.getPlayer();
	}

	/** Moves the menu on top down by moves entries and confirms. */
	static void choose(int moves) {
		// One frame lets the menu just added take keys.
		Play.frames(1);
		for (int i = 0; i < moves; i++) {
			Play.press(2);
		}
		Play.press(16);
	}

	public static class Tabs implements Runnable {
		public void run() {
			newGameOnMap();
			Class[] screens = { InventoryScreen.class, BagScreen.class, UpgradeScreen.class, ProfileMenu.class, OptionsMenu.class };
			for (int tab = 0; tab < 5; tab++) {
				// The right soft key opens the menu; after 5 frames it has slid in, with its first
				// child at y -32.
				Play.press(64);
				TabbedMenu menu = (TabbedMenu) Play.top();
				Play.frames(5);
				assertEquals(1, menu.getState());
				assertEquals(-32, menu.getChild(0).getY());
				// right steps through the tabs; left from the first wraps to the last
				for (int i = 0; i < (tab < 4 ? tab : 1); i++) {
					Play.press(tab < 4 ? 8 : 4);
				}
				Play.press(16);
				assertSame(screens[tab], Play.top().getClass());
				Play.top().remove();
				Play.frames(6);
				assertTrue(Play.top() instanceof MapScreen);
			}
			// The profile menu's first entry opens achievements and its second the equipment
			// screen.
			Play.scene().add(new ProfileMenu());
			choose(0);
			assertTrue(Play.top() instanceof AchievementScreen);
			Play.scene().add(new ProfileMenu());
			choose(1);
			assertTrue(Play.top() instanceof EquipmentScreen);
			// right moves no row, in the type list nor in the item list
			ChoiceMenu types = (ChoiceMenu) TownTest.field(Play.top(), "equipmentList");
			ItemListPanel items = (ItemListPanel) TownTest.field(Play.top(), "detailView");
			Play.press(2);
			Play.press(8);
			assertEquals(1, types.getSelectedIndex());
			Play.press(16);
			Play.press(2);
			Play.press(8);
			assertEquals(1, items.getSelectedIndex());
		}
	}

	public static class Stats implements Runnable {
		public void run() {
			Hero hero = newGameOnMap();
			Play.scene().add(new InventoryScreen());
			Play.frames(1);
			Play.press(2);
			Play.press(16);
			// Down to the second stat and confirm: it reads 6, with 4 points left.
			assertEquals(6, hero.getBaseStat(1));
			assertEquals(4, hero.getStatPoints());
			// With no points left, confirm leaves the stat at 6.
			hero.addStatPoints(-4);
			Play.press(16);
			assertEquals(6, hero.getBaseStat(1));
			// down past slots at 99 stops on the last one
			short[] stats = (short[]) TownTest.field(hero, "stats");
			// Set by reflection, because the stats array is private.
			stats[2] = stats[3] = 99;
			Play.press(2);
			assertEquals(3, TownTest.field(Play.top(), "selectedIndex"));
		}
	}

	public static class Skills implements Runnable {
		/** Opens the actions of the skill under the cursor and picks one. */
		private static void act(int moves) {
			Play.press(16);
			choose(moves);
		}

		public void run() {
			Hero hero = newGameOnMap();
			Cursor first = GameData.getSkill(0);
			Cursor third = GameData.getSkill(2);
			Play.scene().add(new UpgradeScreen());
			Play.frames(1);
			// the one starting point learns the first skill, bound to the first free key (9)
			act(1);
			// The first skill is bound to hotkey slot 0.
			assertEquals(1, first.getLevel());
			assertEquals(0, first.getKey());
			Play.press(2);
			act(1);
			// The second skill needs points the hero no longer has, so a message opens.
			assertTrue(Play.top() instanceof MessageBox);
			Play.press(16);
			assertEquals(0, GameData.getSkill(1).getLevel());
			// Three points: one is refused by the level, one raises the first skill, one learns
			// the third, which leaves 1.
			hero.addSkillPoints(3);
			Play.press(2);
			act(1);
			assertEquals(0, third.getLevel());
			Play.press(16);
			try {
				Field level = Hero.class.getDeclaredField("level");
				level.setAccessible(true);
				// Level 5 is written by reflection so that only the prerequisite refuses the third
				// skill.
				level.setShort(hero, (short) 5);
			} catch (Exception e) {
				throw new RuntimeException(e.toString());
			}
			// the third skill needs the first at level 2
			act(1);
			assertEquals(0, third.getLevel());
			Play.press(16);
			Play.press(1);
			Play.press(1);
			// Up twice to the first skill; the third action raises it to level 2.
			act(2);
			assertEquals(2, first.getLevel());
			Play.press(2);
			Play.press(2);
			act(1);
			assertEquals(1, third.getLevel());
			assertEquals(1, third.getKey());
			assertEquals(1, hero.getSkillPoints());
			// a passive skill takes no hotkey, and raises attack as it is learned
			int attack = hero.copyStats().values[Tables.ATTACK];
			Play.press(1);
			act(1);
			assertEquals(1, GameData.getSkill(1).getLevel());
			assertEquals(-1, GameData.getSkill(1).getKey());
			assertEquals(attack + 2, hero.copyStats().values[Tables.ATTACK]);
			// unbind the first skill, then bind it to *
			Play.press(1);
			act(0);
			assertEquals(-1, first.getKey());
			act(0);
			// The fourth hotkey entry binds the skill to slot 3.
			choose(3);
			assertEquals(3, first.getKey());
			act(1);
			assertTrue(Play.top() instanceof ReturnPanel);
		}
	}

	public static class SystemMenu implements Runnable {
		public void run() {
			newGameOnMap();
			// true allows the return to town; the first entry goes back to the map.
			Play.scene().add(new OptionsMenu(true));
			choose(0);
			Play.frames(1);
			assertTrue(Play.top() instanceof MapScreen);
			// the town's own menu cannot return to the town
			Play.scene().add(new OptionsMenu(false));
			// The fifth entry is return to town, refused with a message when the flag is false.
			choose(4);
			assertTrue(Play.top() instanceof MessageBox);
			Play.press(16);
			Play.top().remove();
			// With the flag true the same entry starts loading.
			Play.scene().add(new OptionsMenu(true));
			choose(4);
			assertTrue(Play.top() instanceof LoadingScene);
			Play.top().remove();
			// return to the title: right backs out of the confirmation, left confirms
			choose(1);
			Play.press(64);
			assertTrue(Play.top() instanceof OptionsMenu);
			choose(0);
			Play.press(32);
			Play.frames(1);
			assertTrue(Play.scene() instanceof CoverScreen);
		}
	}
}
