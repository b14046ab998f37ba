/*
 * Pop-up action list for one skill, moved back onto the screen when it would overflow. onSelect
 * handles details, learning, upgrading, unbinding and hotkey binding through GameData. Choosing to
 * bind a key opens a second SkillActionMenu with four key labels and a back entry, and its picks
 * map to hotkey slots 0 to 3. Every choice ends by passing it to ChoiceMenu and closing.
 */
package dkii.ui;

import app.graphics.DefaultFonts;
import app.graphics.GameLoop;
import dkii.engine.Engine;
import game.equipment.Cursor;
import game.equipment.GameData;

public final class SkillActionMenu extends ChoiceMenu {
	private static final String[] keyLabels = new String[] { "Phím 9", "Phím #", "Phím 0", "Phím *", "Trở lại" };
	private Cursor skill;

	public SkillActionMenu(BaseScreen owner, String[] options, int x, int y, Cursor skillObject) {
		super(owner, options, x + 11, y + 11, 80, options.length * (DefaultFonts.font.getHeight() + 1) + 32);
		skill = skillObject;
		if (getX() >= GameLoop.getInstance().getWidth() - getWidth()) moveBy(-getWidth(), 0);
		if (getY() >= GameLoop.getInstance().getHeight() - getHeight()) moveBy(0, -getHeight());
	}

	protected final void onSelect(String choice) {
		if (choice.equals("Chi tiết")) {
			getRoot().add(new ReturnPanel(skill));
		} else if (choice.equals("Học")) {
			if (GameData.getPlayer().getSkillPoints() > 0) {
				int minLevel = skill.getRequiredLevel();
				if (GameData.getPlayer().getLevel() >= minLevel) {
					int preId = skill.getPrerequisite();
					// A prerequisite id of -1 means none. Otherwise the id minus the class's
					// offset indexes the skill in GameData, and that skill's level must reach the
					// required level.
					if (preId != -1 && GameData.getSkill(preId - Cursor.levelOffsets[GameData.getPlayer().getClassIndex()]).getLevel() < skill.getPrerequisiteLevel()) {
						getRoot().add(new MessageBox("Kỹ năng cấp độ là không đủ"));
					} else if (skill.getLevel() == 0) {
						GameData.getPlayer().setSkillPoints(GameData.getPlayer().getSkillPoints() - 1);
						skill.levelUp();
						GameData.getPlayer().refreshStats();
						if (skill.isFirstLevel()) {
							// bind the new skill to the first free hotkey
							for (int j = 0; j < 4; j++) {
								if (GameData.getHotkeySkill(j).getKey() < 0) {
									GameData.assignSkillKey(skill, j);
									break;
								}
							}
						}
					}
				} else {
					getRoot().add(new MessageBox("Cấp độ này chưa thể học"));
				}
			} else {
				getRoot().add(new MessageBox("Không đủ điểm kỹ năng"));
			}
		} else if (choice.equals("Nâng cấp")) {
			// Upgrades stop at level 15, and the refusal message appends the skill's limit text.
			if (skill.getLevel() < 15) {
				if (GameData.getPlayer().getSkillPoints() > 0) {
					GameData.getPlayer().setSkillPoints(GameData.getPlayer().getSkillPoints() - 1);
					skill.levelUp();
					GameData.getPlayer().refreshStats();
				} else {
					getRoot().add(new MessageBox("Không đủ điểm kỹ năng"));
				}
			} else {
				getRoot().add(new MessageBox("Không thể được nâng cấp" + skill.getLimitText()));
			}
		} else if (choice.equals("Gán phím")) {
			getRoot().add(new SkillActionMenu(getOwner(), keyLabels, getScreenX(), getScreenY(), skill));
		} else if (choice.equals("Dỡ bỏ")) {
			GameData.unbindSkill(skill);
			if (Engine.getInstance() != null) {
				Engine.getInstance().onSkillRemoved(skill);
			}
		} else if (choice.equals("Phím 9")) {
			GameData.assignSkillKey(skill, 0);
		} else if (choice.equals("Phím #")) {
			GameData.assignSkillKey(skill, 1);
		} else if (choice.equals("Phím 0")) {
			GameData.assignSkillKey(skill, 2);
		} else if (choice.equals("Phím *")) {
			GameData.assignSkillKey(skill, 3);
		}
		super.onSelect(choice);
		close();
	}
}
