package game.equipment;

/**
 * One of the four pages of the bag. The first three are always there, the fourth comes with
 * the bag feature. The open page is the one the bag grid shows.
 */
public final class BagTab
{
	private int index;
	private boolean open;

	BagTab(int index, boolean open)
	{
		this.index = index;
		this.open = open;
	}

	/**
	 * Pages 0-2 always; page 3 only while the bag feature (isFeature5Open) is on.
	 */
	public final boolean isUnlocked()
	{
		return this.index < 3 || GameData.isFeature5Open();
	}

	public final boolean isClosed()
	{
		return !this.open;
	}

	public final void close()
	{
		this.open = false;
	}

	public final void open()
	{
		this.open = true;
	}
}
