package game.equipment;

public class Assets {
}
