/*
 * Lets the player choose a quantity from zero up to GameData.getMaxCount() minus the owned count,
 * and charges 20 gold per unit on confirm. onEnter resets the count and rebuilds the content panel
 * with rows for gold, price and count. setCount keeps the count and price labels in step, and
 * onKeyPressed either changes the count or completes the purchase and closes.
 */
package dkii.shop;

import app.graphics.GameLoop;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;
import game.equipment.GameData;
import app.ui.panel.CounterPanel;
import dkii.ui.Border;
import dkii.ui.MessageBox;

public final class BuyQuantityDialog extends PlainWindow
{
	public BuyQuantityDialog()
	{
		setTitles(null, "\u8FD4\u56DE");
		// (h - 100) >> 1 centres the 100-pixel dialog vertically, because subtraction binds
		// tighter than the shift. A 320-pixel screen gives y = 110.
		setBounds(0, GameLoop.getInstance().getHeight() - 100 >> 1, GameLoop.getInstance().getWidth(), 100);
	}

	protected final void onEnter(Panel panel)
	{
		super.onEnter(panel);
		// The count restarts at zero on every entry, so the price row below also starts at 0.
		count = 0;
		add((contentPanel = new Panel(0, 0, getWidth(), getHeight())));
		contentPanel.add(new Border(0, 0, contentPanel.getWidth(), contentPanel.getHeight()));

		contentPanel.add(new TextButton("\u6240\u6301\u91D1\u5E01", 12, 28, 36, 11227394, 16245951, true));
		contentPanel.add(new CounterPanel(GameData.getGold(), 80, 26));
		contentPanel.add(new TextButton("\u8D2D\u4E70\u4EF7\u683C", 12, 48, 36, 11227394, 16245951, true));
		contentPanel.add((priceLabel = new CounterPanel(count * 20, 80, 46)));
		contentPanel.add(new TextButton("\u8D2D\u4E70\u6570\u91CF", 12, 68, 36, 11227394, 16245951, true));

		// The label reads "< count/remaining >". With a max of 99 and 10 owned, it opens as "<
		// 0/89 >".
		contentPanel.add((countLabel = new TextButton((new StringBuffer()).
			append("< ").
			append(count).
			append("/").
			append(GameData.getMaxCount() - GameData.getOwnedCount()).
			append(" >").
			toString(), 120, 68, 33, 11227394, 16245951, true)));
		setTitles("\u786E\u5B9A", "\u8FD4\u56DE");
	}

	private void setCount(int i)
	{
		count = i;
		countLabel.setText((new StringBuffer()).
			append("< ").
			append(count).
			append("/").
			append(GameData.getMaxCount() - GameData.getOwnedCount()).
			append(" >").
			toString());
		// each unit costs 20 gold
		priceLabel.setCount(count * 20);
	}

	public final boolean onKeyPressed(int type, int key)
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
						// With enough gold, the price is spent and the count is added, then
						// control falls through into the close case. With too little gold, a
						// message box appears and the dialog stays open. A count of 0 costs 0 and
						// simply closes.
						int price = count * 20;
						if(GameData.getGold() >= price)
						{
							GameData.spendGold(price);
							GameData.setOwnedCount(GameData.getOwnedCount() + count);
						}
						else
						{
							getRoot().add(new MessageBox("\u91d1\u5e01\u4e0d\u591f"));
							break;
						}
					case 64:
						setActive(false);
						break;
				}
				break;
			case 2:
				switch(key)
				{
					default:
						break;
					case 1:
					case 2048:
						setCount(0);
						break;
					case 2:
					case 131072:
						// This jumps straight to the remaining capacity. The next two cases step
						// by one, clamped to 0 and to that capacity.
						setCount(GameData.getMaxCount() - GameData.getOwnedCount());
						break;
					case 4:
					case 8192:
						if(count > 0)
							setCount(count - 1);
						break;
					case 8:
					case 32768:
						if(count < GameData.getMaxCount() - GameData.getOwnedCount())
							setCount(count + 1);
						break;
				}
				break;
		}
		return false;
	}

	private Panel contentPanel;
	private CounterPanel priceLabel;
	private int count;
	private TextButton countLabel;
}
