/*
 * Models one equipment item as an index into the shared ItemTables template list, plus its own
 * base roll, upgrade level, three gem sockets, rank and four optional roll values. The static
 * finders and generators choose template indices from a fixed layout in which each group spans 180
 * entries: offsets 0 to 134 are ordinary items, 135 to 152 and 153 to 179 are special ranges. The
 * generators fill sockets from gem candidates filtered by level and type mask, dropping
 * conflicting gems after each pick. updateRank turns socket contents into a rank, and the rank
 * picks name colors and icon frames. Attack and defense are fixed-point values scaled by 10000,
 * built from the base roll and the upgrade level, then raised by socket percentages; writeTo and
 * readFrom must keep the same field order.
 */
package game.equipment;

import app.graphics.OffsetGraphics;
import game.render.MathUtil;

import game.GameState;
import game.equipment.data.ItemTemplate;
import game.equipment.data.ItemType;
import app.ui.panel.Gem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class Equipment implements GameState
{
	/**
	 * Built with the no-argument constructor, so it starts empty with template index -1.
	 */
	public static final Equipment instance = new Equipment();
	/**
	 * Indexed by upgradeLevel, 0 to 20; upgrade stops at length minus one, and setMaxUpgrade sets
	 * that same top level. For example, level 10 reads 7500 and level 20 reads 0.
	 */
	public static final short[] upgradeMultipliers = new short[] { 10000, 9750, 9500, 9250, 9000, 8750, 8500, 8250, 8000, 7750, 7500, 7000, 6500, 6000, 5500, 5000, 4000, 3000, 2000, 1000, 0 };
	/**
	 * One bit per item type 0 to 4, indexed by getType(). findByFlags ANDs this bit with each
	 * gem's typeMask, so only gems that allow this type become candidates.
	 */
	private static byte[] typeMasks = new byte[] { 1, 2, 4, 8, 16 };
	/**
	 * Five display labels indexed by slot.
	 */
	public static final String[] slotNames = new String[] { "V\u0169 kh\u00ed", "M\u0169", "\u00c1o gi\u00e1p", "G\u0103ng tay", "Gi\u00e0y" };
	/**
	 * Indexed by getType(). Entry 0 goes with the attack type and entries 1 to 4 share one label,
	 * the same split computeStatValue makes between type 0 and the other types.
	 */
	private static String[] typeNames = new String[] { "T\u1ea5n c\u00f4ng", "Ph\u00f2ng th\u1ee7", "Ph\u00f2ng th\u1ee7", "Ph\u00f2ng th\u1ee7", "Ph\u00f2ng th\u1ee7" };

	public static final String[] statNames = new String[] { "\u529b", "Min", "Int", "Res" };
	/**
	 * Indexed by rank and paired with rankTextColors for outlined names; updateRank yields ranks 0
	 * to 4.
	 */
	public static final int[] rankColors = new int[] { 2631207, 20758, 598894, 7080846, 5123591, 8725366 };
	public static final int[] rankTextColors = new int[] { 12105912, 4839265, 11658747, 14790911, 14859882, 16086241 };

	/**
	 * Index into ItemTables.templates, with -1 meaning empty. templateIndex / 180 gives the group
	 * and templateIndex % 180 decides ordinary versus special.
	 */
	private short templateIndex;
	/**
	 * Drawn once at construction from the template's baseStat range; computeStat then adds
	 * statStep for each upgrade level.
	 */
	private short baseRoll;
	/**
	 * Kept in 0 to 20 by upgrade and degrade; used as the index into upgradeMultipliers and shown
	 * as the "+n" name suffix.
	 */
	private byte upgradeLevel;
	/**
	 * Only set through updateRank or copyFrom.
	 */
	private byte rank;
	/**
	 * Always three Gem objects after any constructor or readFrom, so the socket loops never see a
	 * null array.
	 */
	private Gem[] sockets;
	private boolean rolled;
	/**
	 * Four bytes filled once by roll(); getRoll reports 0 for each of them until rolled is set.
	 */
	private byte[] rollValues;

	/**
	 * Scans every template. Each match is wrapped in a new Equipment, which draws a fresh random
	 * baseRoll, so two calls return different objects with different rolls.
	 */
	public static final Vector findByType(int type)
	{
		Vector matches = new Vector();

		for (int index = 0; index < ItemTables.templates.length; index++)
		{
			if (ItemTables.bases[ItemTables.templates[index].baseIndex].type == type)
			{
				matches.addElement(new Equipment(index));
			}

		}

		return matches;
	}

	/**
	 * Looks only at the ordinary window of one group, group * 180 up to 134 entries past that;
	 * group 2 scans 360 to 494. An entry matches when its base classId equals category and its
	 * level lies in min..max inclusive.
	 */
	public static final Vector findInRange(int min, int max, int category, int group)
	{
		Vector matches = new Vector();
		int start = group * 180;
		int end = start + 135;

		for (int index = start; index < end; index++)
		{
			if (ItemTables.bases[ItemTables.templates[index].baseIndex].classId == category && ItemTables.templates[index].level >= min && ItemTables.templates[index].level <= max)
			{
				matches.addElement(new Equipment(index));
			}

		}

		return matches;
	}

	/**
	 * Uses the same ordinary window as findInRange, but keeps templates whose levelRanges entry
	 * covers level at both ends inclusive.
	 */
	private static Vector findByLevel(int level, int group)
	{
		Vector matches = new Vector();
		int start = group * 180;
		int end = start + 135;

		for (int index = start; index < end; index++)
		{
			if (level >= ItemTables.levelRanges[ItemTables.templates[index].rangeIndex].min && level <= ItemTables.levelRanges[ItemTables.templates[index].rangeIndex].max)
			{
				matches.addElement(new Equipment(index));
			}

		}

		return matches;
	}

	/**
	 * Only gem templates 0 to 62 are scanned. Index 63 and up are the fixed gems the constructor
	 * assigns to special templates, so those never appear as random candidates.
	 */
	private static Vector findByFlags(int level, byte flags)
	{
		Vector matches = new Vector();
		for (int index = 0; index < 63; index++)
		{
			if (level >= ItemTables.gemTemplates[index].minLevel && (ItemTables.gemTemplates[index].typeMask & flags) != 0)
			{
				matches.addElement(Gem.fromIndex(index));
			}
		}
		return matches;
	}

	/**
	 * base walks the 135..152 range in strides of 6 per slot, and base2 walks the 153..179 range
	 * in strides of 9. For group 1 and slot 2, base is 327 and base2 is 351. The list always holds
	 * two entries, and each skill from 19 to 23 with a level above 0 adds its own extra offsets.
	 */
	public static final Vector listForSkills(int group, int slot)
	{
		int base = group * 180 + 135 + slot * 6;
		int base2 = group * 180 + 153 + slot * 9;
		Vector list = new Vector();

		list.addElement(new Equipment(base));
		list.addElement(new Equipment(base2));
		SkillSet skills = GameData.getSkills();
		if (skills.getSkillLevel(19) > 0)
		{
			list.addElement(new Equipment(base + 1));
			list.addElement(new Equipment(base2 + 1));
			list.addElement(new Equipment(base2 + 3));
		}

		if (skills.getSkillLevel(20) > 0)
		{
			list.addElement(new Equipment(base + 2));
			list.addElement(new Equipment(base2 + 4));
		}

		if (skills.getSkillLevel(21) > 0)
		{
			list.addElement(new Equipment(base + 3));
			list.addElement(new Equipment(base2 + 2));
			list.addElement(new Equipment(base2 + 5));
		}

		if (skills.getSkillLevel(22) > 0)
		{
			list.addElement(new Equipment(base + 4));
			list.addElement(new Equipment(base2 + 7));
			list.addElement(new Equipment(base2 + 8));
		}

		if (skills.getSkillLevel(23) > 0)
		{
			list.addElement(new Equipment(base + 5));
			list.addElement(new Equipment(base2 + 6));
		}

		return list;
	}

	/**
	 * Fills all three sockets unconditionally. The candidate list must still hold a gem at each
	 * step, otherwise elementAt fails on an empty vector. The template index already holds the
	 * group's 180 * group, as QuestScreen computes it.
	 */
	public static Equipment generateRandom(int template, int group)
	{
		Equipment equipment = new Equipment(template);
		// Candidates must suit both the item level and its type bit.
		Vector candidates = findByFlags(equipment.getLevel(), typeMasks[equipment.getType()]);

		for (int socket = 0; socket < 3; socket++)
		{
			Gem gem1 = (Gem) candidates.elementAt(MathUtil.randomBelow(candidates.size()));
			equipment.sockets[socket].copyFrom(gem1);
			byte id = equipment.sockets[socket].getId();
			// Removes every remaining candidate that conflicts with the gem just placed. Stepping
			// index back keeps the scan from skipping the element that shifts into the removed
			// position.
			for (int index = 0; index < candidates.size(); index++)
			{
				Gem gem2 = (Gem) candidates.elementAt(index);

				if (gem2.conflictsWith(id))
				{
					candidates.removeElementAt(index);
					index--;
				}
			}
		}

		// Rank follows how many sockets ended up non-empty.
		equipment.updateRank();

		return equipment;
	}

	/**
	 * Uses template index * 9, so index 3 gives template 27. Only the first two sockets are filled
	 * here, and the third stays as the constructor left it.
	 */
	public static Equipment generateBasic(int index)
	{
		Equipment equipment = new Equipment(index * 9);
		Vector candidates = findByFlags(equipment.getLevel(), typeMasks[equipment.getType()]);

		// Like generateRandom, this loop needs the candidate list to still be non-empty at each
		// pick.
		for (int socket = 0; socket < 2; socket++)
		{
			Gem gem1 = (Gem) candidates.elementAt(MathUtil.randomBelow(candidates.size()));
			equipment.sockets[socket].copyFrom(gem1);
			byte id = equipment.sockets[socket].getId();
			for (int candidate = 0; candidate < candidates.size(); candidate++)
			{
				Gem gem2 = (Gem) candidates.elementAt(candidate);

				if (gem2.conflictsWith(id))
				{
					candidates.removeElementAt(candidate);
					candidate--;
				}
			}
		}

		equipment.updateRank();

		return equipment;
	}

	/**
	 * Returns null when no ordinary template in the group covers level. The luck term from
	 * scaleInt, plus 2500 when feature 4 is open, is a chance out of 10000 tested per socket.
	 * Sockets are filled independently, and filling stops once conflicts have emptied the
	 * candidate list.
	 */
	public static Equipment generateDrop(int level, int luck, int group)
	{
		Vector levelMatches = findByLevel(level, group);

		if (levelMatches.size() > 0)
		{
			Equipment equipment = (Equipment) levelMatches.elementAt(MathUtil.randomBelow(levelMatches.size()));
			Vector candidates = findByFlags(level, typeMasks[equipment.getType()]);
			int chance = MathUtil.scaleInt(luck + 10000, 10000, 2500) + (GameData.isFeature4Open() ? 2500 : 0);
			// The size check before each draw keeps elementAt from running on an empty list, so a
			// socket can stay empty.
			for (int socket = 0; socket < equipment.sockets.length; socket++)
			{
				if (candidates.size() > 0 && MathUtil.randomBelow(10000) < chance)
				{
					Gem gem1 = (Gem) candidates.elementAt(MathUtil.randomBelow(candidates.size()));
					equipment.sockets[socket].copyFrom(gem1);
					byte id = equipment.sockets[socket].getId();
					for (int index = 0; index < candidates.size(); index++)
					{
						Gem gem2 = (Gem) candidates.elementAt(index);

						if (gem2.conflictsWith(id))
						{
							candidates.removeElementAt(index);
							index--;
						}
					}
				}
			}

			equipment.updateRank();

			return equipment;
		}
		return null;
	}

	/**
	 * Follows the same steps as generateDrop: a level match in the group's ordinary window, then
	 * per-socket fills gated by the luck-based chance out of 10000.
	 */
	public static Equipment generateBoss(int level, int luck, int group)
	{
		Vector levelMatches = findByLevel(level, group);

		if (levelMatches.size() > 0)
		{
			Equipment equipment = (Equipment) levelMatches.elementAt(MathUtil.randomBelow(levelMatches.size()));
			Vector candidates = findByFlags(level, typeMasks[equipment.getType()]);
			int chance = MathUtil.scaleInt(luck + 10000, 10000, 2500) + (GameData.isFeature4Open() ? 2500 : 0);
			for (int socket = 0; socket < equipment.sockets.length; socket++)
			{
				if (candidates.size() > 0 && MathUtil.randomBelow(10000) < chance)
				{
					Gem gem1 = (Gem) candidates.elementAt(MathUtil.randomBelow(candidates.size()));
					equipment.sockets[socket].copyFrom(gem1);
					byte id = equipment.sockets[socket].getId();
					for (int index = 0; index < candidates.size(); index++)
					{
						Gem gem2 = (Gem) candidates.elementAt(index);

						if (gem2.conflictsWith(id))
						{
							candidates.removeElementAt(index);
							index--;
						}
					}
				}
			}

			equipment.updateRank();

			return equipment;
		}
		return null;
	}

	/**
	 * Any of the first 135 templates, which belong to group 0. Passing level 999 lets every
	 * ordinary gem pass the level check, and each socket has an even chance of being filled.
	 */
	public static Equipment createRandom()
	{
		Equipment equipment = new Equipment(MathUtil.randomBelow(135));
		Vector candidates = findByFlags(999, typeMasks[equipment.getType()]);

		for (int socket = 0; socket < equipment.sockets.length; socket++)
		{
			// Each socket is tried with an even draw out of 10000, and the candidate list must
			// still be non-empty.
			if (candidates.size() > 0 && MathUtil.randomBelow(10000) < 5000)
			{
				Gem gem1 = (Gem) candidates.elementAt(MathUtil.randomBelow(candidates.size()));
				equipment.sockets[socket].copyFrom(gem1);
				byte id = equipment.sockets[socket].getId();
				for (int index = 0; index < candidates.size(); index++)
				{
					Gem gem2 = (Gem) candidates.elementAt(index);

					if (gem2.conflictsWith(id))
					{
						candidates.removeElementAt(index);
						index--;
					}
				}
			}
		}

		equipment.updateRank();

		return equipment;
	}

	/**
	 * Only slots 18 to 23 add entries; any other slot leaves the vector empty and returns null.
	 * The first switch takes offsets from the 153..179 range, one or two per block of nine. For
	 * group 0 and slot 19 that is 154, 156, 163, 165, 172 and 174.
	 */
	public static Equipment pickForSlot(int slot, int group)
	{
		int base = group * 180;
		Vector vector = new Vector();

		switch (slot)
		{
		case 18:
			vector.addElement(new Equipment(base + 153));
			vector.addElement(new Equipment(base + 162));
			vector.addElement(new Equipment(base + 171));
			break;
		case 19:
			vector.addElement(new Equipment(base + 154));
			vector.addElement(new Equipment(base + 156));
			vector.addElement(new Equipment(base + 163));
			vector.addElement(new Equipment(base + 165));
			vector.addElement(new Equipment(base + 172));
			vector.addElement(new Equipment(base + 174));
			break;
		case 20:
			vector.addElement(new Equipment(base + 156));
			vector.addElement(new Equipment(base + 157));
			vector.addElement(new Equipment(base + 165));
			vector.addElement(new Equipment(base + 166));
			vector.addElement(new Equipment(base + 174));
			vector.addElement(new Equipment(base + 175));
			break;
		case 21:
			vector.addElement(new Equipment(base + 158));
			vector.addElement(new Equipment(base + 155));
			vector.addElement(new Equipment(base + 167));
			vector.addElement(new Equipment(base + 164));
			vector.addElement(new Equipment(base + 176));
			vector.addElement(new Equipment(base + 173));
			break;
		case 22:
			vector.addElement(new Equipment(base + 160));
			vector.addElement(new Equipment(base + 161));
			vector.addElement(new Equipment(base + 169));
			vector.addElement(new Equipment(base + 170));
			vector.addElement(new Equipment(base + 178));
			vector.addElement(new Equipment(base + 179));
			break;
		case 23:
			vector.addElement(new Equipment(base + 159));
			vector.addElement(new Equipment(base + 160));
			vector.addElement(new Equipment(base + 168));
			vector.addElement(new Equipment(base + 169));
			vector.addElement(new Equipment(base + 177));
			vector.addElement(new Equipment(base + 178));
			break;
		}

		// base now points at the 135..152 range, where each slot takes offset slot - 18 plus 0, 6
		// and 12. Slot 19 in group 0 adds 136, 142 and 148.
		base += 135;

		switch (slot)
		{
		case 18:
			vector.addElement(new Equipment(base));
			vector.addElement(new Equipment(base + 6));
			vector.addElement(new Equipment(base + 12));
			break;
		case 19:
			vector.addElement(new Equipment(base + 1));
			vector.addElement(new Equipment(base + 7));
			vector.addElement(new Equipment(base + 13));
			break;
		case 20:
			vector.addElement(new Equipment(base + 2));
			vector.addElement(new Equipment(base + 8));
			vector.addElement(new Equipment(base + 14));
			break;
		case 21:
			vector.addElement(new Equipment(base + 3));
			vector.addElement(new Equipment(base + 9));
			vector.addElement(new Equipment(base + 15));
			break;
		case 22:
			vector.addElement(new Equipment(base + 4));
			vector.addElement(new Equipment(base + 10));
			vector.addElement(new Equipment(base + 16));
			break;
		case 23:
			vector.addElement(new Equipment(base + 5));
			vector.addElement(new Equipment(base + 11));
			vector.addElement(new Equipment(base + 17));
			break;
		}

		if (vector.size() > 0)
		{
			// One entry is chosen uniformly from everything gathered by both switches.
			return (Equipment) vector.elementAt(MathUtil.randomBelow(vector.size()));
		}

		return null;
	}

	/**
	 * The window starts at slot * 180 + 153 and covers the last 27 entries of that group; slot 1
	 * scans 333 to 359. A template is kept when level falls inside its levelRanges entry, and the
	 * method returns null when none do.
	 */
	public static Equipment pickByLevel(int level, int slot)
	{
		Vector vector = new Vector();
		int start = slot * 180 + 153;
		int end = start + 27;

		for (int index = start; index < end; index++)
		{
			if (level >= ItemTables.levelRanges[ItemTables.templates[index].rangeIndex].min && level <= ItemTables.levelRanges[ItemTables.templates[index].rangeIndex].max)
			{
				vector.addElement(new Equipment(index));
			}
		}

		if (vector.size() > 0)
		{
			return (Equipment) vector.elementAt(MathUtil.randomBelow(vector.size()));
		}

		return null;
	}

	/**
	 * Returns the index of the first set whose every piece other than -1 equals the templateIndex
	 * at the same position in equipments. The array must hold five non-null items, and the result
	 * is -1 for a null array or when no set matches.
	 */
	public static int findMatchingSet(Equipment[] equipments)
	{
		if (equipments == null)
		{
			return -1;
		}
		for (int setIndex = 0; setIndex < ItemTables.sets.length; setIndex++)
		{
			ItemType set = ItemTables.sets[setIndex];
			boolean foundMatch = false;

			if (equipments != null)
			{
				boolean matched = true;

				for (int slot = 0; slot < 5; slot++)
				{
					if (set.pieces[slot] == -1)
					{
						continue;
					}

					if (equipments[slot].templateIndex != set.pieces[slot])
					{
						matched = false;

						break;
					}
				}

				foundMatch = matched;
			}

			if (foundMatch)
			{
				return setIndex;
			}
		}

		return -1;
	}

	/**
	 * Every socket gets its own Gem first, because the special-template branch and updateRank read
	 * them.
	 */
	public Equipment(int index)
	{
		this.templateIndex = (short) index;
		this.sockets = new Gem[3];

		for (int socket = 0; socket < 3; socket++)
		{
			this.sockets[socket] = new Gem();
		}

		// Entries from 135 on in each group of 180 carry a fixed special gem
		int groupOffset;
		// An index of -1 gives -1 % 180 = -1 in Java, so an empty item takes the ordinary path.
		if ((groupOffset = this.templateIndex % 180) >= 135)
		{
			// Offset 140 gives gem id 140 - 135 + 63 = 68, and updateRank then sets rank 4.
			this.sockets[0].setId(groupOffset - 135 + 63);
			this.updateRank();
		}

		this.rolled = false;
		this.rollValues = new byte[4];

		// An empty item has no template to read, so its baseRoll stays 0.
		if (this.templateIndex >= 0)
		{
			// The range runs from the template's baseStat up to baseStat + statStep; whether the
			// top is included depends on MathUtil.randomBetween.
			this.baseRoll = (short) MathUtil.randomBetween(ItemTables.templates[this.templateIndex].baseStat, ItemTables.templates[this.templateIndex].baseStat + ItemTables.templates[this.templateIndex].statStep);
		}
	}

	public Equipment()
	{
		this(-1);
	}

	/**
	 * The copy constructor runs no other constructor, so sockets and rollValues are null when
	 * copyFrom starts; copyFrom allocates them.
	 */
	public Equipment(Equipment other)
	{
		this.copyFrom(other);
	}

	public final byte getRoll(int index)
	{
		return this.rolled ? this.rollValues[index] : 0;
	}

	public final boolean isRolled()
	{
		return this.rolled;
	}

	public final boolean isEmpty()
	{
		return this.templateIndex < 0;
	}

	public final void setMaxUpgrade()
	{
		this.upgradeLevel = (byte) 20;
	}

	/**
	 * Writes templateIndex as a short, baseRoll as a short, upgradeLevel as a byte, then an id
	 * byte and a value int for each of the three sockets, the rolled flag, and four roll bytes.
	 * That comes to 2 + 2 + 1 + 15 + 1 + 4 = 25 bytes. Rank is not written because readFrom
	 * recomputes it.
	 */
	public final void writeTo(DataOutputStream stream) throws IOException
	{
		stream.writeShort(this.templateIndex);
		stream.writeShort(this.baseRoll);
		stream.writeByte(this.upgradeLevel);

		for (int socket = 0; socket < 3; socket++)
		{
			stream.writeByte(this.sockets[socket].getId());
			stream.writeInt(this.sockets[socket].getValue());
		}

		stream.writeBoolean(this.rolled);

		for (int index = 0; index < 4; index++)
		{
			stream.writeByte(this.rollValues[index]);
		}
	}

	/**
	 * Must read in exactly the order writeTo uses. rollValues has to be allocated already, which
	 * every constructor does, so call this on a constructed instance.
	 */
	public final void readFrom(DataInputStream stream) throws IOException
	{
		this.templateIndex = stream.readShort();
		this.baseRoll = stream.readShort();
		this.upgradeLevel = stream.readByte();

		for (int socket = 0; socket < 3; socket++)
		{
			this.sockets[socket] = new Gem(stream.readByte(), stream.readInt());
		}

		this.rolled = stream.readBoolean();

		for (int index = 0; index < 4; index++)
		{
			this.rollValues[index] = stream.readByte();
		}

		// Rank is derived from the freshly read sockets rather than stored in the stream.
		this.updateRank();
	}

	/**
	 * Builds a new Gem from each source socket and copies the roll bytes one by one, so the two
	 * items share neither array.
	 */
	public final void copyFrom(Equipment other)
	{
		this.templateIndex = other.templateIndex;
		this.baseRoll = other.baseRoll;
		this.upgradeLevel = other.upgradeLevel;
		this.rank = other.rank;

		if (this.sockets == null)
		{
			this.sockets = new Gem[3];
		}

		for (int socket = 0; socket < 3; socket++)
		{
			this.sockets[socket] = new Gem(other.sockets[socket]);
		}

		this.rolled = other.rolled;

		if (this.rollValues == null)
		{
			this.rollValues = new byte[4];
		}

		for (int index = 0; index < 4; index++)
		{
			this.rollValues[index] = other.rollValues[index];
		}

		// Recomputing after copying other.rank makes the rank follow the copied sockets.
		this.updateRank();
	}

	/**
	 * Does nothing once rolled, so the values are set only once. Each of the four values has a 50
	 * in 100 chance of being drawn from 0 up to limit, and values that lose the draw keep what
	 * they held. With statStep 4, limit is 5.
	 */
	public final void roll()
	{
		if (!this.rolled)
		{
			this.rolled = true;
			int limit = ItemTables.templates[this.templateIndex].statStep + 1;
			int allZero = 1;

			for (int index = 0; index < 4; index++)
			{
				if (MathUtil.randomBelow(100) < 50)
				{
					this.rollValues[index] = (byte) MathUtil.randomBetween(0, limit);
				}

				if (this.rollValues[index] != 0)
				{
					allZero = 0;
				}
			}

			// Make sure at least one value is non-zero
			if (allZero != 0)
			{
				this.rollValues[MathUtil.randomBelow(4)] = (byte) MathUtil.randomBetween(1, limit);
			}
		}
	}

	public final int getRankValue()
	{
		return this.getBaseValue();
	}

	/**
	 * Stops at 20, the last index of upgradeMultipliers, so getMultiplier never reads past the
	 * table.
	 */
	public final void upgrade()
	{
		if (this.upgradeLevel < upgradeMultipliers.length - 1)
		{
			this.upgradeLevel = (byte) (this.upgradeLevel + 1);
		}
	}

	/**
	 * Only items at level 10 or above lose levels, dropping by randomBetween(1, 3); for example,
	 * 12 minus 2 gives 10.
	 */
	public final void degrade()
	{
		if (this.upgradeLevel >= 10)
		{
			int amount = MathUtil.randomBetween(1, 3);

			this.upgradeLevel = (byte) (this.upgradeLevel - amount);
		}
	}

	/**
	 * Only the index is reset. isEmpty becomes true, while sockets, upgrade level, rank and rolls
	 * keep their old values.
	 */
	public final void clear()
	{
		this.templateIndex = -1;
	}

	/**
	 * An ordinary offset counts its non-empty sockets, giving rank 0 to 3; any offset of 135 or
	 * more gives rank 4. An empty item has offset -1, so it takes the counting path.
	 */
	private void updateRank()
	{
		this.rank = 0;
		int groupOffset;

		if ((groupOffset = this.templateIndex % 180) < 135)
		{
			for (int socket = 0; socket < this.sockets.length; socket++)
			{
				if (this.sockets[socket] == null || this.sockets[socket].isEmpty())
				{
					continue;
				}

				this.rank = (byte) (this.rank + 1);
			}
		}
		else
		{
			this.rank = 4;
		}
	}

	public final int getRollValue(int index)
	{
		return this.rollValues[index];
	}

	public final Gem getSocket(int index)
	{
		return this.sockets[index];
	}

	/**
	 * The effect sequence a statue shows for the item in its weapon slot.
	 */
	public final int getPose()
	{
		return this.rank;
	}

	public final byte getUpgradeLevel()
	{
		return this.upgradeLevel;
	}

	public final int getIndex()
	{
		return this.templateIndex;
	}

	private int getBaseValue()
	{
		if (this.templateIndex >= 0)
		{
			return ItemTables.templates[this.templateIndex].value;
		}

		return 0;
	}

	public final int getValue()
	{
		return this.getBaseValue();
	}

	/**
	 * Shifts right by two, so a value of 1000 gives 250.
	 */
	public final int getQuarterValue()
	{
		return this.getBaseValue() >> 2;
	}

	public final int getRawValue()
	{
		return this.getBaseValue();
	}

	/**
	 * For example, upgrade level 3 reads 9250.
	 */
	public final int getMultiplier()
	{
		return upgradeMultipliers[this.upgradeLevel];
	}

	/**
	 * Reads through the template, so the item must not be empty; the same holds for getLevel,
	 * getName and getCategory.
	 */
	public final byte getClassId()
	{
		return ItemTables.bases[ItemTables.templates[this.templateIndex].baseIndex].classId;
	}

	public final byte getLevel()
	{
		return ItemTables.templates[this.templateIndex].level;
	}

	/**
	 * With baseRoll 50, statStep 5 and level 3 this gives 50 + 15 = 65.
	 */
	private int computeStat(int level)
	{
		return this.baseRoll + ItemTables.templates[this.templateIndex].statStep * level;
	}

	public final String getName()
	{
		return ItemTables.bases[ItemTables.templates[this.templateIndex].baseIndex].name;
	}

	public final String getTypeName()
	{
		return typeNames[this.getType()];
	}

	/**
	 * Returns -1 for an empty item instead of reading the tables.
	 */
	public final byte getType()
	{
		return this.templateIndex >= 0 ? ItemTables.bases[ItemTables.templates[this.templateIndex].baseIndex].type : -1;
	}

	public final int getColor()
	{
		return rankColors[this.rank];
	}

	public final int getTextColor()
	{
		return rankTextColors[this.rank];
	}

	/**
	 * Used as a 16-pixel column in itemIcons (shifted left by 4) and as the key in getStatIndex.
	 */
	public final byte getCategory()
	{
		return ItemTables.bases[ItemTables.templates[this.templateIndex].baseIndex].icon;
	}

	/**
	 * The "+n" suffix appears only above level 0, and both colors come from rank.
	 */
	public final void drawName(OffsetGraphics g, int x, int y, int anchor)
	{
		String suffix;

		if (this.upgradeLevel > 0)
		{
			suffix = new StringBuffer().append("+").append(this.upgradeLevel).toString();
		}
		else
		{
			suffix = "";
		}

		g.drawOutlinedText(new StringBuffer().append(this.getName()).append(suffix).toString(), x, y, 6, this.getColor(), this.getTextColor());
	}

	public final void drawIcon(OffsetGraphics g, int x, int y)
	{
		if (!this.isEmpty())
		{
			// Frame column 0 is kept for an empty slot, so ranks start at 20; rank 2 uses x = 60.
			g.drawImageRegion(Assets.getInstance().slotFrames, (this.rank + 1) * 20, 0, 20, 20, 0, x, y, 0);

			if (this.getCategory() >= 0)
			{
				// The 16-pixel icon sits 2 pixels inside the 20-pixel frame.
				g.drawImageRegion(Assets.getInstance().itemIcons, this.getCategory() << 4, 0, 16, 16, 0, x + 2, y + 2, 0);
			}
		}
		else
		{
			g.drawImageRegion(Assets.getInstance().slotFrames, 0, 0, 20, 20, 0, x, y, 0);
		}
	}

	public final void drawCatalogEntry(OffsetGraphics g, int x, int y, int width)
	{
		if (!this.isEmpty())
		{
			// The shown number is the index plus one, padded to three digits: index 6 prints
			// "007." and index 41 prints "042.".
			int number = this.templateIndex + 1;
			StringBuffer buffer = new StringBuffer();

			// Zero-pad the number to three digits
			if (number < 100)
			{
				buffer.append(0);
			}

			if (number < 10)
			{
				buffer.append(0);
			}

			buffer.append(number);
			buffer.append('.');

			// Undiscovered templates show placeholder text in a different color instead of the
			// name.
			if (GameData.getSkills().isDiscovered(this.templateIndex))
			{
				buffer.append(this.getName());
				g.setColor(16245951);
			}
			else
			{
				buffer.append("\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f");
				g.setColor(6579300);
			}

			g.drawText(buffer.toString(), x, y, 6);
		}
	}

	public final void drawCatalogDetails(OffsetGraphics g, int x, int y, int width)
	{
		// Unlike drawDetails, this shows the template's baseStat rather than this item's computed
		// stat.
		if (!this.isEmpty() && GameData.getSkills().isDiscovered(this.templateIndex))
		{
			int group = this.templateIndex / 180;

			// Picks the group's 79-pixel portrait column and places it 24 pixels in from the right
			// edge.
			g.drawImageRegion(Assets.getInstance().groupPortraits, group * 79, 0, 79, 62, 0, x + width - 79 - 24, y + 24, 0);
			g.drawImageRegion(Assets.getInstance().itemIcons, this.getCategory() << 4, 0, 16, 16, 0, x + 2, y + 2, 0);
			g.drawOutlinedText(this.getName(), x + 22, y, 20, 11227394, 16245951);
			g.drawOutlinedText(new StringBuffer().append("Y\u00eau c\u1ea7u:").append(ItemTables.classes[this.getClassId()].name).append(" C\u1ea5p:").append(this.getLevel()).toString(), x, y + 24, 20, 11227394, 16245951);
			g.drawOutlinedText(new StringBuffer().append(this.getTypeName()).append(":").append(ItemTables.templates[this.templateIndex].baseStat).toString(), x, y + 46, 0, 11227394, 16245951);
		}
	}

	public static void drawCostLabel(OffsetGraphics g, int x, int y)
	{
		g.drawOutlinedText("Chi ph\u00ed:", x, y, 20, 11227394, 16245951);
	}

	/**
	 * The class name and the level each switch color separately, so a single unmet requirement is
	 * marked on its own.
	 */
	private void drawRequirements(OffsetGraphics g, int x, int y)
	{
		g.setColor(16777215);
		g.drawText("Y\u00eau c\u1ea7u:", x, y, 20);

		// Red when the player does not meet the requirement
		if (this.getClassId() == GameData.getPlayer().getClassIndex())
		{
			g.setColor(16777215);
		}
		else
		{
			g.setColor(16711680);
		}

		g.drawText(ItemTables.classes[this.getClassId()].name, x + 50, y, 20);
		g.setColor(16777215);
		g.drawText("C\u1ea5p:", x + 112, y, 20);

		// The level shows in white when the item level is at most the player's level.
		if (this.getLevel() <= GameData.getPlayer().getLevel())
		{
			g.setColor(16777215);
		}
		else
		{
			g.setColor(16711680);
		}

		g.drawText(String.valueOf(this.getLevel()), x + 152, y, 20);
	}

	private void drawStatLine(OffsetGraphics g, int x, int y)
	{
		g.setColor(16777215);
		// Dividing by 10000 removes the fixed-point scale that computeAttack and computeDefense
		// apply.
		g.drawText(new StringBuffer().append(this.getTypeName()).append(":").append(this.getStatValue(0) / 10000L).toString(), x, y, 0);
	}

	public final void drawDetails(OffsetGraphics g, int x, int y, int width)
	{
		if (!this.isEmpty())
		{
			int group = this.templateIndex / 180;

			g.drawImageRegion(Assets.getInstance().groupPortraits, group * 79, 0, 79, 62, 0, x + width - 79 - 24, y + 24, 0);
			this.drawIcon(g, x, y);
			this.drawName(g, x + 24, y + 10, 6);
			this.drawRequirements(g, x, y + 24);
			this.drawStatLine(g, x, y + 46);
			int lineY = y + 68;
			int groupOffset;

			// Ordinary items list their three sockets 40 pixels apart, with a dash for each empty
			// one.
			if ((groupOffset = this.templateIndex % 180) < 135)
			{
				g.setColor(16777215);
				g.drawText("Ghi ch\u00fa:", x, lineY, 0);

				for (int socket = 0; socket < this.sockets.length; socket++)
				{
					if (this.sockets[socket].isEmpty())
					{
						g.setColor(6579300);
						g.drawText("-", x + 64 + socket * 40, lineY, 17);
					}
					else
					{
						this.sockets[socket].draw(g, x + 64 + socket * 40, lineY, 17);
					}
				}

				return;
			}

			// Offsets 135 to 152 show one fixed label in rank 4 colors.
			if (groupOffset <= 152)
			{
				g.drawOutlinedText("\u0110\u1ed3 nh\u00e2n t\u1ea1o", x, lineY, 0, rankColors[4], rankTextColors[4]);

				return;
			}

			// Offsets 153 to 179 show the gem template stored in socket 0 by the constructor,
			// followed by its current and total counts.
			ItemTemplate template = ItemTables.gemTemplates[this.sockets[0].getId()];

			g.drawOutlinedText(new StringBuffer().append(template.name).append("<").append(template.current).append("/").append(template.total).append(">").toString(), x, lineY, 0, rankColors[4], rankTextColors[4]);
		}
	}

	public final void drawSummary(OffsetGraphics g, int x, int y)
	{
		if (!this.isEmpty())
		{
			this.drawIcon(g, x, y);
			this.drawName(g, x + 24, y + 10, 6);
			this.drawRequirements(g, x, y + 24);
			this.drawStatLine(g, x, y + 46);
		}
	}

	public final void drawPriceLabel(OffsetGraphics g, int x, int y, boolean buying)
	{
		if (!this.isEmpty())
		{
			if (buying)
			{
				g.drawOutlinedText("Gi\u00e1 mua:", x, y, 20, 11227394, 16245951);

				return;
			}

			g.drawOutlinedText("Gi\u00e1 b\u00e1n:", x, y, 20, 11227394, 16245951);
		}
	}

	/**
	 * Uses the item's own upgrade level; computeStatValue lets callers evaluate any other level.
	 */
	public final long getStatValue(int bonus)
	{
		return this.computeStatValue(bonus, this.upgradeLevel);
	}

	public final long computeStatValue(int bonus, int level)
	{
		// Type 0 is attack and every other type goes to computeDefense, which returns 0 for the
		// empty type -1.
		if (this.getType() == 0)
		{
			return this.computeAttack(bonus, level);
		}

		return this.computeDefense(bonus, level);
	}

	/**
	 * Categories form three blocks of 17 that map onto 0 to 4, so category 20 gives 3. Anything
	 * else gives -1.
	 */
	public final int getStatIndex()
	{
		switch (this.getCategory())
		{
		case 0:
		case 17:
		case 34:
			return 0;
		case 1:
		case 18:
		case 35:
			return 1;
		case 2:
		case 19:
		case 36:
			return 2;
		case 3:
		case 20:
		case 37:
			return 3;
		case 4:
		case 21:
		case 38:
			return 4;
		}

		return -1;
	}

	public final int getBaseAttack()
	{
		// The stat is scaled by 10000 with no socket percentages applied.
		return this.getType() == 0 ? this.computeStat(this.upgradeLevel) * 10000 : 0;
	}

	public final int getBaseDefense()
	{
		return this.getType() > 0 ? this.computeStat(this.upgradeLevel) * 10000 : 0;
	}

	public final long getAttack()
	{
		int bonus = 0;
		return this.computeAttack(bonus, this.upgradeLevel);
	}

	public final long getDefense()
	{
		int bonus = 0;
		return this.computeDefense(bonus, this.upgradeLevel);
	}

	private long computeAttack(int bonus, int level)
	{
		if (this.getType() == 0)
		{
			// The product is computed in int before widening to long. With a stat of 65, l is
			// 650000.
			long l = this.computeStat(level) * 10000;
			int percent = 0;

			for (int socket = 0; socket < this.sockets.length; socket++)
			{
				percent += this.sockets[socket].getAttackPercent();
			}

			// Socket percentages are in units of 1/10000. Sockets giving 500 and 300 with bonus 0
			// make the first argument 10800.
			return MathUtil.scaleLong(10000 + percent + bonus, 10000L, l);
		}

		return 0L;
	}

	/**
	 * The defense counterpart of computeAttack. It applies only to types above 0, so empty items
	 * (type -1) give 0.
	 */
	private long computeDefense(int bonus, int level)
	{
		if (this.getType() > 0)
		{
			long l = this.computeStat(level) * 10000;
			int percent = 0;

			for (int socket = 0; socket < this.sockets.length; socket++)
			{
				percent += this.sockets[socket].getDefensePercent();
			}

			return MathUtil.scaleLong(10000 + percent + bonus, 10000L, l);
		}

		return 0L;
	}

	/**
	 * Each total below adds one Gem getter over all sockets, so what an empty socket contributes
	 * depends on that Gem.
	 */
	public final int getTotalStrength()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getStrengthBonus();
		}

		return total;
	}

	public final int getTotalAgility()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getAgilityBonus();
		}

		return total;
	}

	public final int getTotalIntelligence()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getIntelligenceBonus();
		}

		return total;
	}

	public final int getTotalVitality()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getVitalityBonus();
		}

		return total;
	}

	public final int getTotalHp()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getHpBonus();
		}

		return total;
	}

	/**
	 * Sums getVitalityBonus over the sockets, the same sum getTotalVitality returns.
	 */
	public final int getTotalVitalityBonus()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getVitalityBonus();
		}

		return total;
	}

	public final int getTotalMpRegen()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getMpRegen();
		}

		return total;
	}

	public final int getTotalMp()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getMpBonus();
		}

		return total;
	}

	public final int getTotalHitRate()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getHitRate();
		}

		return total;
	}

	public final int getTotalCritRate()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getCritRate();
		}

		return total;
	}

	public final int getTotalDodgeRate()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getDodgeRate();
		}

		return total;
	}

	public final int getTotalCritDamage()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getCritDamage();
		}

		return total;
	}

	public final int getTotalHpRegen()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getHpRegen();
		}

		return total;
	}

	public final int getTotalLifeSteal()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getLifeSteal();
		}

		return total;
	}

	/**
	 * Sums getLifeSteal over the sockets, the same sum getTotalLifeSteal returns.
	 */
	public final int getTotalLifeStealBonus()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getLifeSteal();
		}

		return total;
	}

	/**
	 * The gold, experience and drop totals are plain socket sums, with no scaling applied here.
	 */
	public final int getTotalGoldBonus()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getGoldBonus();
		}

		return total;
	}

	public final int getTotalExpBonus()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getExpBonus();
		}

		return total;
	}

	public final int getTotalDropBonus()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getDropBonus();
		}

		return total;
	}

	public final int getTotalMoveSpeed()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getMoveSpeed();
		}

		return total;
	}

	/**
	 * Like every total here, this reads all three sockets, including empty ones.
	 */
	public final int getTotalAttackSpeed()
	{
		int total = 0;
		for (int socket = 0; socket < this.sockets.length; socket++)
		{
			total += this.sockets[socket].getAttackSpeed();
		}

		return total;
	}
}
