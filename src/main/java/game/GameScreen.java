package game;

/**
 * Marker of the panels that make up a whole screen of the game.
 */
public interface GameScreen {
}
