package dkii.game.quest;

/**
 * One page of a quest dialogue: the quest title, the text, who says it and the page that
 * follows, 0 for the last one.
 */
public final class QuestRecord
{
	public byte titleIndex;
	public String text;
	public byte speakerIndex;
	public short nextRecord;

	/**
	 * The values are narrowed by cast: titleIndex and speakerIndex keep the low 8 bits, nextRecord
	 * the low 16.
	 */
	public QuestRecord(int titleIndex, String text, int speakerIndex, int nextRecord)
	{
		this.titleIndex = (byte) titleIndex;
		this.text = text;
		this.speakerIndex = (byte) speakerIndex;
		this.nextRecord = (short) nextRecord;
	}
}
