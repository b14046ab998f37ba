/*
 * Holds an item base's name, type, class id and icon, narrowing each int argument to a byte.
 */
package game.equipment.data;

public final class ItemBase
{
	public String name;
	public byte type;
	public byte classId;
	public byte icon;

	public ItemBase(String name, int type, int classId, int icon)
	{
		this.name = name;
		this.type = (byte) type;
		this.classId = (byte) classId;
		this.icon = (byte) icon;
	}
}
