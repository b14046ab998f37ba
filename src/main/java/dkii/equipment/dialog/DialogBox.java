/*
 * Builds the text of a skill's details once, when the label is made, as parts joined by '|', and
 * shows it as a positioned, coloured text label.
 */
package dkii.equipment.dialog;

import app.engine.core.ui.TextLabel;
import game.equipment.Cursor;
import game.equipment.GameData;

/**
 * Details of a skill: level, kind, the level it is learned from, the skill it needs first and its
 * hotkey.
 */
public final class DialogBox extends TextLabel {
	/**
	 * Hotkey names, indexed by the value of skill.getKey(), 0 to 3.
	 */
	private static final String[] keyNames = { "9", "#", "0", "*" };

	public DialogBox(Cursor skill, int x, int y, int width, int height) {
		super(describe(skill), width, height);
		setPosition(x, y);
		setColor(0xF7E4BF);
	}

	private static String describe(Cursor skill) {
		StringBuffer text = new StringBuffer(skill.getName());
		text.append("|Cấp: ").append(skill.getLevel()).append("/15");
		text.append(skill.isActive() ? "|Kỹ năng chủ động" : "|Kỹ năng bị động");
		text.append("|Học từ cấp ").append(skill.getRequiredLevel());
		if (skill.getPrerequisite() != -1) {
			// The prerequisite id, minus the player's class entry in Cursor.levelOffsets, is the
			// index GameData.getSkill takes.
			Cursor first = GameData.getSkill(skill.getPrerequisite() - Cursor.levelOffsets[GameData.getPlayer().getClassIndex()]);
			text.append("|Cần ").append(first.getName()).append(" cấp ").append(skill.getPrerequisiteLevel());
		}
		// A negative key means the skill is on no hotkey, so no key part is added.
		if (skill.getKey() >= 0) {
			text.append("|Phím ").append(keyNames[skill.getKey()]);
		}
		return text.toString();
	}
}
