package game.equipment;

public class Tables {
}
