package game.equipment;

public class Cursor {
}
