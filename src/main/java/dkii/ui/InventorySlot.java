package dkii.ui;

import app.engine.core.ui.Widget;
import app.graphics.OffsetGraphics;
import game.equipment.Hero;
import game.equipment.Tables;

/**
 * One of the four raisable stats: an 11x11 plus box, then the stat's name and value.
 */
public final class InventorySlot extends Widget {
	private int stat;
	private int value;

	public InventorySlot(Hero player, int stat, int x, int y) {
		super(x, y, 11, 11);
		this.stat = stat;
		refresh(player);
	}

	/**
	 * The value is cached; call this after the hero's points change, or the label keeps showing
	 * the old number.
	 */
	public final void refresh(Hero player) {
		value = player.getBaseStat(stat);
	}

	public final void paint(OffsetGraphics g) {
		int x = getX();
		int y = getY();
		g.setColor(0xDEC15A);
		g.drawRect(x, y, 10, 10);
		g.drawLine(x + 2, y + 5, x + 8, y + 5);
		g.drawLine(x + 5, y + 2, x + 5, y + 8);
		// The label is drawn to the right of the 11x11 bounds.
		g.drawOutlinedText(Tables.names[Tables.STATS + stat] + ": " + value, x + 16, y + 6, 6, 0xAB5102, 0xF7E4BF);
	}
}
