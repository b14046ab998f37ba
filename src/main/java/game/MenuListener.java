package game;

import app.engine.core.ui.ActionHandler;

/**
 * Receives the commands of the menus a screen owns.
 */
public interface MenuListener {
    /**
     * source is the handler the command came from.
     */
    void onCommand(ActionHandler source, String command);
}
