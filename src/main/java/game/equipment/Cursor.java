package game.equipment;

/**
 * One skill of the player: its global id, the level learned (0 for not learned) and the hotkey
 * it is bound to, -1 for none. Each profession owns ten ids, starting at its levelOffsets entry.
 */
public final class Cursor
{
	/**
	 * The first global id of each profession; a skill's local index is id % 10.
	 */
	public static final int[] levelOffsets = new int[] { 0, 10, 20 };

	private static final String[] names = new String[] { "Chém mạnh", "Thân thép", "Xoáy kiếm", "Chịu đòn", "Phá giáp", "Sức bền", "Nộ kiếm", "Thiết bích", "Cuồng phong", "Thiên kiếm", "Bắn nhanh", "Mắt ưng", "Mưa tên", "Nhẹ chân", "Tên độc", "Né tránh", "Tên lửa", "Bách phát", "Tên xuyên", "Thiên tiễn", "Cầu lửa", "Tâm pháp", "Băng tiễn", "Linh lực", "Sấm sét", "Khiên phép", "Bão tuyết", "Minh tưởng", "Thiên hỏa", "Thiên lôi" };
	/**
	 * These tables are indexed by local index, so the three professions share the same rules.
	 */
	private static final byte[] requiredLevels = new byte[] { 1, 1, 5, 5, 10, 10, 15, 20, 25, 30 };
	// Prerequisite within the profession, -1 for none, and the level it must reach
	private static final byte[] prerequisites = new byte[] { -1, -1, 0, 1, 2, 3, 4, 5, 6, 8 };
	private static final byte[] prerequisiteLevels = new byte[] { 0, 0, 2, 2, 3, 3, 3, 3, 5, 5 };
	// Active skills are used in combat through a hotkey; the others raise the stats
	private static final boolean[] active = new boolean[] { true, false, true, false, true, false, true, false, true, true };

	/**
	 * Returned when no skill has a hotkey. Its id is -1, so it must not reach the table getters,
	 * since -1 % 10 is -1.
	 */
	static final Cursor none = new Cursor(-1);

	private int id;
	private int level;
	private int key;

	Cursor(int id)
	{
		this.id = id;
		this.key = -1;
	}

	public final int getId()
	{
		return this.id;
	}

	public final boolean isEmpty()
	{
		return this.id < 0;
	}

	public final String getName()
	{
		return names[this.id];
	}

	public final int getLevel()
	{
		return this.level;
	}

	/**
	 * Package-private: Hero sets it when loading and when resetting points.
	 */
	final void setLevel(int level)
	{
		this.level = level;
	}

	public final void levelUp()
	{
		this.level++;
	}

	/**
	 * Just learned and used in combat, so it takes the first free hotkey; a passive skill takes none.
	 */
	public final boolean isFirstLevel()
	{
		return this.level == 1 && this.isActive();
	}

	public final int getRequiredLevel()
	{
		return requiredLevels[this.id % 10];
	}

	/**
	 * The global id of the skill that must be learned first, or -1.
	 */
	public final int getPrerequisite()
	{
		int local = prerequisites[this.id % 10];

		// The prerequisite is in the same profession, at the local index from the table: id 23 has
		// local index 3, whose prerequisite is local 1, so the result is 21.
		return local < 0 ? -1 : this.id - this.id % 10 + local;
	}

	public final int getPrerequisiteLevel()
	{
		return prerequisiteLevels[this.id % 10];
	}

	public final boolean isActive()
	{
		return active[this.id % 10];
	}

	public final int getKey()
	{
		return this.key;
	}

	final void setKey(int key)
	{
		this.key = key;
	}

	public final String getLimitText()
	{
		return "，đã đạt cấp tối đa 15";
	}
}
