package game;

public interface GameScreen {
}
