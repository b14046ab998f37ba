package game.equipment.data;

/**
 * An equipment set: the template index required in each of the five slots, -1 for any.
 */
public final class ItemType
{
	public short[] pieces;

	public ItemType(short[] pieces)
	{
		// Keeps the given array itself, so later changes to it show here.
		this.pieces = pieces;
	}
}
