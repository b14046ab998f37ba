package dkii.ui;

import dkii.shop.InventoryWindow;
import game.equipment.Equipment;
import game.equipment.GameData;

/**
 * The bag tab of the in-game menu: the bag pages and the worn items, with the actions on an item,
 * and the page tabs.
 */
public final class BagScreen extends InventoryWindow {
	/**
	 * Row 0 is for bag items, row 1 for worn items.
	 */
	private static final String[][] actionLabels = { { "查看", "装备", "丢弃", "返回" }, { "查看", "返回" } };

	public BagScreen() {
		super("Hành trang");
		setTitles(null, "Trở lại");
	}

	public final boolean onKeyPressed(int type, int key) {
		// Confirm, 5 and the left soft key act alike, only in state 1 and on a press; the
		// superclass gets every key afterwards.
		if (getState() == 1 && type == 1 && (key == 16 || key == 32 || key == 0x4000)) {
			if (getCursor().getParent() == getBagPanel()) {
				Equipment item = getBagSlot(getSelectedIndex()).getItem();
				// An empty slot opens no menu.
				if (!item.isEmpty()) {
					getRoot().add(new ItemActionMenu(this, actionLabels[0], getCursor().getScreenX(), getCursor().getScreenY(), item));
				}
			} else if (getCursor().getParent() == getEquipPanel()) {
				Equipment item = getEquipSlot(getSelectedIndex()).getItem();
				if (!item.isEmpty()) {
					// Worn items get no equip or drop.
					getRoot().add(new ItemActionMenu(this, actionLabels[1], getCursor().getScreenX(), getCursor().getScreenY(), item));
				}
			} else if (getCursor().getParent() == getTabPanel()) {
				// An unlocked page that is not open yet is opened and shown in the bag grid.
				if (getTabSlot(getSelectedIndex()).getTab().isUnlocked() && getTabSlot(getSelectedIndex()).getTab().isClosed()) {
					// All four tabs are closed first so only the chosen one stays open; then the
					// 16 slots take that page's items.
					for (int i = 0; i < 4; i++) {
						getTabSlot(i).getTab().close();
					}
					getTabSlot(getSelectedIndex()).getTab().open();
					for (int j = 0; j < 16; j++) {
						getBagSlot(j).setItem(GameData.getBagItem(getSelectedIndex(), j));
					}
				}
			}
		}
		return super.onKeyPressed(type, key);
	}
}
