/*
 * Shows the level and the unspent stat points as one outlined line. The text is fixed in refresh,
 * so the owner calls refresh after either value changes.
 */
package dkii.game.status;

import app.engine.core.ui.Widget;
import app.graphics.OffsetGraphics;
import game.equipment.Hero;

/**
 * The level and the stat points left to spend.
 */
public final class LevelWidget extends Widget {
	private String text;

	public LevelWidget(Hero player) {
		refresh(player);
	}

	public final void refresh(Hero player) {
		text = "Cấp " + player.getLevel() + "  Điểm: " + player.getStatPoints();
	}

	public final void paint(OffsetGraphics g) {
		g.drawOutlinedText(text, getX(), getY(), 20, 0xAB5102, 0xF7E4BF);
	}
}
