/*
 * A full-screen game state that builds a new WorldMap sized to itself each time it is entered and
 * removes that map again on exit.
 */
package dkii.map;

import game.GameState;

import app.graphics.GameLoop;
import app.engine.core.ui.Panel;

public final class MapScreen extends Panel implements GameState {
    private WorldMap mapView;

    public MapScreen() {
        super(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
    }

    protected final void onEnter(Panel parent) {
        super.onEnter(parent);
        this.add(this.mapView = new WorldMap(this, this.getWidth(), this.getHeight()));
    }

    protected final void onExit(Panel parent) {
        super.onExit(parent);
        this.mapView.remove();
    }
}
