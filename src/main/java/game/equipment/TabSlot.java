package game.equipment;

public class TabSlot {
}
