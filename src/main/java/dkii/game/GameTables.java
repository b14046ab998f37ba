package dkii.game;

import dkii.game.quest.QuestRecord;

/**
 * The quest dialogues, indexed by quest stage. The thirteen quests end at the stages of
 * questEnds; a stage opens one page, or, where a stage screen shows the quest, a run of pages
 * that QuestScreen follows through nextRecord.
 */
public final class GameTables
{
	/**
	 * The last stage of each quest; a stage past one end belongs to the next quest, so stage 0
	 * alone is quest 0.
	 */
	private static final byte[] questEnds = new byte[] { 0, 4, 7, 19, 26, 30, 37, 42, 51, 56, 62, 65, 72 };

	// Runs of pages shown in the stages, each run given as first and last stage
	private static final byte[] runs = new byte[] { 8, 10, 38, 39, 43, 45, 73, 74 };

	/**
	 * One text and one speaker per stage of the runs, in order: 3 + 2 + 3 + 2 = 10 entries,
	 * matching runSpeakers.
	 */
	private static final String[] runTexts = new String[] { "Ngươi đã tới đây rồi sao? Khu rừng này thuộc về phù thủy!", "Ta không sợ ngươi. Hãy tránh đường cho ta！", "Hãy cẩn thận, phép thuật của bà ta còn ở khắp nơi trong rừng…",
			"Tiếng búa thép vang lên từ sâu trong lò nham thạch。", "Chính là hắn！Hãy lấy lại cây búa cho thợ rèn Bakar。",
			"Cánh cổng địa ngục đã mở ra trước mắt。", "Lũ quỷ đang tràn ra từ bên kia cánh cổng！", "Phải đóng cánh cổng này trước khi quá muộn！",
			"Cuối cùng ngươi cũng tới, kẻ dám chống lại ta。", "Hôm nay chính là ngày tàn của ngươi！" };
	private static final byte[] runSpeakers = new byte[] { 8, 0, 3, 5, 0, 3, 9, 0, 13, 0 };

	public static final QuestRecord[] records = new QuestRecord[91];

	static
	{
		int quest = 0;
		int run = 0;
		int text = 0;

		for (int stage = 0; stage < records.length; stage++)
		{
			// The quest stops at the last index, so stages 73 to 90 all stay in quest 12.
			if (quest < questEnds.length - 1 && stage > questEnds[quest])
			{
				quest++;
			}

			// run moves in steps of 2 over a table of even length, so runs[run + 1] is read only
			// while run is in range.
			if (run < runs.length && stage >= runs[run] && stage <= runs[run + 1])
			{
				// Each page points to the next stage and the run's last page gets 0, e.g. 8 to 9
				// to 10 to 0.
				records[stage] = new QuestRecord(quest, runTexts[text], runSpeakers[text], stage < runs[run + 1] ? stage + 1 : 0);
				text++;

				if (stage == runs[run + 1])
				{
					run += 2;
				}
			}
			else if (stage == questEnds[quest])
			{
				records[stage] = new QuestRecord(quest, "Làm tốt lắm！Nhiệm vụ đã hoàn thành, đây là phần thưởng của ngươi。", 3, 0);
			}
			else
			{
				records[stage] = new QuestRecord(quest, "Hãy tới nơi có dấu chấm than màu vàng trên bản đồ để tiếp tục nhiệm vụ。", 3, 0);
			}
		}
	}
}
