/*
 * Checks each town shop through its inventory window: the warehouse, trading, enhancing,
 * appraisal, gambling and potions. open sets up a warrior in town with only bag page 0 open and
 * walks to an NPC's menu entry. item puts a template into the first bag cell, act picks an entry
 * of the cell's action menu, and counter reads the gold shown. Key 1 moves up, 2 down, 8 right and
 * 16 confirms.
 */
package dkii.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import app.engine.core.ui.Panel;
import app.graphics.OffsetGraphics;
import app.ui.panel.CounterPanel;
import app.ui.panel.ItemCell;
import app.ui.panel.TogglePanel;
import dkii.town.TownTest;
import dkii.ui.ChoiceMenu;
import dkii.ui.MessageBox;
import game.equipment.Equipment;
import game.equipment.GameData;
import harness.Emulator;
import harness.Play;

public class ShopTest {
	/**
	 * Key sequences handed to TownTest.go to reach each NPC; IRENE and FORGE start with CASINO's
	 * key.
	 */
	static final int[] WAREHOUSE = { 1 }, CASINO = { 8 }, IRENE = { 8, 1 }, FORGE = { 8, 1, 4 };

	@Test
	public void warehouseTakesBagItemsInUntilFullAndGivesThemBack() throws Exception {
		Emulator.run(Warehouse.class);
	}

	@Test
	public void buyingNeedsGoldAndABagPlaceAndSellingPaysAQuarter() throws Exception {
		Emulator.run(Trade.class);
	}

	@Test
	public void enhanceCostsGoldAlwaysTakesAtZeroDegradesOnlyFromTenAndStopsAtTwenty() throws Exception {
		Emulator.run(Enhance.class);
	}

	@Test
	public void appraisalCostsGoldAndIsOfferedOnce() throws Exception {
		Emulator.run(Appraise.class);
	}

	@Test
	public void gambleCostsFiveTimesTheValueAndRollsANewItemInTheCell() throws Exception {
		Emulator.run(Gamble.class);
	}

	@Test
	public void potionsCostTwentyEachUpToTheCapThenTheShopSaysFull() throws Exception {
		Emulator.run(Potions.class);
	}

	/** A warrior after the tutorial, with the gold and the first bag page shown, in the window of the NPC's entry. */
	public static InventoryWindow open(int[] npc, int entry, int gold) {
		TownTest.town(5, 1);
		// All four tabs are closed and then tab 0 opened, so the window shows bag page 0 whatever
		// state the last test left.
		for (int i = 0; i < 4; i++) {
			GameData.getTab(i).close();
		}
		GameData.getTab(0).open();
		GameData.addGold(gold);
		TownTest.go(npc);
		choose(entry);
		Play.frames(8);
		return (InventoryWindow) Play.top();
	}

	static void choose(int entry) {
		for (int i = 0; i < entry; i++) {
			Play.press(2);
		}
		Play.press(16);
	}

	/** Opens the actions of the cell under the cursor and picks one; a message that opens is closed. */
	public static boolean act(int entry) {
		Play.press(16);
		choose(entry);
		boolean message = Play.top() instanceof MessageBox;
		if (message) {
			Play.press(16);
		}
		// True means a message box opened, as on refusals and on some successes; it is already
		// closed on return.
		return message;
	}

	static void press(int key, int times) {
		for (int i = 0; i < times; i++) {
			Play.press(key);
		}
	}

	static Object child(Panel panel, Class type, int index) {
		for (int i = 0; i < panel.getChildCount(); i++) {
			// index counts down only on matches, so 0 gives the first child of the type and 16 the
			// seventeenth.
			if (type.isInstance(panel.getChild(i)) && index-- == 0) {
				return panel.getChild(i);
			}
		}
		return null;
	}

	static String counter(InventoryWindow window) {
		return (String) TownTest.field(((CounterPanel) child(window.getListPanel(), CounterPanel.class, 0)).getCountLabel(), "text");
	}

	static Equipment item(int template) {
		Equipment item = GameData.getBagItem(0, 0);
		// The bag cell itself is returned, so later checks see what the shop does to that cell.
		item.copyFrom(new Equipment(template));
		return item;
	}

	public static class Warehouse implements Runnable {
		public void run() {
			open(WAREHOUSE, 0, 0);
			Equipment item = item(0);
			act(0);
			assertTrue(item.isEmpty());
			assertEquals(0, GameData.getStoreItem(0).getIndex());
			// up into the last row of the store, then up to its first cell
			press(1, 6);
			act(0);
			assertEquals(0, item.getIndex());
			assertTrue(GameData.getStoreItem(0).isEmpty());
			// After 48 more stores the act on the bag cell leaves the item in place.
			for (int i = 0; i < 48; i++) {
				GameData.storeItem(item);
			}
			press(2, 6);
			act(0);
			assertEquals(0, item.getIndex());
		}
	}

	public static class Trade implements Runnable {
		public void run() {
			InventoryWindow window = open(FORGE, 0, 0);
			press(1, 3);
			Equipment ware = ((ItemCell) child(window.getListPanel(), ItemCell.class, 0)).getItem();
			int value = ware.getValue();
			assertTrue(act(0));
			assertTrue(GameData.getBagItem(0, 0).isEmpty());
			GameData.addGold(value);
			assertTrue(act(0));
			assertEquals(ware.getIndex(), GameData.getBagItem(0, 0).getIndex());
			assertEquals(0, GameData.getGold());
			assertEquals("0", counter(window));
			// Fills the bag until addToBag fails, so the next paid buy is refused for lack of room
			// and keeps the gold.
			while (GameData.addToBag(ware)) {
			}
			GameData.addGold(value);
			assertTrue(act(0));
			assertEquals(value, GameData.getGold());
			// down to the first bag cell, and sell what lies there
			press(2, 3);
			act(1);
			assertTrue(GameData.getBagItem(0, 0).isEmpty());
			// Selling pays a quarter, rounded down: with a ware worth 102 and 102 gold held, the
			// sale leaves 102 + 25 = 127.
			assertEquals(value + value / 4, GameData.getGold());
			assertEquals(String.valueOf(value + value / 4), counter(window));
		}
	}

	public static class Enhance implements Runnable {
		public void run() {
			InventoryWindow window = open(FORGE, 1, 0);
			Equipment item = item(0);
			int price = item.getValue();
			act(0);
			assertEquals(0, item.getUpgradeLevel());
			GameData.addGold(price);
			act(0);
			assertEquals(1, item.getUpgradeLevel());
			assertEquals("0", counter(window));
			// At +20 the enhance neither changes the item nor charges, so the paid price stays.
			item.setMaxUpgrade();
			GameData.addGold(price);
			act(0);
			assertEquals(20, item.getUpgradeLevel());
			assertEquals(price, GameData.getGold());
			// a failure keeps +9, and takes 1 to 3 levels from +10
			boolean[] failed = new boolean[2];
			for (int i = 0; i < 400 && !(failed[0] && failed[1]); i++) {
				// Tries alternate between +9 and +10 on a fresh item upgraded by hand, at most 400
				// times, until each has failed once.
				int from = 9 + i % 2;
				item.copyFrom(new Equipment(0));
				for (int k = 0; k < from; k++) {
					item.upgrade();
				}
				GameData.addGold(price);
				act(0);
				int level = item.getUpgradeLevel();
				// Success gives from + 1; a failure keeps +9 at 9, while from +10 it drops to
				// between 7 and 9.
				assertTrue(level == from + 1 || (from == 9 ? level == 9 : level >= 7 && level <= 9));
				failed[from - 9] |= level <= from;
			}
			assertTrue(failed[0] && failed[1]);
		}
	}

	public static class Appraise implements Runnable {
		public void run() {
			InventoryWindow window = open(IRENE, 1, 0);
			Equipment item = item(0);
			// Appraisal is priced by getRankValue, not by getValue.
			int price = item.getRankValue();
			act(0);
			assertTrue(!item.isRolled());
			GameData.addGold(price);
			act(0);
			assertTrue(item.isRolled());
			assertEquals("0", counter(window));
			Play.press(16);
			ChoiceMenu menu = (ChoiceMenu) Play.top();
			// Once appraised, the action menu opens with the view entry first, so appraisal is not
			// offered again.
			assertEquals("查看", menu.getItem(0).getText());
			// made selectable again, the menu closes on the right soft key
			menu.setSelectable(false);
			menu.setSelectable(true);
			Play.press(64);
			assertTrue(menu != Play.top());
		}
	}

	public static class Gamble implements Runnable {
		public void run() {
			InventoryWindow window = open(CASINO, 0, 0);
			press(1, 1);
			ItemCell cell = (ItemCell) child(window.getListPanel(), ItemCell.class, 16);
			Equipment ware = cell.getItem();
			// One gold short of five times the value: a ware worth 30 gets 149 gold and the gamble
			// is refused.
			GameData.addGold(ware.getValue() * 5 - 1);
			assertTrue(act(0));
			assertTrue(GameData.getBagItem(0, 0).isEmpty());
			ware = cell.getItem();
			assertSame(ware, ((TogglePanel) child(window.getListPanel(), TogglePanel.class, 0)).getEquipment());
			// Tops the gold up to exactly five times the value, whatever remains.
			GameData.addGold(ware.getValue() * 5 - GameData.getGold());
			act(0);
			assertEquals(ware.getIndex(), GameData.getBagItem(0, 0).getIndex());
			assertEquals("0", counter(window));
			// A won gamble puts the ware into the bag and a new item into the cell.
			assertNotSame(ware, cell.getItem());
			// the preview's doubling and hiding can be undone
			TogglePanel preview = (TogglePanel) child(window.getListPanel(), TogglePanel.class, 0);
			// With buying set and fivefold off, the preview's value label shows the plain value.
			preview.setBuying(true);
			preview.setFivefold(false);
			preview.updateValue(ware);
			assertEquals(String.valueOf(ware.getValue()), TownTest.field(TownTest.field(preview, "valueLabel"), "text"));
			preview.hide(true);
			int[] hidden = pixels(preview);
			preview.hide(false);
			assertTrue(!Arrays.equals(hidden, pixels(preview)));
		}

		private static int[] pixels(TogglePanel panel) {
			Image image = Image.createImage(240, 320);
			panel.paint(new OffsetGraphics(image.getGraphics()));
			int[] rgb = new int[240 * 320];
			image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
			return rgb;
		}
	}

	public static class Potions implements Runnable {
		public void run() {
			TownTest.town(5, 1);
			int max = GameData.getMaxCount();
			// Potions cost 20 each and the gold is one short of a full load: with a cap of 10,
			// that is 199 against 200.
			GameData.addGold(max * 20 - 1);
			TownTest.go(IRENE);
			Play.press(16);
			Play.frames(1);
			assertTrue(Play.top() instanceof BuyQuantityDialog);
			// right holds count up; it stops at the room left
			for (int i = 0; i <= max; i++) {
				// Action type 2 is a held key, as in WorldMapTest.hold; max + 1 steps try to pass
				// the cap.
				Play.scene().handleKey(2, 8);
			}
			Play.press(16);
			assertTrue(Play.top() instanceof MessageBox);
			Play.press(16);
			assertEquals(0, GameData.getOwnedCount());
			GameData.addGold(1);
			// One more gold makes exactly max times 20, so the same confirm now buys max and
			// leaves 0 gold.
			Play.press(16);
			assertEquals(max, GameData.getOwnedCount());
			assertEquals(0, GameData.getGold());
			Play.frames(8);
			// With no steps the player stays at the seller, and confirming again with the cap
			// reached opens a message.
			TownTest.go(new int[0]);
			Play.press(16);
			assertTrue(Play.top() instanceof MessageBox);
		}
	}
}
