/*
 * Runs two save scenarios inside the emulator through Emulator.run, so GameData and its record
 * store behave as they do on the phone. Restart sets hero, skill, gold, progress, item and feature
 * state, saves, overwrites part of it, loads, and checks every value again. Limits checks the
 * starting locks and the bag and store capacity, then opens feature three and checks the extra
 * room. Each scenario copies the save record with Saves.take before it starts and puts it back in
 * its finally block, so features it opens do not reach later scenarios.
 */
package game.equipment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

import harness.Emulator;

public class SaveTest {
	@Test
	public void everyPartOfTheGameSurvivesARestart() throws Exception {
		// The scenario is passed as a class, not an instance, because the emulator's MIDlet class
		// loader has to load it.
		Emulator.run(Restart.class);
	}

	@Test
	public void locksStartShutAndOnlyTheBagFeatureAddsAPageAndPotionRoom() throws Exception {
		Emulator.run(Limits.class);
	}

	/**
	 * Turns an item into its saved bytes through its own writeTo, so items are compared by what a
	 * save would store; checked exceptions become RuntimeException because run cannot throw them.
	 */
	static byte[] bytes(Equipment item) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			item.writeTo(new DataOutputStream(out));
			return out.toByteArray();
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	public static class Restart implements Runnable {
		public void run() {
			byte[] before = Saves.take();
			try {
				GameData.clearProgressA();
				GameData.setSelectedStatue(1);
				Hero hero = GameData.getPlayer();
				hero.addStatPoints(2);
				hero.spend(1);
				hero.addSkillPoints(3);
				Cursor skill = GameData.getSkill(4);
				skill.levelUp();
				skill.levelUp();
				GameData.assignSkillKey(skill, 3);
				GameData.addGold(4321);
				GameData.setOwnedCount(7);
				GameData.setChapter(5);
				GameData.setDifficulty(1);
				GameData.setUnlockedDifficulty(2);
				GameData.getProgress().setQuestStage(12);
				GameData.getProgress().unlockArea(4);
				Equipment bow = Equipment.generateRandom(10, 0);
				bow.upgrade();
				bow.roll();
				GameData.addToBag(bow);
				GameData.getBagItem(1, 5).copyFrom(bow);
				GameData.getStoreItem(47).copyFrom(bow);
				GameData.getEquipItem(0).copyFrom(bow);
				GameData.refreshBag();
				// Attack is read after the bow is equipped, so the check after loading covers
				// derived stats as well as stored fields.
				int attack = hero.copyStats().values[Tables.ATTACK];
				GameData.openFeatureZero();
				GameData.openFeatureThree();
				GameData.openFeatureFour();
				GameData.openFeatureSix();
				GameData.openFeatureSeven();
				GameData.setSentCount(4, 1);
				GameData.recordUpgrade();
				int upgrades = GameData.getSkills().getSkillLevel(0);
				GameData.save();

				// the program restarts: what is in memory goes, the record is read back
				GameData.clearProgressA();
				GameData.setSelectedStatue(0);
				GameData.setSentCount(4, 0);
				GameData.load();

				hero = GameData.getPlayer();
				assertEquals(1, GameData.getStartStatue());
				assertEquals(1, hero.getClassIndex());
				assertTrue(GameData.isStatueReady(1));
				assertEquals(1, hero.getLevel());
				assertEquals(9, hero.getBaseStat(1));
				assertEquals(6, hero.getStatPoints());
				assertEquals(4, hero.getSkillPoints());
				assertEquals(2, GameData.getSkill(4).getLevel());
				assertSame(GameData.getSkill(4), GameData.getHotkeySkill(3));
				assertEquals(4321, GameData.getGold());
				assertEquals(7, GameData.getOwnedCount());
				assertEquals(5, GameData.getChapter());
				assertEquals(1, GameData.getDifficulty());
				assertEquals(2, GameData.getUnlockedDifficulty());
				assertEquals(12, GameData.getProgress().getQuestStage());
				// The test expects unlockArea(4) to be read back as five unlocked areas.
				assertEquals(5, GameData.getProgress().getUnlockedAreas());
				// addToBag put the bow in the first bag slot, page 0 slot 0.
				assertArrayEquals(bytes(bow), bytes(GameData.getBagItem(0, 0)));
				assertArrayEquals(bytes(bow), bytes(GameData.getBagItem(1, 5)));
				assertArrayEquals(bytes(bow), bytes(GameData.getStoreItem(47)));
				assertArrayEquals(bytes(bow), bytes(GameData.getEquipItem(0)));
				assertEquals(attack, hero.copyStats().values[Tables.ATTACK]);
				assertTrue(GameData.getSkills().isDiscovered(bow.getIndex()));
				assertEquals(upgrades, GameData.getSkills().getSkillLevel(0));
				assertEquals(1, GameData.getSentCount(4));
				assertTrue(GameData.isFirstUnlocked() && GameData.isFeature2Open() && GameData.isFeature3Open()
						&& GameData.isFeature4Open() && GameData.isFeature5Open() && GameData.isFullVersion());
			} finally {
				Saves.restore(before);
			}
		}
	}

	public static class Limits implements Runnable {
		public void run() {
			byte[] before = Saves.take();
			try {
				GameData.saveStatue(0);
				// The scenario expects every lock shut, no harder difficulty and a max count of 10
				// in the state it starts from.
				assertFalse(GameData.isFirstUnlocked() || GameData.isSecondUnlocked() || GameData.isFullVersion()
						|| GameData.isFeature2Open() || GameData.isFeature3Open() || GameData.isFeature4Open());
				assertEquals(0, GameData.getUnlockedDifficulty());
				assertFalse(GameData.isPastIntro());
				assertFalse(GameData.getTab(3).isUnlocked());
				assertEquals(10, GameData.getMaxCount());

				Equipment item = new Equipment(1);
				// Adding the same item 48 times fills both bag and store. The 49th add is refused
				// by each, and bag page 3 stays empty.
				for (int i = 0; i < 48; i++) {
					assertTrue(GameData.addToBag(item));
					assertTrue(GameData.storeItem(item));
				}
				assertFalse(GameData.addToBag(item));
				assertFalse(GameData.storeItem(item));
				assertTrue(GameData.getBagItem(3, 0).isEmpty());

				// Opening feature three unlocks tab 3, so the refused 49th item now lands in page
				// 3 slot 0, and the max count rises from 10 to 15.
				GameData.openFeatureThree();
				assertTrue(GameData.getTab(3).isUnlocked());
				assertTrue(GameData.addToBag(item));
				assertEquals(1, GameData.getBagItem(3, 0).getIndex());
				assertEquals(15, GameData.getMaxCount());
			} finally {
				Saves.restore(before);
			}
		}
	}
}
