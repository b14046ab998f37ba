package dkii.core.item;

import app.engine.core.ui.Widget;
import app.graphics.DefaultFonts;
import app.graphics.OffsetGraphics;
import game.equipment.Cursor;

/**
 * The selected skill under the skill board: name and level, then its kind and the level it needs.
 */
public final class ItemPreview extends Widget {
	private Cursor skill;

	public ItemPreview(Cursor skill) {
		// skill must be set before paint; null is not checked.
		this.skill = skill;
	}

	public final void setSkill(Cursor skill) {
		this.skill = skill;
	}

	public final void paint(OffsetGraphics g) {
		int y = getY();
		// The level is shown against a fixed maximum of 15.
		g.drawOutlinedText(skill.getName() + "  Cấp " + skill.getLevel() + "/15", getX(), y, 20, 0xAB5102, 0xF7E4BF);
		// The second line is one font height plus 2 pixels lower.
		y += DefaultFonts.font.getHeight() + 2;
		g.setColor(0xDEC15A);
		g.drawText((skill.isActive() ? "Chủ động" : "Bị động") + ", học từ cấp " + skill.getRequiredLevel(), getX(), y, 20);
	}
}
