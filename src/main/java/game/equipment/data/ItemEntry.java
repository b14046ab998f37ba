package game.equipment.data;

/**
 * One item template: its base (name, type, class, icon), level, drop level range, stat and price.
 */
public final class ItemEntry
{
	public short baseIndex;
	public byte level;
	public byte rangeIndex;
	public short baseStat;
	public short statStep;
	public int value;

	/**
	 * Narrowing casts: level and rangeIndex must fit a byte; baseIndex, baseStat and statStep must
	 * fit a short; value stays an int.
	 */
	public ItemEntry(int baseIndex, int level, int rangeIndex, int baseStat, int statStep, int value)
	{
		this.baseIndex = (short) baseIndex;
		this.level = (byte) level;
		this.rangeIndex = (byte) rangeIndex;
		this.baseStat = (short) baseStat;
		this.statStep = (short) statStep;
		this.value = value;
	}
}
