/*
 * Buy-and-sell screen built on InventoryWindow. It adds a gold counter, a price preview and a
 * 24-cell grid of wares to the list panel, and links the list's bottom row to the bag's top row
 * for cursor movement. The wares come from Equipment.findInRange over a 15-level band for the
 * player's level and class; when there are more than 24, a random 24 are shown. selectIndex keeps
 * the preview on the item under the cursor, in buying mode only for the list, and confirm opens a
 * menu whose row depends on the panel.
 */
package dkii.shop;

import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;
import game.render.MathUtil;
import game.equipment.Equipment;
import game.equipment.GameData;
import app.ui.panel.CounterPanel;
import app.ui.panel.ItemCell;
import app.ui.panel.TogglePanel;
import dkii.ui.ItemActionMenu;

import java.util.Vector;

public final class ShopWindow extends InventoryWindow
{
	public final void onCommand(ActionHandler source, String command)
	{
		// These two strings equal the first label of the list menu row and the second label of the
		// bag row, so gold is re-read after those two actions.
		if(command.equals("\u8D2D\u4E70") || command.equals("\u5356\u51FA"))
			goldLabel.getCountLabel().setText(String.valueOf(GameData.getGold()));
	}

	public final void moveCursor(int i)
	{
		// Reached only from InventoryWindow.selectIndex while the list panel owns the cursor.
		getCursor().setPosition(itemSlots[i].getX() - 2, itemSlots[i].getY() - 2);
	}

	public final boolean onKeyPressed(int type, int key)
	{
		// The list grid is 8 wide and holds indices 0..23. A handled move returns early, while
		// every other key still reaches InventoryWindow.onKeyPressed.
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
							if(getCursor().getParent() == getListPanel())
							{
								// Up stays inside the list unless the cursor is on the top row
								// (index <= 7). From bag cells 0-3, up jumps to the list's bottom
								// row, so bag 2 goes to list 18.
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
								// Down from the list's bottom row reaches the bag only in columns
								// 0-3, so list 19 goes to bag 3. Columns 4-7 fall to the base
								// handler, which does nothing while the list owns the cursor.
								if(getSelectedIndex() >= 16)
								{
									if(getSelectedIndex() % 8 < 4)
									{
										getBagPanel().add(getCursor());
										selectIndex(getSelectedIndex() % 8);
										return false;
									}
								} else
								{
									// No early return here, so the base onKeyPressed also runs with the
									// cursor already moved.
									selectIndex(getSelectedIndex() + 8);
								}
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
							// Confirm picks the menu row by panel: bag items get row 1, equipped
							// items row 2, and list wares row 0. An empty cell opens nothing.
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
								// An unlocked, closed tab becomes the only open one, and the 16
								// bag cells reload from it.
								if(getTabSlot(getSelectedIndex()).getTab().isUnlocked() && getTabSlot(getSelectedIndex()).getTab().isClosed())
								{
									for(int j = 0; j < 4; j++)
										getTabSlot(j).getTab().close();
									getTabSlot(getSelectedIndex()).getTab().open();
									for(int j = 0; j < 16; j++)
										getBagSlot(j).setItem(GameData.getBagItem(getSelectedIndex(), j));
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
		getListPanel().add(new TextButton("\u6240\u6301\u91D1\u5E01", 8, 22, 36, 11227394, 16245951, true));
		getListPanel().add((goldLabel = new CounterPanel(GameData.getGold(), 80, 20)));
		getListPanel().add((itemPreview = new TogglePanel(getBagSlot(0).getItem(), 8, 28)));
		// List cell m sits at x = 10 + (m % 8) * 22 and y = gridTop + (m / 8) * 22, so cell 13 is
		// at (120, gridTop + 22).
		int gridTop = getListPanel().getHeight() - 8 - 10 - 32 - 24;
		itemSlots = new ItemCell[24];

		int minLevel, maxLevel;
		int difficulty = GameData.getDifficulty();
		if(difficulty == 0)
		{
			// Difficulty 0 caps the lower level bound at 45. Either way, the range is 15 levels
			// wide.
			minLevel = Math.min(45, GameData.getPlayer().getLevel());
			// A level-50 player gets 45 to 60 here. On other difficulties the same player gets 50
			// to 65.
			maxLevel = minLevel + 15;
		} else
		{
			minLevel = GameData.getPlayer().getLevel();
			maxLevel = minLevel + 15;
		}

		Vector candidates;
		if((candidates = Equipment.findInRange(minLevel, maxLevel, GameData.getPlayer().getClassIndex(), difficulty)).size() <= itemSlots.length)
		{
			// When the candidates fit, they fill the cells in order and the rest get a new empty
			// Equipment, so every cell holds an item.
			for(int m = 0; m < itemSlots.length; m++)
				if(m < candidates.size())
					getListPanel().add((itemSlots[m] = new ItemCell((Equipment)candidates.elementAt(m), 10 + m % 8 * 22, gridTop + m / 8 * 22)));
				else
					getListPanel().add((itemSlots[m] = new ItemCell(new Equipment(), 10 + m % 8 * 22, gridTop + m / 8 * 22)));

		} else
		{
			// more candidates than slots: pick a random subset without repeats
			for(int m = 0; m < itemSlots.length; m++)
			{
				// Removing the picked element shrinks the range for the next pick. This modifies
				// the Vector returned by findInRange.
				int n = MathUtil.randomBelow(candidates.size());
				getListPanel().add((itemSlots[m] = new ItemCell((Equipment)candidates.elementAt(n), 10 + m % 8 * 22, gridTop + m / 8 * 22)));
				candidates.removeElementAt(n);
			}
		}
	}

	public final void selectIndex(int i)
	{
		super.selectIndex(i);
		// itemPreview is null during super.onEnter's first selectIndex call, because it is created
		// afterwards.
		if(itemPreview != null)
		{
			if(getCursor().getParent() == getBagPanel())
			{
				itemPreview.setBuying(false);
				itemPreview.updateValue(getBagSlot(i).getItem());
				return;
			}

			if(getCursor().getParent() == getEquipPanel())
			{
				itemPreview.setBuying(false);
				itemPreview.updateValue(getEquipSlot(i).getItem());
				return;
			}

			if(getCursor().getParent() == getListPanel())
			{
				itemPreview.setBuying(true);
				itemPreview.updateValue(itemSlots[i].getItem());
			}
		}
	}

	public ShopWindow()
	{
		super("\u4E70\u5356\u88C5\u5907");
		setTitles(null, "\u8FD4\u56DE");
	}

	private static final String menuLabels[][] = {
		{
			"\u8D2D\u4E70", "\u67E5\u770B", "\u8FD4\u56DE"
		}, {
			"\u67E5\u770B", "\u5356\u51FA", "\u88C5\u5907", "\u4E22\u5F03", "\u8FD4\u56DE"
		}, {
			"\u67E5\u770B", "\u8FD4\u56DE"
		}
	};
	private CounterPanel goldLabel;
	private TogglePanel itemPreview;
	private ItemCell itemSlots[];
}
