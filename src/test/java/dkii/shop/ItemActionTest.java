/*
 * Checks the bag actions of the warehouse window: equipping is refused by profession or by level,
 * a swap moves the upgrade to the worn slot while the stat preview rises, and viewing and dropping
 * work. Also checks how the bag tabs react to confirm.
 */
package dkii.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dkii.town.TownTest;
import dkii.ui.ItemDetailScreen;
import dkii.ui.LoadGameScreen;
import game.equipment.Equipment;
import game.equipment.GameData;
import game.equipment.Tables;
import harness.Emulator;
import harness.Play;

public class ItemActionTest {
	@Test
	public void bagItemsAreViewedEquippedForProfessionAndLevelAndDropped() throws Exception {
		Emulator.run(Actions.class);
	}

	@Test
	public void anUnlockedBagTabShowsItsPageAndALockedOneStaysShut() throws Exception {
		Emulator.run(Tabs.class);
	}

	public static class Actions implements Runnable {
		public void run() {
			ShopTest.open(ShopTest.WAREHOUSE, 0, 0);
			Equipment worn = GameData.getEquipItem(0);
			// a hunter's bow, then a warrior's sword of level 11: refused
			int[] refused = { 9, 27 };
			for (int i = 0; i < 2; i++) {
				ShopTest.item(refused[i]);
				// Each refused equip shows a message, which act closes and reports, and the worn
				// slot stays empty.
				assertTrue(ShopTest.act(2));
				assertTrue(worn.isEmpty());
			}
			worn.copyFrom(new Equipment(0));
			Equipment item = ShopTest.item(0);
			for (int i = 0; i < 3; i++) {
				item.upgrade();
			}
			// Equipping swaps: the +3 bag item goes to the worn slot and the bag cell gets the old
			// +0 one, so item now reads 0.
			ShopTest.act(2);
			LoadGameScreen screen = (LoadGameScreen) Play.top();
			assertEquals(3, worn.getUpgradeLevel());
			assertEquals(0, item.getUpgradeLevel());
			// The confirm screen keeps private before and after stat snapshots, and attack must be
			// higher after.
			Tables before = (Tables) TownTest.field(screen, "beforeState");
			Tables after = (Tables) TownTest.field(screen, "afterState");
			assertTrue(after.values[Tables.ATTACK] > before.values[Tables.ATTACK]);
			Play.press(16);
			Play.frames(1);
			ShopTest.act(1);
			assertTrue(Play.top() instanceof ItemDetailScreen);
			Play.press(64);
			Play.frames(1);
			ShopTest.act(3);
			assertTrue(item.isEmpty());
		}
	}

	public static class Tabs implements Runnable {
		public void run() {
			InventoryWindow window = ShopTest.open(ShopTest.WAREHOUSE, 0, 0);
			// down to the first tab, right to the second
			ShopTest.press(2, 4);
			Play.press(8);
			Play.press(16);
			// Confirming tab 1 shuts tab 0 and shows page 1 in the first cell.
			assertTrue(GameData.getTab(0).isClosed());
			assertSame(GameData.getBagItem(1, 0), window.getBagSlot(0).getItem());
			ShopTest.press(8, 2);
			Play.press(16);
			// The locked tab 3 stays shut when confirmed, and page 1 stays shown.
			assertTrue(GameData.getTab(3).isClosed());
			assertSame(GameData.getBagItem(1, 0), window.getBagSlot(0).getItem());
			// Puts back page 0 as the only open tab.
			GameData.getTab(1).close();
			GameData.getTab(0).open();
		}
	}
}
