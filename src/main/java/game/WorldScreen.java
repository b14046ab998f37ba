/*
 * Plays the world track, installs a MapScreen, and saves game data after the base leave.
 */
package game;

import game.render.MusicPlayer;
import game.equipment.GameData;
import dkii.map.MapScreen;

public final class WorldScreen extends BaseScreen {
    private MapScreen worldMap;

    public final void load() {
        MusicPlayer.play("/res/music_world.mid");
        this.worldMap = new MapScreen();
        setScreen(this.worldMap);
    }

    public final void onLeave() {
        super.onLeave();
        GameData.save();
    }

    public final void update() {
        // Only chapter 4 moves to 5; every other chapter is left as it is.
        if (GameData.getChapter() == 4) {
            GameData.setChapter(5);
        }
    }
}
