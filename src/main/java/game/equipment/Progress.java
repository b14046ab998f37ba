package game.equipment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Quest progress of a game: the quest stage, which is also the index of the next quest record
 * and of WorldMap.LEVEL_INDEX, the number of map areas open, and the task count of the quest
 * under way, which starts again when a quest is taken.
 */
public final class Progress
{
	private int questStage;
	/**
	 * A new game starts with two areas open.
	 */
	private byte unlockedAreas = 2;
	private short pending;

	public final int getQuestStage()
	{
		return this.questStage;
	}

	public final void setQuestStage(int questStage)
	{
		this.questStage = questStage;
	}

	public final void clearPending()
	{
		this.pending = 0;
	}

	public final byte getUnlockedAreas()
	{
		return this.unlockedAreas;
	}

	/**
	 * Opens the map areas up to and including area.
	 */
	public final void unlockArea(int area)
	{
		// The count never drops. Example: unlockArea(2) with two areas open gives three.
		if (area >= this.unlockedAreas)
		{
			// area must stay below 127 to fit the byte.
			this.unlockedAreas = (byte) (area + 1);
		}
	}

	final void writeTo(DataOutputStream stream) throws IOException
	{
		// Five bytes in this order, which readFrom must match. The stage is kept in 16 bits, so it
		// must fit a short.
		stream.writeShort(this.questStage);
		stream.writeByte(this.unlockedAreas);
		stream.writeShort(this.pending);
	}

	final void readFrom(DataInputStream stream) throws IOException
	{
		this.questStage = stream.readShort();
		this.unlockedAreas = stream.readByte();
		this.pending = stream.readShort();
	}
}
