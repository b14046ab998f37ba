package game.equipment;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;

/**
 * The tab of one bag page under the bag grid: bright while its page is open, dark while it is
 * closed, grey while the page is locked.
 */
public final class TabSlot extends Widget
{
	private BagTab tab;

	public TabSlot(BagTab tab, int x, int y)
	{
		super(x, y, 20, 20);
		this.tab = tab;
	}

	public final BagTab getTab()
	{
		return this.tab;
	}

	public final void paint(OffsetGraphics g)
	{
		// Locked is checked before closed, so a locked page is grey whatever else holds.
		if (!this.tab.isUnlocked())
		{
			g.setColor(0x646464);
		}
		else if (this.tab.isClosed())
		{
			g.setColor(0x5A2800);
		}
		else
		{
			g.setColor(0xAB5102);
		}

		// The 16 by 16 square sits 2 pixels inside the 20 by 20 widget: fill first, then the
		// outline.
		g.fillRect(getX() + 2, getY() + 2, 16, 16);
		g.setColor(0xF7E4BF);
		g.drawRect(getX() + 2, getY() + 2, 16, 16);
	}
}
