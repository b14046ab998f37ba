package game.equipment.data;

/**
 * A gem template. The first 63 are ordinary gems, the rest are the fixed gems of the special
 * items; for set items, current and total count the worn pieces of the set.
 */
public final class ItemTemplate
{
	public String name;
	public byte minLevel;
	public byte typeMask;
	public byte kind;
	public int value;
	public byte current;
	public byte total;

	/**
	 * current is left at 0, and total is 0 for gems outside sets. minLevel, typeMask and kind are
	 * narrowed to bytes.
	 */
	public ItemTemplate(String name, int minLevel, int typeMask, int kind, int value, int total)
	{
		this.name = name;
		this.minLevel = (byte) minLevel;
		this.typeMask = (byte) typeMask;
		this.kind = (byte) kind;
		this.value = value;
		this.total = (byte) total;
	}
}
