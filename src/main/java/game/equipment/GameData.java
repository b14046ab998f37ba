package game.equipment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import game.equipment.data.StageEntry;
import game.equipment.data.TextEntry;

/**
 * The whole save: one game per statue (the player character of the three statues), the statue
 * played last, the features and professions opened by SMS with the counts of messages sent,
 * and the records of the statistics tab. Everything is kept in the first record of one RMS
 * record store; it is read when the class is first used and written by save(). Beside it, the
 * tables of the stages and of the three professions.
 */
public final class GameData
{
	private static final String STORE_NAME = "dkii";

	/**
	 * Indexed by stage group (LevelNode.GROUPS); id is the stage's music, ScreenFactory.musicFiles
	 * 0-3.
	 */
	public static final StageEntry[] stages = new StageEntry[26];

	/**
	 * Indexed by profession; id heads the message of a finished game.
	 */
	public static final TextEntry[] chapters = new TextEntry[] { new TextEntry("Chiến binh ", null, null, null), new TextEntry("Thợ săn ", null, null, null), new TextEntry("Pháp sư ", null, null, null) };

	public static final TextEntry[] statueInfos = new TextEntry[] {
			new TextEntry(null, "Thoradin", "Chiến binh", "Hiệp sĩ của Quốc hội, giỏi cận chiến, sức mạnh và thể lực cao."),
			new TextEntry(null, "Iser", "Thợ săn", "Cung thủ nhanh nhẹn, bắn từ xa, né tránh giỏi."),
			new TextEntry(null, "Yi Wen", "Pháp sư", "Phù thủy của lửa và băng, trí tuệ cao, ma lực dồi dào.") };

	static
	{
		// group / 7 splits the 26 groups into runs of seven: 0-6 get 0, 7-13 get 1, 14-20 get 2
		// and 21-25 get 3.
		for (int group = 0; group < stages.length; group++)
		{
			stages[group] = new StageEntry(group / 7);
		}
	}

	/**
	 * These fields are initialised in text order before the static block below runs load(); keep
	 * them above it, or load writes into null arrays.
	 */
	private static Hero[] heroes = new Hero[3];
	private static int statue;
	private static Hero player;
	private static boolean hunterOpen;
	private static boolean mageOpen;
	private static boolean fullVersion;
	private static boolean tripleReward;
	private static boolean bagExpanded;
	private static boolean bonusDrop;
	private static boolean levelCapRaised;
	private static int[] sentCounts = new int[11];
	private static SkillSet records = new SkillSet();
	/**
	 * The tabs are shared by the three statues and are not saved; each start has only page 0 open.
	 */
	private static BagTab[] tabs = new BagTab[4];

	static
	{
		for (int index = 0; index < 3; index++)
		{
			heroes[index] = new Hero(index);
		}

		for (int index = 0; index < 4; index++)
		{
			tabs[index] = new BagTab(index, index == 0);
		}

		// Runs after the heroes exist, since readFrom fills them in place and setSelectedStatue
		// reads them.
		load();
	}

	/**
	 * Reads the save back, or keeps a new game when there is none.
	 */
	public static void load()
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);

			// The store holds one record, and as the first record added its id is 1.
			if (store.getNumRecords() > 0)
			{
				DataInputStream stream = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));

				// The read order must match save() field for field; a change in order or count
				// corrupts every value after it.
				statue = stream.readByte();
				hunterOpen = stream.readBoolean();
				mageOpen = stream.readBoolean();
				fullVersion = stream.readBoolean();
				tripleReward = stream.readBoolean();
				bagExpanded = stream.readBoolean();
				bonusDrop = stream.readBoolean();
				levelCapRaised = stream.readBoolean();

				for (int type = 0; type < sentCounts.length; type++)
				{
					sentCounts[type] = stream.readByte();
				}

				records.readFrom(stream);

				for (int index = 0; index < 3; index++)
				{
					heroes[index].readFrom(stream);
				}
			}

			store.closeRecordStore();
		}
		catch (Exception e)
		{
			// A failed read can leave some fields from the save and the rest from the new game;
			// the statue is still selected below.
			e.printStackTrace();
		}

		// Runs with or without a save, so player is set once the class is set up; with no save it
		// is statue 0.
		setSelectedStatue(statue);
	}

	/**
	 * Writes the whole state; the current statue counts as started from now on.
	 */
	public static void save()
	{
		// Set before writing, so the flag goes into the saved bytes.
		player.started = true;

		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream stream = new DataOutputStream(bytes);

			stream.writeByte(statue);
			stream.writeBoolean(hunterOpen);
			stream.writeBoolean(mageOpen);
			stream.writeBoolean(fullVersion);
			stream.writeBoolean(tripleReward);
			stream.writeBoolean(bagExpanded);
			stream.writeBoolean(bonusDrop);
			stream.writeBoolean(levelCapRaised);

			for (int type = 0; type < sentCounts.length; type++)
			{
				// Written as one byte: counts 0-127 come back unchanged, larger ones do not.
				stream.writeByte(sentCounts[type]);
			}

			records.writeTo(stream);

			for (int index = 0; index < 3; index++)
			{
				heroes[index].writeTo(stream);
			}

			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);

			// The first save adds record 1; later saves overwrite it.
			if (store.getNumRecords() > 0)
			{
				store.setRecord(1, data, 0, data.length);
			}
			else
			{
				store.addRecord(data, 0, data.length);
			}

			store.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static Hero getPlayer()
	{
		return player;
	}

	public static Progress getProgress()
	{
		return player.progress;
	}

	public static SkillSet getSkills()
	{
		return records;
	}

	// Statues and difficulty

	public static int getStartStatue()
	{
		return statue;
	}

	/**
	 * Makes the game of that statue the current one.
	 */
	public static void setSelectedStatue(int index)
	{
		statue = index;
		player = heroes[index];
		// A hero's derived stats are rebuilt here when it becomes the current one.
		player.refreshStats();
	}

	public static Hero getStatueData(int index)
	{
		return heroes[index];
	}

	/**
	 * A worn item of that statue's character; slot 0 is the weapon.
	 */
	public static Equipment getStatueSlot(int index, int slot)
	{
		return heroes[index].equips[slot];
	}

	/**
	 * A game has been saved with the statue.
	 */
	public static boolean isStatueReady(int index)
	{
		return heroes[index].started;
	}

	/**
	 * The current game is past its intro stage, so it can go on from the town.
	 */
	public static boolean isPastIntro()
	{
		return player.chapter >= 0;
	}

	/**
	 * Starts a new game with the statue and saves it.
	 */
	public static void saveStatue(int index)
	{
		// Throws away any earlier game of that statue.
		heroes[index] = new Hero(index);
		setSelectedStatue(index);
		save();
	}

	/**
	 * A new game for a statue that was just opened.
	 */
	private static void newGame(int index)
	{
		heroes[index] = new Hero(index);

		// A hero that is not current is only replaced; player keeps pointing at the current one.
		if (statue == index)
		{
			setSelectedStatue(index);
		}
	}

	public static boolean isFirstUnlocked()
	{
		return hunterOpen;
	}

	public static boolean isSecondUnlocked()
	{
		return mageOpen;
	}

	public static int getDifficulty()
	{
		return player.difficulty;
	}

	public static void setDifficulty(int difficulty)
	{
		player.difficulty = (byte) difficulty;
	}

	public static int getUnlockedDifficulty()
	{
		return player.unlockedDifficulty;
	}

	public static void setUnlockedDifficulty(int difficulty)
	{
		player.unlockedDifficulty = (byte) difficulty;
	}

	/**
	 * Progress of the town tutorial: -1 before the intro stage, 0-3 for the town's dialogues, 4
	 * once they are done and 5 once the world map has been shown.
	 */
	public static int getChapter()
	{
		return player.chapter;
	}

	public static void setChapter(int chapter)
	{
		player.chapter = (byte) chapter;
	}

	// Gold and potions

	public static int getGold()
	{
		return player.gold;
	}

	public static void addGold(int amount)
	{
		player.gold += amount;
	}

	public static void spendGold(int amount)
	{
		player.gold -= amount;
	}

	public static int getOwnedCount()
	{
		return player.potions;
	}

	public static void setOwnedCount(int count)
	{
		player.potions = (short) count;
	}

	public static int getMaxCount()
	{
		return bagExpanded ? 15 : 10;
	}

	// Bag, warehouse and worn items

	public static BagTab getTab(int page)
	{
		return tabs[page];
	}

	public static Equipment getBagItem(int page, int slot)
	{
		return player.bag[page][slot];
	}

	/**
	 * A warehouse slot, 0-47.
	 */
	public static Equipment getStoreItem(int slot)
	{
		return player.store[slot];
	}

	public static Equipment getEquipItem(int slot)
	{
		return player.equips[slot];
	}

	/**
	 * Puts a copy of the item on the first free place of the open pages, and records it in the
	 * catalog. False when the bag is full.
	 */
	public static boolean addToBag(Equipment item)
	{
		// Locked pages are skipped, so the bag holds 48 items, or 64 with the bag feature.
		for (int page = 0; page < 4; page++)
		{
			if (!tabs[page].isUnlocked())
			{
				continue;
			}

			for (int slot = 0; slot < 16; slot++)
			{
				if (player.bag[page][slot].isEmpty())
				{
					player.bag[page][slot].copyFrom(item);
					records.discover(item.getIndex());

					return true;
				}
			}
		}

		return false;
	}

	public static boolean isInBag(Equipment item)
	{
		for (int page = 0; page < 4; page++)
		{
			for (int slot = 0; slot < 16; slot++)
			{
				// This is an identity test, not equality: pass the slot's own object, not a copy.
				if (player.bag[page][slot] == item)
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Puts a copy of the item in the first free warehouse slot; false when the warehouse is full.
	 */
	public static boolean storeItem(Equipment item)
	{
		for (int slot = 0; slot < player.store.length; slot++)
		{
			if (player.store[slot].isEmpty())
			{
				player.store[slot].copyFrom(item);

				return true;
			}
		}

		return false;
	}

	/**
	 * After an item was sold, enhanced or appraised: it may be worn, so the stats follow.
	 */
	public static void refreshBag()
	{
		player.refreshStats();
	}

	/**
	 * True when the item is worn, so that a change of it changes the stats and the set count.
	 */
	public static boolean isWorn(Equipment item)
	{
		for (int slot = 0; slot < player.equips.length; slot++)
		{
			// The same identity test as isInBag.
			if (player.equips[slot] == item)
			{
				return true;
			}
		}

		return false;
	}

	// Skills and the hotkeys 9, #, 0 and *

	public static Cursor getSkill(int index)
	{
		return player.skills[index];
	}

	/**
	 * The skill bound to the key, or a skill with id -1 when none is.
	 */
	public static Cursor getHotkeySkill(int key)
	{
		for (int index = 0; index < player.skills.length; index++)
		{
			if (player.skills[index].getKey() == key)
			{
				return player.skills[index];
			}
		}

		return Cursor.none;
	}

	/**
	 * Binds the skill to the key, taking the key from any skill that had it.
	 */
	public static void assignSkillKey(Cursor skill, int key)
	{
		// When no skill has the key, this lands on the shared none, whose key stays -1.
		getHotkeySkill(key).setKey(-1);
		skill.setKey(key);
	}

	public static void unbindSkill(Cursor skill)
	{
		skill.setKey(-1);
	}

	// Features and professions bought by SMS

	public static int getSentCount(int type)
	{
		return sentCounts[type];
	}

	public static void setSentCount(int type, int count)
	{
		// Kept as an int but saved as a single byte.
		sentCounts[type] = count;
	}

	/**
	 * Experience and gold times three.
	 */
	public static void openFeatureZero()
	{
		// Read back through isFeature2Open.
		tripleReward = true;
	}

	public static boolean isFeature2Open()
	{
		return tripleReward;
	}

	/**
	 * The fourth bag page and more potions.
	 */
	public static void openFeatureThree()
	{
		// Read back through isFeature5Open, which BagTab uses for page 3.
		bagExpanded = true;
	}

	public static boolean isFeature5Open()
	{
		return bagExpanded;
	}

	/**
	 * Rare drops twice as likely.
	 */
	public static void openFeatureFour()
	{
		// Read back through isFeature4Open.
		bonusDrop = true;
	}

	public static boolean isFeature4Open()
	{
		return bonusDrop;
	}

	/**
	 * Levels up to 99.
	 */
	public static void openFeatureSix()
	{
		// Read back through isFeature3Open.
		levelCapRaised = true;
	}

	public static boolean isFeature3Open()
	{
		return levelCapRaised;
	}

	/**
	 * The full version: every area of the world map.
	 */
	public static void openFeatureSeven()
	{
		fullVersion = true;
	}

	public static boolean isFullVersion()
	{
		return fullVersion;
	}

	/**
	 * Opens the hunter, whose game starts anew.
	 */
	public static void clearProgressA()
	{
		hunterOpen = true;
		newGame(1);
	}

	/**
	 * Opens the mage, whose game starts anew.
	 */
	public static void clearProgressB()
	{
		// As above, not saved until save() runs.
		mageOpen = true;
		newGame(2);
	}

	public static void recordUpgrade()
	{
		records.add(SkillSet.UPGRADES, 1);
	}
}
