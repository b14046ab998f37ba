package dkii.equipment.view;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;
import game.equipment.Tables;

/**
 * The stats before and after an item is put on, one line each: green where a stat rises, red
 * where it falls.
 */
public final class SaveSlotView extends Widget {
	private Tables before;
	private Tables after;

	public SaveSlotView(Tables before, Tables after) {
		this.before = before;
		this.after = after;
	}

	public final void paint(OffsetGraphics g) {
		// One 20-pixel row per stat, in Tables.names order.
		for (int i = 0; i < Tables.names.length; i++) {
			int y = getY() + i * 20;
			// White is set again on each row, since a rise or fall leaves green or red set for the
			// next name.
			g.setColor(0xFFFFFF);
			g.drawText(Tables.names[i], getX(), y, 20);
			g.drawText(before.values[i] + " >", getX() + 112, y, 24);
			if (after.values[i] > before.values[i]) {
				g.setColor(0x00FF00);
			} else if (after.values[i] < before.values[i]) {
				g.setColor(0xFF0000);
			}
			g.drawText(String.valueOf(after.values[i]), getX() + 120, y, 20);
		}
	}
}
