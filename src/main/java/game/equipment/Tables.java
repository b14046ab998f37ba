package game.equipment;

/**
 * A snapshot of the player's stats, as Hero.copyStats() takes it, and the per-profession
 * tab icons of the in-game menu.
 */
public final class Tables
{
	/**
	 * Frames of Assets.icons for the five menu tabs; the first is the profession's own.
	 */
	public static final byte[][] iconIndexes = new byte[][] { { 0, 3, 4, 5, 6 }, { 1, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6 } };

	/**
	 * These index values and names. The first four are derived stats; the raisable ones occupy
	 * 4-7, starting at STATS.
	 */
	public static final int HP = 0;
	public static final int MP = 1;
	public static final int ATTACK = 2;
	public static final int DEFENSE = 3;
	/**
	 * The four raisable stats follow in the order of Hero.getBaseStat.
	 */
	public static final int STATS = 4;
	/**
	 * Parallel to values: entry i names values[i].
	 */
	public static final String[] names = new String[] { "Sinh lực", "Ma lực", "Tấn công", "Phòng thủ", "Lực", "Nhanh", "Trí", "Thể" };

	public final int[] values = new int[8];
}
