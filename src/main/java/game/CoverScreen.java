package game;

import game.render.MusicPlayer;
import app.engine.core.ui.Widget;

/**
 * Title scene with the cover track and menu.
 */
public final class CoverScreen extends BaseScreen {
    public final void load() {
        MusicPlayer.play("/res/music_cover.mid");
        setScreen((Widget) new dkii.cover.CoverScreen());
    }
}
