package game.equipment.data;

public class ItemType {
}
