/*
 * Plays the town track, installs a TownScene, and saves game data after the base leave; update
 * picks a town location from the chapter.
 */
package game;

import game.render.MusicPlayer;
import game.equipment.GameData;
import dkii.town.TownScene;

public final class TownScreen extends BaseScreen {
    private TownScene townView;

    public final void load() {
        MusicPlayer.play("/res/music_town.mid");
        this.townView = new TownScene();
        setScreen(this.townView);
    }

    public final void onLeave() {
        super.onLeave();
        GameData.save();
    }

    public final void update() {
        // Chapters 0 to 3 select locations 0, 3, 4 and 6; any other chapter leaves the selection
        // unchanged.
        if (GameData.getChapter() == 0) {
            this.townView.selectLocation(0);
        } else if (GameData.getChapter() == 1) {
            this.townView.selectLocation(3);
        } else if (GameData.getChapter() == 2) {
            this.townView.selectLocation(4);
        } else if (GameData.getChapter() == 3) {
            this.townView.selectLocation(6);
        }
    }
}
