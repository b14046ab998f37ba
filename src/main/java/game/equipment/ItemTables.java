package game.equipment;

public class ItemTables {
}
