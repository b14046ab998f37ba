/*
 * Marks game states as preloaders and declares no members of its own.
 */
package game;

import app.graphics.Preloader;

public interface GameState extends Preloader {
}
