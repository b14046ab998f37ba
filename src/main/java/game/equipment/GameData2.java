package game.equipment;

import game.equipment.data.StageEntry;
import game.equipment.data.TextEntry;

/**
 * Tables of the stages and of the three professions.
 */
public final class GameData2
{
	/**
	 * Indexed by stage group (LevelNode.GROUPS); id is the stage's music, ScreenFactory.musicFiles
	 * 0-3.
	 */
	public static final StageEntry[] stages = new StageEntry[26];

	/**
	 * Indexed by profession; id heads the message of a finished game.
	 */
	public static final TextEntry[] chapters = new TextEntry[] { new TextEntry("Chiến binh ", null, null, null), new TextEntry("Thợ săn ", null, null, null), new TextEntry("Pháp sư ", null, null, null) };

	public static final TextEntry[] professions = ItemTables.classes;

	public static final TextEntry[] statueInfos = new TextEntry[] {
			new TextEntry(null, "Thoradin", "Chiến binh", "Hiệp sĩ của Quốc hội, giỏi cận chiến, sức mạnh và thể lực cao."),
			new TextEntry(null, "Iser", "Thợ săn", "Cung thủ nhanh nhẹn, bắn từ xa, né tránh giỏi."),
			new TextEntry(null, "Yi Wen", "Pháp sư", "Phù thủy của lửa và băng, trí tuệ cao, ma lực dồi dào.") };

	static
	{
		for (int group = 0; group < stages.length; group++)
		{
			stages[group] = new StageEntry(group / 7);
		}
	}
}
