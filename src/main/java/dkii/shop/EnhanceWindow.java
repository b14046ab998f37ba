/*
 * Equipment enhancement screen built on InventoryWindow. It adds a gold counter and an enhancement
 * preview to the list panel, keeps the preview on the item under the cursor, and opens an action
 * menu on confirm. Bag items get the first menu row and equipped items the second. After a command
 * equal to the shared first label of those rows, the gold counter is re-read from GameData.
 */
package dkii.shop;

import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;
import game.equipment.Equipment;
import game.equipment.GameData;
import app.ui.panel.CounterPanel;
import app.ui.panel.EnhancePreview;
import dkii.ui.ItemActionMenu;

public final class EnhanceWindow extends InventoryWindow
{
	protected final void onEnter(Panel panel)
	{
		super.onEnter(panel);
		getListPanel().add(new TextButton("\u6240\u6301\u91D1\u5E01", 8, 22, 36, 11227394, 16245951, true));
		getListPanel().add(goldLabel = new CounterPanel(GameData.getGold(), 80, 20));
		// The preview starts on bag cell 0, matching the selectIndex(0) made in super.onEnter.
		getListPanel().add(enhancePreview = new EnhancePreview(getBagSlot(0).getItem(), 8, 28));
	}

	public final void onCommand(ActionHandler source, String command)
	{
		// The compared string is the same literal as the first entry of both menu rows, so only
		// that action refreshes the gold shown.
		if(command.equals("\u5F3A\u5316"))
			goldLabel.getCountLabel().setText(String.valueOf(GameData.getGold()));
	}

	public final void selectIndex(int i)
	{
		super.selectIndex(i);
		// enhancePreview is still null during super.onEnter's initial selectIndex. Tab selection
		// does not update the preview.
		if(enhancePreview != null)
		{
			if(getCursor().getParent() == getBagPanel())
			{
				enhancePreview.updateValue(getBagSlot(i).getItem());
				return;
			}

			if(getCursor().getParent() == getEquipPanel())
				enhancePreview.updateValue(getEquipSlot(i).getItem());
		}
	}

	public final boolean onKeyPressed(int type, int key)
	{
		// Only the confirm keys are handled here. All navigation falls through to
		// InventoryWindow.onKeyPressed.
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
						case 16:
						case 32:
						case 16384:
							// An empty cell opens no menu. The menu is placed at the cursor's
							// screen coordinates.
							if(getCursor().getParent() == getBagPanel())
							{
								Equipment equipment;
								if(!(equipment = getBagSlot(getSelectedIndex()).getItem()).isEmpty())
									getRoot().add(new ItemActionMenu(this, menuLabels[0], 
										getCursor().getScreenX(), getCursor().getScreenY(), equipment));
							}
							else if(getCursor().getParent() == getEquipPanel())
							{
								Equipment equipment;
								if(!(equipment = getEquipSlot(getSelectedIndex()).getItem()).isEmpty())
									getRoot().add(new ItemActionMenu(this, menuLabels[1], 
										getCursor().getScreenX(), getCursor().getScreenY(), equipment));
							}
							else if(getCursor().getParent() == getTabPanel())
							{
								// A tab switches only when it is unlocked and currently closed.
								// All four tabs close, the chosen one opens, and all 16 bag cells
								// reload from it. Choosing the tab that is already open does
								// nothing.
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
							break;
					}
					break;
			}
		}
		// The base handler has no case for the confirm keys, so passing them on as well changes
		// nothing further there.
		return super.onKeyPressed(type, key);
	}

	public EnhanceWindow()
	{
		super("\u88C5\u5907\u5f3A\u5316");
		setTitles(null, "\u8FD4\u56DE");
	}

	private static final String menuLabels[][] = {
		{
			"\u5F3A\u5316", "\u67E5\u770B", "\u88C5\u5907", "\u4E22\u5F03", "\u8FD4\u56DE"
		}, {
			"\u5F3A\u5316", "\u67E5\u770B", "\u8FD4\u56DE"
		}
	};
	private CounterPanel goldLabel;
	private EnhancePreview enhancePreview;
}
