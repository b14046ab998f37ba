package game.equipment;

public class GameData {
}
