/*
 * Drives the SMS purchase screens end to end: send confirms and waits for the reply, buy sends the
 * two messages a pack needs, and the checks read GameData for what each pack opened. The paid runs
 * switch SmsSender to paid and, in finally, restore both that flag and the save taken with
 * Saves.take, so later tests start from the same data.
 */
package app.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Hashtable;

import org.junit.Test;

import app.engine.core.ui.Panel;
import app.engine.core.ui.Scene;
import app.engine.core.ui.TextView;
import app.sms.SmsStore;
import billing.SmsSender;
import dkii.ui.MessageBox;
import game.LoadingScene;
import game.WorldScreen;
import game.equipment.Cursor;
import game.equipment.Equipment;
import game.equipment.GameData;
import game.equipment.Hero;
import game.equipment.Saves;
import harness.Emulator;
import harness.Play;

public class SmsTest {
	@Test
	public void featureMenuShowsThePackAndAnUnpaidSendUnlocksNothing() throws Exception {
		Emulator.run(Unpaid.class);
	}

	@Test
	public void paidFeaturesOpenOnTheSecondMessageAndAreSaved() throws Exception {
		Emulator.run(PaidFeatures.class);
	}

	@Test
	public void paidPurchasesDeliverTheItemEnhanceResetPointsAndActivateTheHunter() throws Exception {
		Emulator.run(PaidPurchases.class);
	}

	/** The text of the first TextView of the panel. */
	static String text(Panel panel) {
		// TextView keeps its text in a private field, so it is read by reflection; a panel without
		// a TextView yields null.
		try {
			for (int i = 0; i < panel.getChildCount(); i++) {
				if (panel.getChild(i) instanceof TextView) {
					Field field = TextView.class.getDeclaredField("text");
					field.setAccessible(true);
					return (String) field.get(panel.getChild(i));
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
		return null;
	}

	/** Confirms once and runs frames until the answer has come and put something on top. */
	static void send(SmsScreen screen) {
		Play.press(32);
		// The reply can come later, so frames are run with short sleeps until the screen is no
		// longer on top, giving up after 500 rounds.
		for (int i = 0; i < 500 && Play.top() == screen; i++) {
			Play.frames(1);
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
			}
		}
	}

	/** A pack takes two messages. */
	static void buy(SmsScreen screen) {
		Play.scene().add(screen);
		for (int i = 0; i < 2; i++) {
			send(screen);
			if (Play.top() instanceof MessageBox) {
				Play.press(16);
			}
		}
	}

	public static class Unpaid implements Runnable {
		public void run() {
			Play.start(new WorldScreen());
			Play.press(32);
			assertTrue(Play.top() instanceof FeatureMenu);
			Play.press(2);
			Play.press(2);
			Play.press(16);
			SmsScreen screen = (SmsScreen) Play.top();
			Hashtable pack = SmsStore.loadSmsInfo(2);
			assertTrue(text(screen).indexOf((String) pack.get("message")) >= 0);
			assertTrue(text(screen).indexOf("cần gửi" + pack.get("count") + "SMS") >= 0);

			// Unpaid, the send fails: the failure message shows, no message is counted and feature
			// 2 stays shut.
			send(screen);
			assertTrue(Play.top() instanceof MessageBox);
			assertEquals("Không thể gửi tin nhắn！", text((Panel) Play.top()));
			assertFalse(GameData.isFeature2Open());
			assertEquals(0, GameData.getSentCount(0));
			Play.press(16);
			Play.press(64);
			assertTrue(Play.top() instanceof FeatureMenu);
			assertFalse(SmsScreen.open);
		}
	}

	public static class PaidFeatures implements Runnable {
		public void run() {
			byte[] before = Saves.take();
			SmsSender.setPaid(true);
			try {
				Play.start(new Scene());
				SmsScreen screen = new SmsScreen(0);
				Play.scene().add(screen);
				// Pack 0 needs two messages: the first only makes the count 1, the second opens
				// feature 2, resets the count to 0 and clears SmsScreen.open.
				send(screen);
				assertEquals("Gửi tin nhắn SMS thành công！", text((Panel) Play.top()));
				assertEquals(1, GameData.getSentCount(0));
				assertFalse(GameData.isFeature2Open());
				Play.press(16);
				send(screen);
				assertTrue(GameData.isFeature2Open());
				assertEquals(0, GameData.getSentCount(0));
				assertFalse(SmsScreen.open);
				Play.press(16);

				// Between them, packs 3, 4, 6 and 7 open features 5, 4 and 3 and the full version,
				// and getMaxCount reads 15 afterwards.
				buy(new SmsScreen(3));
				buy(new SmsScreen(4));
				buy(new SmsScreen(6));
				buy(new SmsScreen(7));
				assertTrue(GameData.isFeature5Open() && GameData.isFeature4Open() && GameData.isFeature3Open()
						&& GameData.isFullVersion());
				assertEquals(15, GameData.getMaxCount());

				// each opening was saved: the older save shuts them, this one opens them again
				byte[] after = Saves.take();
				// Restoring the older save shuts the full version and restoring the newer reopens
				// everything, so each opening reached the save.
				Saves.restore(before);
				assertFalse(GameData.isFullVersion());
				Saves.restore(after);
				assertTrue(GameData.isFeature2Open() && GameData.isFeature5Open() && GameData.isFeature4Open()
						&& GameData.isFeature3Open() && GameData.isFullVersion());
			} finally {
				SmsSender.setPaid(false);
				Saves.restore(before);
			}
		}
	}

	public static class PaidPurchases implements Runnable {
		public void run() {
			byte[] before = Saves.take();
			SmsSender.setPaid(true);
			try {
				// A fresh save gives an empty first bag cell, where pack 1 puts template 5.
				GameData.saveStatue(0);
				Play.start(new Scene());
				buy(new SmsScreen(1, new Equipment(5)));
				Equipment owned = GameData.getBagItem(0, 0);
				assertEquals(5, owned.getIndex());

				int upgrades = GameData.getSkills().getSkillLevel(0);
				// Pack 2 enhances the given item straight to 20 and adds one to record 0, the
				// count of ultimate enhances.
				buy(new SmsScreen(2, owned));
				assertEquals(20, owned.getUpgradeLevel());
				assertEquals(upgrades + 1, GameData.getSkills().getSkillLevel(0));

				Hero hero = GameData.getPlayer();
				// Spending a point, raising a skill, zeroing skill points and binding the skill to
				// hotkey 0 give the reset pack something to undo: afterwards 5 stat points and 1
				// skill point are back, the skill is level 0 and the hotkey is empty.
				hero.spend(0);
				Cursor skill = GameData.getSkill(0);
				skill.levelUp();
				hero.setSkillPoints(0);
				GameData.assignSkillKey(skill, 0);
				buy(new SmsScreen(5));
				assertEquals(5, hero.getStatPoints());
				assertEquals(1, hero.getSkillPoints());
				assertEquals(0, skill.getLevel());
				assertTrue(GameData.getHotkeySkill(0).isEmpty());

				// Pack 9 unlocks only the first extra class, switches the player to class 1 at
				// difficulty 0 and leaves a LoadingScene on top.
				buy(new SmsScreen(9));
				assertTrue(GameData.isFirstUnlocked());
				assertFalse(GameData.isSecondUnlocked());
				assertEquals(1, GameData.getPlayer().getClassIndex());
				assertEquals(0, GameData.getDifficulty());
				assertTrue(Play.top() instanceof LoadingScene);
			} finally {
				SmsSender.setPaid(false);
				Saves.restore(before);
			}
		}
	}
}
