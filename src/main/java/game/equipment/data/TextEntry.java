package game.equipment.data;

/**
 * A row of a text table; each table fills only the fields it shows.
 */
public final class TextEntry
{
	public String id;
	public String name;
	public String levelText;
	public String description;

	/**
	 * Fields are stored as given; unused ones stay null, as in ItemTables.classes.
	 */
	public TextEntry(String id, String name, String levelText, String description)
	{
		this.id = id;
		this.name = name;
		this.levelText = levelText;
		this.description = description;
	}
}
