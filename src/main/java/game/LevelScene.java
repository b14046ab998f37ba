/*
 * Chooses the music and content screen for a stage and variant, installs that screen on load, and
 * saves game data when the scene is left. Stage -1 is the intro, stage 14 a battle built from the
 * variant, and every other stage reads its group from LevelNode.GROUPS. On update, stages below 14
 * other than -1 may put a QuestScreen over the level, depending on that group and the current
 * quest stage.
 */
package game;

import game.render.MusicPlayer;
import app.engine.core.ui.Widget;
import game.equipment.GameData;
import dkii.level.ScreenFactory;
import dkii.map.LevelNode;
import dkii.ui.QuestScreen;

public final class LevelScene extends BaseScreen {
    private ScreenFactory pendingScreen;
    private int stageId;
    private int variant;

    public LevelScene(int stageId, int variant) {
        this.stageId = stageId;
        this.variant = variant;
    }

    public final void load() {
        // Stage -1 plays the fixed track and shows the intro.
        if (this.stageId == -1) {
            MusicPlayer.play("/res/music_dc.mid");
            this.pendingScreen = ScreenFactory.createIntro();
            super.setScreen(this.pendingScreen);
        } else if (this.stageId == 14) {
            MusicPlayer.play("/res/music_dc.mid");
            this.pendingScreen = ScreenFactory.createBattle(this.variant);
            super.setScreen(this.pendingScreen);
        } else {
            // Both stageId and variant must be in range for LevelNode.GROUPS, since the group
            // found there picks a GameData.stages entry whose id selects the track.
            MusicPlayer.play(ScreenFactory.musicFiles[GameData.stages[LevelNode.GROUPS[this.stageId][this.variant]].id]);
            this.pendingScreen = ScreenFactory.createMain(this.stageId, this.variant);
            super.setScreen(this.pendingScreen);
        }
        // This is only a request to the VM; the new screen is already installed whether or not a
        // collection runs.
        System.gc();
    }

    /**
     * Only delegates to the Scene implementation and makes the method final here.
     */
    public final Widget setScreen(Widget screen) {
        return super.setScreen(screen);
    }

    public final void onLeave() {
        // The base leave stops the music first, then the game data is saved.
        super.onLeave();
        GameData.save();
    }

    public final void update() {
        // Stage -1 does nothing in either chapter case, and stages 14 and above skip the quest
        // check, so only stages 0 to 13 can open a quest screen.
        if (this.stageId == -1) {
            if (GameData.getChapter() >= 0) {
                return;
            }
        } else if (this.stageId < 14) {
            // Each listed group opens a QuestScreen only at specific quest stages; any other quest
            // stage or group leaves the screen unchanged.
            switch (LevelNode.GROUPS[this.stageId][this.variant]) {
                // Example: in group 2, quest stage 9 opens QuestScreen(9), while quest stage 11
                // leaves the level showing.
                case 2:
                    switch (GameData.getProgress().getQuestStage()) {
                        case 8:
                        case 9:
                        case 10:
                            // The quest stage is read again for the constructor, so the screen
                            // gets the value the switch just matched.
                            super.setScreen(new QuestScreen(GameData.getProgress().getQuestStage()));
                            break;
                    }
                    return;
                case 10:
                    switch (GameData.getProgress().getQuestStage()) {
                        case 38:
                        case 39:
                            super.setScreen(new QuestScreen(GameData.getProgress().getQuestStage()));
                            break;
                    }
                    return;
                case 11:
                    switch (GameData.getProgress().getQuestStage()) {
                        case 43:
                        case 44:
                        case 45:
                            super.setScreen(new QuestScreen(GameData.getProgress().getQuestStage()));
                            break;
                    }
                    return;
                case 22:
                    switch (GameData.getProgress().getQuestStage()) {
                        // Quest stage 45 matches both group 11 and group 22.
                        case 45:
                        case 73:
                        case 74:
                        case 76:
                            super.setScreen(new QuestScreen(GameData.getProgress().getQuestStage()));
                            break;
                    }
                    break;
            }
        }
    }
}
