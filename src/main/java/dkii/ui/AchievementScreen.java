/*
 * On entry, reads GameData and builds one text label of records inside a bordered box. Quests and
 * areas come from the progress record. The skill set serves as the store for the other records:
 * catalog items seen, the ultimate enhance level, and treasure goods unlocked. The right soft key
 * closes the screen.
 */
package dkii.ui;

import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;
import app.engine.core.ui.TextLabel;
import app.graphics.GameLoop;
import game.equipment.GameData;
import game.equipment.ItemTables;
import game.equipment.SkillSet;

/**
 * The records of the game so far: quests, areas, the items of the catalog seen, the ultimate
 * enhances and the five records that open the treasure shop's goods.
 */
public final class AchievementScreen extends BaseScreen {
	public AchievementScreen() {
		setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
		setTitles(null, "Trở lại");
	}

	protected final void onEnter(Panel parent) {
		super.onEnter(parent);
		add(new Border(22, 66, getWidth() - 44, getHeight() - 80));
		add(new TextButton("Bảng thành tích", getWidth() >> 1, 80, 3, 0xAB5102, 0xF7E4BF, true));
		SkillSet records = GameData.getSkills();
		// Counts the catalog templates that the skill set marks as discovered.
		int seen = 0;
		for (int i = 0; i < ItemTables.templates.length; i++) {
			if (records.isDiscovered(i)) {
				seen++;
			}
		}
		StringBuffer text = new StringBuffer();
		text.append("Nhiệm vụ: ").append(GameData.getProgress().getQuestStage());
		text.append("|Khu vực đã mở: ").append(GameData.getProgress().getUnlockedAreas() - 1);
		text.append("|Trang bị đã thấy: ").append(seen).append('/').append(ItemTables.templates.length);
		text.append("|Cường hóa tối thượng: ").append(records.getSkillLevel(0));
		// Entries from 19 up to SkillSet.COUNT are numbered from 1, so entry 19 is shown as 1. A
		// level above zero shows as opened.
		for (int i = 19; i < SkillSet.COUNT; i++) {
			text.append("|Hàng kho báu ").append(i - 18).append(records.getSkillLevel(i) > 0 ? ": đã mở" : ": chưa mở");
		}
		// The label sits inside the border: 8 pixels in from each side and 30 pixels below its
		// top.
		TextLabel list = new TextLabel(text.toString(), getWidth() - 60, getHeight() - 120);
		list.setPosition(30, 96);
		list.setColor(0xF7E4BF);
		add(list);
	}

	public final boolean onKeyPressed(int type, int key) {
		if (type == 1 && key == 64) {
			markClosed();
		}
		// Returning false lets the key pass to the screens below.
		return false;
	}
}
