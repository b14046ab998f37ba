package dkii.game.status;

import app.engine.core.ui.TextLabel;
import game.equipment.Hero;

/**
 * What each raisable stat adds to, under the character sheet.
 */
public final class StatWidget extends TextLabel {
	/**
	 * The player is not read; the text is fixed.
	 */
	public StatWidget(Hero player, int width, int height) {
		super("Lực: tấn công. Nhanh: phòng thủ.|Trí: ma lực. Thể: sinh lực.|Chọn chỉ số, nhấn OK để cộng điểm.", width, height);
		setColor(0xDEC15A);
	}
}
