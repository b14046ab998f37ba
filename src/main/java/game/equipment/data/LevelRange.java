/*
 * Pairs a minimum with a maximum, stored as given without any check.
 */
package game.equipment.data;

public final class LevelRange
{
	public int min;
	public int max;

	public LevelRange(int min, int max)
	{
		this.min = min;
		this.max = max;
	}
}
