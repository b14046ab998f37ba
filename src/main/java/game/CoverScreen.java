/*
 * Starts the cover music and installs a cover screen as this scene's content.
 */
package game;

import game.render.MusicPlayer;

public final class CoverScreen extends BaseScreen {
    public final void load() {
        MusicPlayer.play("/res/music_cover.mid");
        setScreen(new dkii.cover.CoverScreen());
    }
}
