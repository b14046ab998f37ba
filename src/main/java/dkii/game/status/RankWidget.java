/*
 * Shows a heading, then experience as current/next, then gold, one font height apart. Both strings
 * are fixed when the widget is built, so a changed value shows only in a new widget.
 */
package dkii.game.status;

import app.engine.core.ui.Widget;
import app.graphics.DefaultFonts;
import app.graphics.OffsetGraphics;
import game.equipment.GameData;
import game.equipment.Hero;

/**
 * Experience towards the next level, and the gold carried.
 */
public final class RankWidget extends Widget {
	private String exp;
	private String gold;

	public RankWidget(Hero player) {
		exp = player.getExp() + "/" + player.getNextExp();
		gold = "Vàng: " + GameData.getGold();
	}

	public final void paint(OffsetGraphics g) {
		int y = getY();
		g.drawOutlinedText("Kinh nghiệm", getX(), y, 20, 0xAB5102, 0xF7E4BF);
		g.setColor(0xDEC15A);
		g.drawText(exp, getX(), y + DefaultFonts.font.getHeight(), 20);
		g.drawText(gold, getX(), y + 2 * DefaultFonts.font.getHeight(), 20);
	}
}
