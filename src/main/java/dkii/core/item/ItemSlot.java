package dkii.core.item;

import app.engine.core.ui.Widget;
import app.graphics.OffsetGraphics;
import game.equipment.Cursor;
import game.render.ResourceCache;

/**
 * 20x20 frame with a skill's icon and, once learned, its level; an empty slot shows the frame
 * alone.
 */
public final class ItemSlot extends Widget {
	private Cursor skill;

	public ItemSlot(Cursor skill) {
		this.skill = skill;
		setSize(20, 20);
	}

	public final Cursor getSkill() {
		return skill;
	}

	public final void setSkill(Cursor skill) {
		this.skill = skill;
	}

	public final void paint(OffsetGraphics g) {
		int x = getX();
		int y = getY();
		g.setColor(0x6B3A10);
		g.drawRect(x, y, 19, 19);
		// The icon's x in the strip is id × 16, e.g. id 3 starts at 48. It is drawn 2 pixels
		// inside the frame.
		if (!skill.isEmpty()) {
			// Skill icons are 16x16, one per skill id, side by side.
			g.drawImageRegion(ResourceCache.getImage("skill_icon.img"), skill.getId() << 4, 0, 16, 16, 0, x + 2, y + 2, 0);
			// A level of 0 shows the icon without a number.
			if (skill.getLevel() > 0) {
				g.drawOutlinedText(String.valueOf(skill.getLevel()), x + 20, y + 20, 40, 0, 0xF7E4BF);
			}
		}
	}
}
