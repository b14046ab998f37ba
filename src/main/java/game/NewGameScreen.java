/*
 * Plays the town track and installs a character creation screen; update does nothing.
 */
package game;

import game.render.MusicPlayer;
import dkii.create.CreateScreen;

public final class NewGameScreen extends BaseScreen {
    public final void load() {
        MusicPlayer.play("/res/music_town.mid");
        setScreen(new CreateScreen());
    }

    public final void update() {
    }
}
