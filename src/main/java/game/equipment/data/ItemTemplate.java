package game.equipment.data;

public class ItemTemplate {
}
