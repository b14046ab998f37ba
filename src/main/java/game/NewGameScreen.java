package game;

import game.render.MusicPlayer;
import app.engine.core.ui.Widget;
import dkii.create.CreateScreen;

/**
 * Character creation scene with the town track; update does nothing.
 */
public final class NewGameScreen extends BaseScreen {
    public final void load() {
        MusicPlayer.play("/res/music_town.mid");
        setScreen((Widget) new CreateScreen());
    }

    public final void update() {
    }
}
