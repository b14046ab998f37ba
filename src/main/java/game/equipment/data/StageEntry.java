/*
 * Wraps one stage id, narrowing the int argument to a byte.
 */
package game.equipment.data;

public final class StageEntry
{
	public byte id;

	public StageEntry(int id)
	{
		this.id = (byte) id;
	}
}
