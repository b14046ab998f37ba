/*
 * Treasure purchase screen built on InventoryWindow, with the same list-grid navigation and
 * confirm menus as ShopWindow but no gold counter. Its 24 list cells are filled in order from
 * Equipment.listForSkills for the current difficulty and the player's class. Cells past the size
 * of that list get empty Equipment, and candidates beyond 24 are not shown. The preview is created
 * hidden, and selectIndex keeps it on the item under the cursor, in buying mode only for the list.
 */
package dkii.shop;

import app.engine.core.ui.Panel;
import game.equipment.Equipment;
import game.equipment.GameData;
import app.ui.panel.ItemCell;
import app.ui.panel.TogglePanel;
import dkii.ui.ItemActionMenu;

import java.util.Vector;

public final class TreasureShopWindow extends InventoryWindow
{
	public final void moveCursor(int i)
	{
		// Called by InventoryWindow.selectIndex while the list panel owns the cursor, to place it
		// 2 pixels up and left of list cell i.
		getCursor().setPosition(itemSlots[i].getX() - 2, itemSlots[i].getY() - 2);
	}

	public final boolean onKeyPressed(int type, int key)
	{
		if(getState() == 1)
		{
			switch(type)
			{
				default:
					break;
				case 1:
					switch(key)
					{
						default:
							break;
						case 1:
						case 2048:
							// Up inside the list moves one row of 8. From bag cells 0-3 it jumps
							// to list cell column + 16.
							if(getCursor().getParent() == getListPanel())
							{
								if(getSelectedIndex() > 7)
								{
									selectIndex(getSelectedIndex() - 8);
									return false;
								}
							}
							else if(getCursor().getParent() == getBagPanel() && getSelectedIndex() < 4)
							{
								getListPanel().add(getCursor());
								selectIndex(getSelectedIndex() % 4 + 16);
								return false;
							}
							break;
						case 2:
						case 131072:
							if(getCursor().getParent() == getListPanel())
							{
								// Down from list cells 16-19 goes to bag cells 0-3, and cells
								// 20-23 do not move. Above the last row, down moves by 8 and, with
								// no return, also runs the base handler, which ignores a
								// list-owned cursor.
								if(getSelectedIndex() >= 16)
								{
									if(getSelectedIndex() % 8 < 4)
									{
										getBagPanel().add(getCursor());
										selectIndex(getSelectedIndex() % 8);
										return false;
									}
								}
								else
									selectIndex(getSelectedIndex() + 8);
							}
							break;
						case 4:
						case 8192:
							if(getCursor().getParent() == getListPanel() && getSelectedIndex() % 8 > 0)
							{
								selectIndex(getSelectedIndex() - 1);
								return false;
							}
							break;
						case 8:
						case 32768:
							if(getCursor().getParent() == getListPanel() && getSelectedIndex() % 8 < 7)
							{
								selectIndex(getSelectedIndex() + 1);
								return false;
							}
							break;
						case 16:
						case 32:
						case 16384:
							// Bag items open menu row 1, equipped items row 2 and list wares row
							// 0, each only when the cell is not empty.
							if(getCursor().getParent() == getBagPanel())
							{
								Equipment equipment;
								if(!(equipment = getBagSlot(getSelectedIndex()).getItem()).isEmpty())
									getRoot().add(new ItemActionMenu(this, menuLabels[1],
										getCursor().getScreenX(),
										getCursor().getScreenY(), equipment));
							}
							else if(getCursor().getParent() == getEquipPanel())
							{
								Equipment equipment;
								if(!(equipment = getEquipSlot(getSelectedIndex()).getItem()).isEmpty())
									getRoot().add(new ItemActionMenu(this, menuLabels[2],
										getCursor().getScreenX(),
										getCursor().getScreenY(), equipment));
							}
							else if(getCursor().getParent() == getTabPanel())
							{
								// Only an unlocked, closed tab switches. All four tabs close, the
								// chosen one opens, and the 16 bag cells reload from it.
								if(getTabSlot(getSelectedIndex()).getTab().isUnlocked())
								{
									if(getTabSlot(getSelectedIndex()).getTab().isClosed())
									{
										for(int j = 0; j < 4; j++)
											getTabSlot(j).getTab().close();
										getTabSlot(getSelectedIndex()).getTab().open();
										for(int j = 0; j < 16; j++)
											getBagSlot(j).setItem(GameData.getBagItem(getSelectedIndex(), j));
									}
								}
							}
							else if(getCursor().getParent() == getListPanel())
							{
								Equipment equipment;
								if(!(equipment = itemSlots[getSelectedIndex()].getItem()).isEmpty())
									getRoot().add(new ItemActionMenu(this, menuLabels[0],
										getCursor().getScreenX(),
										getCursor().getScreenY(), equipment));
							}
							break;
					}
					break;
			}
		}
		return super.onKeyPressed(type, key);
	}

	protected final void onEnter(Panel panel)
	{
		super.onEnter(panel);
		getListPanel().add((itemPreview = new TogglePanel(getBagSlot(0).getItem(), 8, 28)));
		itemPreview.hide(true);
		// Uses the same grid as ShopWindow: cell j is at (10 + (j % 8) * 22, gridTop + (j / 8) *
		// 22).
		int gridTop = getListPanel().getHeight() - 8 - 10 - 32 - 24;
		itemSlots = new ItemCell[24];
		Vector candidates = Equipment.listForSkills(GameData.getDifficulty(), GameData.getPlayer().getClassIndex());
		for(int j = 0; j < itemSlots.length; j++)
			if(j < candidates.size())
				getListPanel().add((itemSlots[j] = new ItemCell((Equipment)candidates.elementAt(j), 
						10 + j % 8 * 22, gridTop + j / 8 * 22)));
			else
				getListPanel().add((itemSlots[j] = new ItemCell(new Equipment(), 
						10 + j % 8 * 22, gridTop + j / 8 * 22)));
	}

	public final void selectIndex(int i)
	{
		super.selectIndex(i);
		// itemPreview is still null during the initial selection made by super.onEnter.
		if(itemPreview != null)
		{
			if(getCursor().getParent() == getBagPanel())
			{
				itemPreview.setBuying(false);
				itemPreview.updateValue(getBagSlot(i).getItem());
			}
			else if(getCursor().getParent() == getEquipPanel())
			{
				itemPreview.setBuying(false);
				itemPreview.updateValue(getEquipSlot(i).getItem());
			}
			else if(getCursor().getParent() == getListPanel())
			{
				itemPreview.setBuying(true);
				itemPreview.updateValue(itemSlots[i].getItem());
			}
		}
	}

	public TreasureShopWindow()
	{
		super("\u8D2D\u4E70\u5B9D\u7269");
	}

	private static final String[][] menuLabels = {
		{
			" \u8D2D\u4E70 ", "\u67E5\u770B", "\u8FD4\u56DE"
		},
		{
			"\u67E5\u770B", "\u88C5\u5907", "\u4E22\u5f03", "\u8FD4\u56DE"
		},
		{
			"\u67E5\u770B", "\u8fd4\u56de"
		}
	};
	private TogglePanel itemPreview;
	private ItemCell[] itemSlots;
}
