package dkii.game.status;

import app.engine.core.ui.Widget;
import app.graphics.DefaultFonts;
import app.graphics.OffsetGraphics;
import game.equipment.Hero;
import game.equipment.Tables;

/**
 * The profession, then hit points, magic, attack and defence as the stats and items make them.
 */
public final class InfoWidget extends Widget {
	private String name;
	private Tables stats;

	public InfoWidget(Hero player) {
		refresh(player);
	}

	/**
	 * Call again after the stats or items change; paint only reads what was taken here.
	 */
	public final void refresh(Hero player) {
		name = player.getName();
		stats = player.copyStats();
	}

	public final void paint(OffsetGraphics g) {
		int y = getY();
		g.drawOutlinedText(name, getX(), y, 20, 0xAB5102, 0xF7E4BF);
		g.setColor(0xDEC15A);
		// HP to DEFENSE must be consecutive indices of Tables.names; each line is one font height
		// below the last, under the name.
		for (int i = Tables.HP; i <= Tables.DEFENSE; i++) {
			y += DefaultFonts.font.getHeight();
			g.drawText(Tables.names[i] + ": " + stats.values[i], getX(), y, 20);
		}
	}
}
