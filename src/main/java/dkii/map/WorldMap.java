/*
 * The world-map screen. It draws the background, icons for unlocked areas and the quest marker. It
 * owns one LevelNode label per entry in POSITIONS plus a MapNode cursor. Key presses move the
 * cursor in 8-pixel steps; the cursor then clamps itself and picks the node under it, which opens
 * that label and adds a sparkle through selectLevel. Confirming on a picked node opens the town
 * scene, a level, the special screen or SmsScreen, and GameData progress decides which nodes can
 * be picked and where the cursor and marker start.
 */
package dkii.map;

import game.GameState;
import game.LoadingScene;
import game.TownScreen;

import game.equipment.Assets;
import game.equipment.GameData;
import app.ui.sms.FeatureMenu;
import app.ui.sms.SmsScreen;

import dkii.map.stage.LevelScreen;
import dkii.map.stage.SpecialScreen;

import dkii.ui.Marker;
import dkii.ui.SparkleEffect;
import dkii.ui.TabbedMenu;

import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import game.render.ResourceCache;
import app.engine.core.ui.Panel;
import app.engine.core.ui.Widget;

import javax.microedition.lcdui.Image;

public final class WorldMap extends Panel implements GameState {
    /**
     * Centre of each map node, 15 in all, shared by the labels, the cursor hit test and the icons.
     * On confirm, index 0 leads to TownScreen and index 14, at (20, 248), leads to SpecialScreen.
     */
    private static final int[][] POSITIONS = { { 110, 240 }, { 119, 219 }, { 76, 196 }, { 69, 151 }, { 92, 114 }, { 78, 90 }, { 39, 120 }, { 139, 87 }, {
            185, 92 }, { 165, 132 }, { 140, 121 }, { 161, 57 }, { 127, 47 }, { 36, 28 }, { 20, 248 } };

    // node on the map for each stage, -1 for none
    public static final byte[] LEVEL_INDEX = { 0, 1, 0, 0, 0, 2, 0, 0, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 0, 0, 4, 4, 4, 4, 4, 4, 0, 5, 5, 0, 0, 6, 6, 6, 6, 0, 0, 0,
            7, 7, 7, 0, 0, 8, 8, 8, 8, 8, 8, 8, 0, 0, 9, 9, 9, 0, 0, 10, 10, 10, 10, 0, 0, 11, 0, 0, 12, 12, 12, 12, 12, 0, 0, 13, 13, 13, 13, 13, 13, 13,
            13, 13, 13, 13, 13, 13, 13, 13, 13, 13, -1 };

    /**
     * Its selected index decides what confirm opens.
     */
    private MapNode cursor;

    private Image background;

    private Image iconImage;

    /**
     * One label per position, at the same index; MapNode reaches it through getNodes.
     */
    private LevelNode[] nodes;

    /**
     * The nodes must exist before the final pickNode, because selecting a node opens its label
     * through getNodes. The cursor starts on node 0 and moves to the quest node when the current
     * stage maps to one. The pick then opens whichever unlocked node lies under it.
     */
    public WorldMap(MapScreen parent, int width, int height) {
        this.setSize(width, height);
        ResourceCache.getImage("world_mini_stage.img");
        this.background = ResourceCache.getImage("world_background.img");
        this.iconImage = ResourceCache.getImage("world_icon.img");
        this.add(this.cursor = new MapNode(this, WorldMap.POSITIONS[0][0], WorldMap.POSITIONS[0][1], 16, 16));
        this.nodes = new LevelNode[WorldMap.POSITIONS.length];
        for (int i = 0; i < this.nodes.length; ++i) {
            this.add(this.nodes[i] = new LevelNode(this, i, WorldMap.POSITIONS[i][0], WorldMap.POSITIONS[i][1]));
        }
        byte questNode;
        if ((questNode = LEVEL_INDEX[GameData.getProgress().getQuestStage()]) >= 0) {
            this.cursor.setPosition(WorldMap.POSITIONS[questNode][0], WorldMap.POSITIONS[questNode][1]);
        }
        this.cursor.pickNode(this.cursor.getX(), this.cursor.getY());
    }

    /**
     * Drops the images, cursor and nodes and requests garbage collection once the map leaves its
     * parent.
     */
    protected final void onExit(Panel parent) {
        super.onExit(parent);
        this.cursor = null;
        this.background = null;
        this.iconImage = null;
        this.nodes = null;
        System.gc();
    }

    /**
     * Called by the cursor on each new pick. It adds a 24 by 24 sparkle centred on the node, or
     * nothing for -1.
     */
    public final void selectLevel(int levelIndex) {
        if (levelIndex >= 0) {
            this.add(new SparkleEffect(WorldMap.POSITIONS[levelIndex][0] - 12, WorldMap.POSITIONS[levelIndex][1] - 12, 24, 24));
        }
    }

    public final void paintBackground(OffsetGraphics g) {
        g.drawImage(this.background, 0, 0, 20);
        byte count = GameData.getProgress().getUnlockedAreas();
        // The loop starts at 1, so node 0 never gets an icon. Example: a count of 4 draws icons on
        // nodes 1 to 3.
        for (int i = 1; i < count; ++i) {
            g.drawImage(this.iconImage, WorldMap.POSITIONS[i][0], WorldMap.POSITIONS[i][1], 3);
        }
        byte questNode;
        if ((questNode = LEVEL_INDEX[GameData.getProgress().getQuestStage()]) >= 0) {
            Marker.draw(g, WorldMap.POSITIONS[questNode][0], WorldMap.POSITIONS[questNode][1]);
        }
        // Node 14 shows its icon under the same two-area rule that lets the cursor pick it.
        if (GameData.getProgress().getUnlockedAreas() >= 2) {
            g.drawImage(this.iconImage, 20, 248, 3);
        }
        g.drawImage(Assets.getInstance().softkeyImage, 0, GameLoop.getInstance().getHeight(), 36);
        g.drawImage(Assets.getInstance().softkeyImage, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight(), 40);
    }

    /**
     * Event type 1 adds FeatureMenu or TabbedMenu to the root. Type 2 moves or confirms, and after
     * any type-2 event, unlisted keys included, the cursor is clamped 16 pixels inside the map and
     * re-picks. That re-pick is what updates the selection after a move. Always returns false.
     */
    public final boolean onKeyPressed(int eventType, int keyCode) {
        switch (eventType) {
        case 1:
            switch (keyCode) {
            case 32: {
                this.getRoot().add(new FeatureMenu());
                break;
            }
            case 64: {
                this.getRoot().add(new TabbedMenu(true));
                break;
            }
            }
            break;
        case 2:
            switch (keyCode) {
            case 1:
            case 2048: {
                // Each direction accepts two key codes, and both give the same 8-pixel step.
                this.cursor.moveBy(0, -8);
                break;
            }
            case 2:
            case 131072: {
                this.cursor.moveBy(0, 8);
                break;
            }
            case 4:
            case 8192: {
                this.cursor.moveBy(-8, 0);
                break;
            }
            case 8:
            case 32768: {
                this.cursor.moveBy(8, 0);
                break;
            }
            case 16:
            case 16384: {
                // Confirm: node 0 opens TownScreen behind a loading scene and node 14 opens
                // SpecialScreen. Node 1 always opens its level. Nodes 2 and up open their level
                // only in the full version and otherwise open SmsScreen(7). With no node picked,
                // nothing opens.
                if (this.cursor.getSelected() >= 0) {
                    if (this.cursor.getSelected() == 0) {
                        this.getRoot().add(new LoadingScene(new TownScreen()));
                    } else if (this.cursor.getSelected() == 14) {
                        this.getRoot().add(new SpecialScreen());
                    } else if (this.cursor.getSelected() >= 2) {
                        if (GameData.isFullVersion()) {
                            this.getRoot().add(new LevelScreen(this.cursor.getSelected()));
                        } else {
                            this.getRoot().add((Widget) new SmsScreen(7));
                        }
                    } else {
                        this.getRoot().add(new LevelScreen(this.cursor.getSelected()));
                    }
                }
            }
            }
            this.cursor.clampPosition(this.cursor.getX(), this.cursor.getY(), 16, 16);
            this.cursor.pickNode(this.cursor.getX(), this.cursor.getY());
        }
        return false;
    }

    /**
     * Package-level accessors that let MapNode read the private node array and positions.
     */
    static LevelNode[] getNodes(WorldMap map) {
        return map.nodes;
    }

    static int[][] getPositions() {
        return WorldMap.POSITIONS;
    }
}
