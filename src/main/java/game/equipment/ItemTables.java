package game.equipment;

import game.equipment.data.ItemBase;
import game.equipment.data.ItemEntry;
import game.equipment.data.ItemTemplate;
import game.equipment.data.ItemType;
import game.equipment.data.LevelRange;
import game.equipment.data.TextEntry;

/**
 * Item data, built at class load. Templates come in three groups of 180, one per difficulty:
 * offsets 0-134 are five tiers of 27 (three classes of nine), 135-152 are six special items per
 * class and 153-179 nine set items per class (three sets of weapon, armour and boots). Bases
 * are shared by the groups, one per offset. Gems 0-62 are ordinary, 63-107 belong to the
 * special offsets 135-179.
 */
public final class ItemTables
{
	/**
	 * Indexed by class id 0-2, the classId of ItemBase; only the name field is filled.
	 */
	public static final TextEntry[] classes = new TextEntry[] { new TextEntry(null, "Chiến binh", null, null), new TextEntry(null, "Thợ săn", null, null), new TextEntry(null, "Pháp sư", null, null) };

	public static final ItemBase[] bases = new ItemBase[180];
	public static final ItemEntry[] templates = new ItemEntry[540];
	public static final LevelRange[] levelRanges = new LevelRange[15];
	public static final ItemTemplate[] gemTemplates = new ItemTemplate[108];
	public static final ItemType[] sets = new ItemType[27];

	/**
	 * Indexed by gem kind, which is also the order of the bonus getters of Gem.
	 */
	public static final String[] gemNames = new String[] { "Lực", "Nhanh", "Trí", "Thể", "HP", "MP", "Hồi HP", "Hồi MP", "Chính xác", "Chí mạng", "Né", "Sát thương", "Hút máu", "Vàng", "Kinh nghiệm", "Rơi đồ", "Tốc độ", "Đánh nhanh", "Công %", "Thủ %" };
	private static final byte[] gemMasks = new byte[] { 31, 31, 31, 31, 31, 31, 31, 31, 9, 9, 30, 1, 1, 31, 31, 31, 16, 1, 1, 30 };
	private static final short[] gemValues = new short[] { 2, 2, 2, 2, 20, 20, 1, 1, 2, 2, 2, 10, 2, 5, 5, 5, 2, 2, 500, 500 };

	private static final String[] weaponNames = new String[] { "Kiếm", "Cung", "Trượng" };
	private static final String[] armourNames = new String[] { null, "Mũ", "Giáp", "Găng", "Giày" };
	private static final String[] tierNames = new String[] { "gỗ", "đồng", "sắt", "thép", "bạc" };
	private static final String[] setNames = new String[] { "Rồng", "Hổ", "Ưng", "Gió", "Lửa", "Băng", "Sao", "Trăng", "Mặt trời" };
	private static final byte[] setTypes = new byte[] { 0, 2, 4 };

	static
	{
		// Names, types and classes depend only on the offset within a group, so one base serves
		// all three groups.
		for (int offset = 0; offset < 180; offset++)
		{
			int classId, type;
			String suffix;

			if (offset < 135)
			{
				// Each tier of 27 holds nine items per class; positions 5-8 repeat types 0-3 with
				// the " cổ" suffix. Example: offset 41 is tier 1, class 1, type 0, "đồng cổ".
				classId = offset % 27 / 9;
				type = offset % 9 % 5;
				suffix = tierNames[offset / 27] + (offset % 9 >= 5 ? " cổ" : "");
			}
			else if (offset < 153)
			{
				// Six items per class: types 0-4, then a second weapon, since 5 % 5 is 0.
				classId = (offset - 135) / 6;
				type = (offset - 135) % 6 % 5;
				suffix = "thần";
			}
			else
			{
				// The set index runs 0-8 over all three classes, three sets each; its pieces take
				// types 0, 2 and 4 in turn.
				classId = (offset - 153) / 9;
				type = setTypes[(offset - 153) % 3];
				suffix = setNames[(offset - 153) / 3];
			}

			// armourNames[0] is null, but type 0 always takes a weapon name. Icon example: class
			// 2, type 4 gives 38.
			bases[offset] = new ItemBase((type == 0 ? weaponNames[classId] : armourNames[type]) + " " + suffix, type, classId, classId * 17 + type);
		}

		for (int group = 0; group < 3; group++)
		{
			for (int tier = 0; tier < 5; tier++)
			{
				// Tiers start ten levels apart but span 15, so neighbouring tiers overlap by five.
				// Example: group 1, tier 2 is 51-65.
				int min = 1 + group * 30 + tier * 10;

				levelRanges[group * 5 + tier] = new LevelRange(min, min + 14);
			}

			for (int offset = 0; offset < 180; offset++)
			{
				int level, range, scale = 2;

				if (offset < 135)
				{
					// Example: offset 41 in group 0 is level 1 + 10 + 5 = 16, range 1.
					level = 1 + group * 30 + offset / 27 * 10 + (offset % 9 >= 5 ? 5 : 0);
					range = group * 5 + offset / 27;
				}
				else if (offset < 153)
				{
					// Special items step five levels from 10 and all share the group's third
					// range. Scale 3 gives half as much again in stat and value.
					level = 10 + group * 30 + (offset - 135) % 6 * 5;
					range = group * 5 + 2;
					scale = 3;
				}
				else
				{
					// Set k of a class sits at level 15 + 10k with range 1 + k. Example: group 0,
					// k 2 gives level 35, range 3.
					level = 15 + group * 30 + (offset - 153) % 9 / 3 * 10;
					range = group * 5 + 1 + (offset - 153) % 9 / 3;
					scale = 3;
				}

				// Weapons grow twice as fast. Example: a level 16 weapon has 37; at scale 3 that
				// becomes 37 * 3 / 2 = 55.
				int stat = bases[offset].type == 0 ? 5 + level * 2 : 2 + level;

				// baseIndex keeps only the offset. Level peaks at 106 (group 2, tier 4, " cổ"),
				// which still fits a byte; its value is 20 + 5618 = 5638.
				templates[group * 180 + offset] = new ItemEntry(offset, level, range, stat * scale / 2, 1 + level / 10, (20 + level * level / 2) * scale / 2);
			}

			// Each set is a weapon, an armour and boots of one class; the other slots are free.
			for (int set = 0; set < 9; set++)
			{
				// This is the first template of the set; its pieces go to slots 0, 2 and 4. The
				// largest index is 539, which fits a short.
				int first = group * 180 + 153 + set * 3;

				sets[group * 9 + set] = new ItemType(new short[] { (short) first, -1, (short) (first + 1), -1, (short) (first + 2) });
			}
		}

		// Gems 0-59 cover every kind in tiers 0-2; 60-62 are tier 3 of kinds 0-2 only. Example:
		// index 44 is "HP 3", minimum level 41, value 60.
		for (int index = 0; index < 63; index++)
		{
			int kind = index % 20;
			int tier = index / 20;

			gemTemplates[index] = new ItemTemplate(gemNames[kind] + " " + (tier + 1), tier * 20 + 1, gemMasks[kind], kind, gemValues[kind] * (tier + 1), 0);
		}

		for (int index = 63; index < 108; index++)
		{
			// Gems 63-80 take kinds 0-17 once each at five times the base value. Gems 81-107
			// continue from kind 18 and wrap at 20.
			int kind = (index - 63) % 20;

			if (index < 81)
			{
				gemTemplates[index] = new ItemTemplate(gemNames[kind], 1, gemMasks[kind], kind, gemValues[kind] * 5, 0);
			}
			else
			{
				// Three gems per set name, with total 3 as the piece count of a set. Example:
				// index 85 is kind 2 of set "Hổ".
				gemTemplates[index] = new ItemTemplate("Bộ " + setNames[(index - 81) / 3], 1, gemMasks[kind], kind, gemValues[kind] * 5, 3);
			}
		}
	}
}
