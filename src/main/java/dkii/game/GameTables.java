package dkii.game;

public class GameTables {
}
