package game.equipment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The records of the statistics tab: achievement counters and the catalog of item templates
 * seen so far. Records 19-23 open more goods in the treasure shop; record 0 counts the ultimate
 * enhances.
 */
public final class SkillSet
{
	public static final int COUNT = 24;
	static final int UPGRADES = 0;

	private int[] levels = new int[COUNT];
	/**
	 * One bit per template, rounded up: 540 templates need 68 bytes.
	 */
	private byte[] discovered = new byte[(ItemTables.templates.length + 7) >> 3];

	public final int getSkillLevel(int index)
	{
		return this.levels[index];
	}

	final void add(int index, int amount)
	{
		this.levels[index] += amount;
	}

	public final boolean isDiscovered(int templateIndex)
	{
		// Example: template 13 is bit 5 of byte 1.
		return (this.discovered[templateIndex >> 3] & (1 << (templateIndex & 7))) != 0;
	}

	final void discover(int templateIndex)
	{
		// Setting a bit twice changes nothing, and no bit is ever cleared here.
		this.discovered[templateIndex >> 3] |= (byte) (1 << (templateIndex & 7));
	}

	final void writeTo(DataOutputStream stream) throws IOException
	{
		for (int index = 0; index < COUNT; index++)
		{
			stream.writeInt(this.levels[index]);
		}

		// Writes 24 ints, then the bit bytes, 164 bytes in all. readFrom reads the same order and
		// fails on a shorter stream.
		stream.write(this.discovered);
	}

	final void readFrom(DataInputStream stream) throws IOException
	{
		for (int index = 0; index < COUNT; index++)
		{
			this.levels[index] = stream.readInt();
		}

		stream.readFully(this.discovered);
	}
}
