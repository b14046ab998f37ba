/*
 * Holds the raw state of one character and derives its combat figures from it. The constructor
 * fills every skill, worn, bag and warehouse slot with a live object, so slots are emptied or
 * copied into, never null, and readFrom overwrites those same objects. refreshStats rebuilds the
 * Tables snapshot from points, worn items and passive skills; spend, resetPoints and GameData call
 * it after changes, and it also rewrites set-piece counters held in the shared gem table. writeTo
 * and readFrom must keep one field order.
 */
package game.equipment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player character of one statue, with the game played with it: level, points and the four
 * raisable stats, skills and hotkeys, worn items, bag pages, warehouse, gold, potions and
 * progress. The stats derived from all of this are kept in a Tables snapshot.
 */
public final class Hero
{
	// Starting values of the four raisable stats per profession
	private static final short[][] baseStats = new short[][] { { 8, 5, 3, 6 }, { 5, 8, 4, 5 }, { 3, 5, 9, 4 } };

	/**
	 * Profession 0-2; it indexes baseStats, Cursor.levelOffsets and ItemTables.classes. It is not
	 * written by writeTo, so it always comes from the constructor.
	 */
	private byte classIndex;
	private short level;
	private int exp;
	private short statPoints;
	private short skillPoints;
	private short[] stats = new short[4];
	/**
	 * Overwritten in place by refreshStats; copyStats hands out detached copies.
	 */
	private Tables current = new Tables();

	boolean started;
	int gold;
	short potions;
	byte chapter;
	byte difficulty;
	byte unlockedDifficulty;
	Progress progress = new Progress();
	/**
	 * Slot i holds the skill with id levelOffsets[classIndex] + i, so id % 10 equals i.
	 */
	Cursor[] skills = new Cursor[10];
	Equipment[] equips = new Equipment[5];
	Equipment[][] bag = new Equipment[4][16];
	Equipment[] store = new Equipment[48];

	Hero(int classIndex)
	{
		this.classIndex = (byte) classIndex;
		this.level = 1;
		this.statPoints = 5;
		this.skillPoints = 1;
		this.chapter = -1;

		for (int stat = 0; stat < 4; stat++)
		{
			this.stats[stat] = baseStats[classIndex][stat];
		}

		for (int skill = 0; skill < this.skills.length; skill++)
		{
			this.skills[skill] = new Cursor(Cursor.levelOffsets[classIndex] + skill);
		}

		for (int slot = 0; slot < this.equips.length; slot++)
		{
			this.equips[slot] = new Equipment();
		}

		for (int page = 0; page < this.bag.length; page++)
		{
			for (int slot = 0; slot < 16; slot++)
			{
				this.bag[page][slot] = new Equipment();
			}
		}

		for (int slot = 0; slot < this.store.length; slot++)
		{
			this.store[slot] = new Equipment();
		}
	}

	public final int getClassIndex()
	{
		return this.classIndex;
	}

	public final String getName()
	{
		return ItemTables.classes[this.classIndex].name;
	}

	public final int getLevel()
	{
		return this.level;
	}

	public final int getExp()
	{
		return this.exp;
	}

	/**
	 * Experience needed for the next level.
	 */
	public final int getNextExp()
	{
		// Level 1 needs 1 * 1 * 20 + 80 = 100; level 5 needs 580.
		return this.level * this.level * 20 + 80;
	}

	public final int getStatPoints()
	{
		return this.statPoints;
	}

	public final void addStatPoints(int points)
	{
		this.statPoints += points;
	}

	public final int getSkillPoints()
	{
		return this.skillPoints;
	}

	public final void setSkillPoints(int points)
	{
		this.skillPoints = (short) points;
	}

	public final void addSkillPoints(int points)
	{
		this.skillPoints += points;
	}

	/**
	 * One of the four raisable stats, without what the items add.
	 */
	public final int getBaseStat(int stat)
	{
		return this.stats[stat];
	}

	public final boolean canUpgrade(int stat, int points)
	{
		// A stat at 97 cannot take 3 more, as 100 exceeds the cap of 99. spend itself does not
		// check this.
		return this.statPoints >= points && this.stats[stat] + points <= 99;
	}

	public final void spend(int stat)
	{
		this.stats[stat]++;
		this.statPoints--;
		this.refreshStats();
	}

	/**
	 * Gives back every stat and skill point spent; skills are unlearned and unbound.
	 */
	public final void resetPoints()
	{
		for (int stat = 0; stat < 4; stat++)
		{
			// Refunds the points above the profession's base, e.g. a warrior's strength 12 over
			// base 8 gives back 4.
			this.statPoints += this.stats[stat] - baseStats[this.classIndex][stat];
			this.stats[stat] = baseStats[this.classIndex][stat];
		}

		for (int skill = 0; skill < this.skills.length; skill++)
		{
			// Each learned level returns one skill point; clearing the key frees the hotkey.
			this.skillPoints += this.skills[skill].getLevel();
			this.skills[skill].setLevel(0);
			this.skills[skill].setKey(-1);
		}

		this.refreshStats();
	}

	/**
	 * A copy of the derived stats, so that it can be compared with a later one.
	 */
	public final Tables copyStats()
	{
		Tables tables = new Tables();

		// Copies the values, so a later refreshStats does not change the returned snapshot.
		System.arraycopy(this.current.values, 0, tables.values, 0, tables.values.length);

		return tables;
	}

	/**
	 * Derives the stats again from the points, the worn items (base stat, gems and rolls, the
	 * set bonus) and the learned passive skills, and counts the worn pieces of every set.
	 */
	public final void refreshStats()
	{
		int[] values = this.current.values;
		int attack = 0;
		int defense = 0;
		int hp = 0;
		int mp = 0;

		for (int stat = 0; stat < 4; stat++)
		{
			values[Tables.STATS + stat] = this.stats[stat];
		}

		// Set-gem counters 81-107 live in the shared static table, so after this call they count
		// only this hero's worn pieces.
		for (int index = 81; index < ItemTables.gemTemplates.length; index++)
		{
			ItemTables.gemTemplates[index].current = 0;
		}

		for (int slot = 0; slot < this.equips.length; slot++)
		{
			Equipment item = this.equips[slot];

			if (item.isEmpty())
			{
				continue;
			}

			values[Tables.STATS] += item.getTotalStrength() + item.getRoll(0);
			values[Tables.STATS + 1] += item.getTotalAgility() + item.getRoll(1);
			values[Tables.STATS + 2] += item.getTotalIntelligence() + item.getRoll(2);
			values[Tables.STATS + 3] += item.getTotalVitality() + item.getRoll(3);
			hp += item.getTotalHp();
			mp += item.getTotalMp();

			if (item.getType() == 0)
			{
				// Integer division, so a stat value of 250000 adds 25 and anything under 10000
				// adds nothing.
				attack += (int) (item.getStatValue(0) / 10000L);
			}
			else
			{
				defense += (int) (item.getStatValue(0) / 10000L);
			}

			// Set items carry their set's gem, three ids to a set
			int gem = item.getSocket(0).getId();

			if (gem >= 81)
			{
				// Rounds down to the first gem of the set: gem 86 gives 81 + 5 / 3 * 3 = 84, so
				// gems 84, 85 and 86 each count one more piece.
				int first = 81 + (gem - 81) / 3 * 3;

				for (int index = first; index < first + 3; index++)
				{
					ItemTables.gemTemplates[index].current++;
				}
			}
		}

		for (int skill = 0; skill < this.skills.length; skill++)
		{
			if (!this.skills[skill].isActive())
			{
				// Only passive skills add here, two attack and two defense per level; an unlearned
				// one adds nothing.
				attack += this.skills[skill].getLevel() * 2;
				defense += this.skills[skill].getLevel() * 2;
			}
		}

		// Level 3 with strength 10 adds 6 + 20 = 26 attack on top of items and skills.
		attack += this.level * 2 + values[Tables.STATS] * 2;
		defense += this.level + values[Tables.STATS + 1];

		// A complete set adds a tenth
		if (Equipment.findMatchingSet(this.equips) >= 0)
		{
			// Applied after everything else, rounded down: 57 attack becomes 62.
			attack += attack / 10;
			defense += defense / 10;
		}

		values[Tables.ATTACK] = attack;
		values[Tables.DEFENSE] = defense;
		// A new warrior, level 1 with vitality 6 and no items, gets 100 + 10 + 60 = 170 HP.
		values[Tables.HP] = 100 + this.level * 10 + values[Tables.STATS + 3] * 10 + hp;
		values[Tables.MP] = 30 + this.level * 5 + values[Tables.STATS + 2] * 5 + mp;
	}

	final void writeTo(DataOutputStream stream) throws IOException
	{
		stream.writeBoolean(this.started);
		stream.writeShort(this.level);
		stream.writeInt(this.exp);
		stream.writeShort(this.statPoints);
		stream.writeShort(this.skillPoints);

		for (int stat = 0; stat < 4; stat++)
		{
			stream.writeShort(this.stats[stat]);
		}

		for (int skill = 0; skill < this.skills.length; skill++)
		{
			// Keys are written as signed bytes, so -1 for an unbound skill reads back as -1.
			stream.writeByte(this.skills[skill].getLevel());
			stream.writeByte(this.skills[skill].getKey());
		}

		stream.writeInt(this.gold);
		stream.writeShort(this.potions);
		stream.writeByte(this.chapter);
		stream.writeByte(this.difficulty);
		stream.writeByte(this.unlockedDifficulty);
		this.progress.writeTo(stream);

		for (int slot = 0; slot < this.equips.length; slot++)
		{
			this.equips[slot].writeTo(stream);
		}

		for (int page = 0; page < this.bag.length; page++)
		{
			for (int slot = 0; slot < 16; slot++)
			{
				this.bag[page][slot].writeTo(stream);
			}
		}

		for (int slot = 0; slot < this.store.length; slot++)
		{
			this.store[slot].writeTo(stream);
		}
	}

	/**
	 * Derived stats are not recomputed here; GameData.load refreshes only the selected hero
	 * through setSelectedStatue.
	 */
	final void readFrom(DataInputStream stream) throws IOException
	{
		this.started = stream.readBoolean();
		this.level = stream.readShort();
		this.exp = stream.readInt();
		this.statPoints = stream.readShort();
		this.skillPoints = stream.readShort();

		for (int stat = 0; stat < 4; stat++)
		{
			this.stats[stat] = stream.readShort();
		}

		for (int skill = 0; skill < this.skills.length; skill++)
		{
			this.skills[skill].setLevel(stream.readByte());
			this.skills[skill].setKey(stream.readByte());
		}

		this.gold = stream.readInt();
		this.potions = stream.readShort();
		this.chapter = stream.readByte();
		this.difficulty = stream.readByte();
		this.unlockedDifficulty = stream.readByte();
		this.progress.readFrom(stream);

		for (int slot = 0; slot < this.equips.length; slot++)
		{
			this.equips[slot].readFrom(stream);
		}

		for (int page = 0; page < this.bag.length; page++)
		{
			for (int slot = 0; slot < 16; slot++)
			{
				this.bag[page][slot].readFrom(stream);
			}
		}

		for (int slot = 0; slot < this.store.length; slot++)
		{
			this.store[slot].readFrom(stream);
		}
	}
}
