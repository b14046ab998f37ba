package app.ui.panel;

import app.graphics.OffsetGraphics;
import game.equipment.ItemTables;

/**
 * A gem in an item socket: a gem template id, -1 for an empty socket, and the amount of its
 * bonus. The template's kind says which one bonus the amount goes to.
 */
public final class Gem
{
	/**
	 * Stored as a byte, so only template ids 0 to 127 survive the cast; -1 marks an empty socket.
	 */
	private byte id;
	private int value;

	public static Gem fromIndex(int index)
	{
		// The value is the template's own amount.
		return new Gem((byte) index, ItemTables.gemTemplates[index].value);
	}

	public Gem()
	{
		// An empty socket has kind -1 and value 0, so every bonus reads 0.
		this.id = -1;
	}

	public Gem(byte id, int value)
	{
		this.id = id;
		this.value = value;
	}

	public Gem(Gem other)
	{
		this.copyFrom(other);
	}

	public final void copyFrom(Gem other)
	{
		this.id = other.id;
		this.value = other.value;
	}

	/**
	 * Also takes the template's amount, as for a fixed gem of a special item.
	 */
	public final void setId(int id)
	{
		this.id = (byte) id;
		this.value = ItemTables.gemTemplates[id].value;
	}

	public final byte getId()
	{
		return this.id;
	}

	public final int getValue()
	{
		return this.value;
	}

	public final boolean isEmpty()
	{
		return this.id < 0;
	}

	/**
	 * Two gems of the same kind may not share an item.
	 */
	public final boolean conflictsWith(byte other)
	{
		// A negative id, an empty socket, never conflicts.
		return other >= 0 && this.getKind() == ItemTables.gemTemplates[other].kind;
	}

	public final void draw(OffsetGraphics g, int x, int y, int anchor)
	{
		g.setColor(16245951);
		// The gem must not be empty: kind -1 would index the name table at -1 and throw.
		g.drawText(ItemTables.gemNames[this.getKind()], x, y, anchor);
	}

	private int getKind()
	{
		return this.id < 0 ? -1 : ItemTables.gemTemplates[this.id].kind;
	}

	private int getBonus(int kind)
	{
		// Only the bonus matching the kind is nonzero. A kind-4 gem of value 50 gives 50 from
		// getHpBonus and 0 from all the others.
		return this.getKind() == kind ? this.value : 0;
	}

	public final int getStrengthBonus()
	{
		return this.getBonus(0);
	}

	public final int getAgilityBonus()
	{
		return this.getBonus(1);
	}

	public final int getIntelligenceBonus()
	{
		return this.getBonus(2);
	}

	public final int getVitalityBonus()
	{
		return this.getBonus(3);
	}

	public final int getHpBonus()
	{
		return this.getBonus(4);
	}

	public final int getMpBonus()
	{
		return this.getBonus(5);
	}

	public final int getHpRegen()
	{
		return this.getBonus(6);
	}

	public final int getMpRegen()
	{
		return this.getBonus(7);
	}

	public final int getHitRate()
	{
		return this.getBonus(8);
	}

	public final int getCritRate()
	{
		return this.getBonus(9);
	}

	public final int getDodgeRate()
	{
		return this.getBonus(10);
	}

	public final int getCritDamage()
	{
		return this.getBonus(11);
	}

	public final int getLifeSteal()
	{
		return this.getBonus(12);
	}

	public final int getGoldBonus()
	{
		return this.getBonus(13);
	}

	public final int getExpBonus()
	{
		return this.getBonus(14);
	}

	public final int getDropBonus()
	{
		return this.getBonus(15);
	}

	public final int getMoveSpeed()
	{
		return this.getBonus(16);
	}

	public final int getAttackSpeed()
	{
		return this.getBonus(17);
	}

	/**
	 * In units of 1/10000.
	 */
	public final int getAttackPercent()
	{
		return this.getBonus(18);
	}

	public final int getDefensePercent()
	{
		return this.getBonus(19);
	}
}
