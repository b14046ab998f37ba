/*
 * A cursor widget moved over the world map. It clamps its own position inside the map and finds
 * which node lies in a 32 by 32 area around its centre. It then keeps that node's label open and
 * asks the map to sparkle there. WorldMap moves it on key presses and calls clampPosition and then
 * pickNode after each move. It is painted as four corner pieces around its centre.
 */
package dkii.map;

import game.equipment.Assets;
import game.equipment.GameData;

import app.geometry.Rect;
import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;

public final class MapNode extends Widget {
    /**
     * Owning map, used for the bounds in clampPosition and for the node array and sparkle in
     * select.
     */
    private WorldMap map;

    /**
     * Index into WorldMap positions of the picked node, or -1 for none.
     */
    private int selected = -1;

    /**
     * Size is set to 16 by 16, which pickNode doubles into a 32 by 32 hit area.
     */
    public MapNode(WorldMap map, int x, int y, int width, int height) {
        super(x, y, 16, 16);
        this.map = map;
    }

    /**
     * Clamps x and y to the map area shrunk by the margins, then hands the result to the base
     * clamp. Example with margin 16: x 5 becomes 16, and x equal to the map width becomes width -
     * 16.
     */
    public final void clampPosition(int x, int y, int marginX, int marginY) {
        if (this.map != null) {
            if (x < marginX)
                x = marginX;
            if (y < marginY)
                y = marginY;
            if (x > this.map.getWidth() - marginX)
                x = this.map.getWidth() - marginX;
            if (y > this.map.getHeight() - marginY)
                y = this.map.getHeight() - marginY;
        }
        super.clampPosition(x, y, marginX, marginY);
    }

    public final int getSelected() {
        return this.selected;
    }

    /**
     * Only a change of index closes the old label, opens the new one and triggers the map's
     * sparkle, so re-picking the same node on every key press changes nothing. Passing -1 closes
     * the old label without opening another.
     */
    private void select(int selected) {
        if (this.selected != selected) {
            if (this.selected != -1)
                WorldMap.getNodes(this.map)[this.selected].deselect();
            if (selected != -1) {
                WorldMap.getNodes(this.map)[selected].select();
                this.map.selectLevel(selected);
            }
        }
        this.selected = selected;
    }

    public final void pickNode(int x, int y) {
        // The hit area is centred on the cursor and is twice its size. Example: a cursor at (110,
        // 240) that is 16 by 16 gives (94, 224, 32, 32). That covers node 0 at (110, 240) but not
        // node 1 at (119, 219).
        Rect bounds = new Rect(this.getX() - this.getWidth(), this.getY() - this.getHeight(), this.getWidth() << 1, this.getHeight() << 1);
        // Only the first unlockedAreas nodes are tested, capped so this loop never reaches the
        // last position, which is handled separately below.
        int top = Math.min(GameData.getProgress().getUnlockedAreas(), WorldMap.getPositions().length - 1);
        // When hit areas overlap, the lowest index wins.
        for (int i = 0; i < top; ++i) {
            if (bounds.contains(WorldMap.getPositions()[i][0], WorldMap.getPositions()[i][1])) {
                this.select(i);
                return;
            }
        }
        // The last node at (20, 248) becomes selectable from two unlocked areas, as its icon shows.
        if (GameData.getProgress().getUnlockedAreas() >= 2 && bounds.contains(20, 248)) {
            this.select(WorldMap.getPositions().length - 1);
            return;
        }
        // Nothing under the cursor clears the selection.
        this.select(-1);
    }

    public final void paint(OffsetGraphics g) {
        if (this.isVisible()) {
            int oX = this.getX();
            int oY = this.getY();
            // Four 10 by 10 corner pieces cut from one image, each placed 16 pixels out along a
            // diagonal from the centre.
            g.drawImageRegion(Assets.getInstance().cornerImage, 0, 0, 10, 10, 0, oX - 16, oY - 16, 0);
            g.drawImageRegion(Assets.getInstance().cornerImage, 10, 0, 10, 10, 0, oX + 16, oY - 16, 24);
            g.drawImageRegion(Assets.getInstance().cornerImage, 0, 10, 10, 10, 0, oX - 16, oY + 16, 36);
            g.drawImageRegion(Assets.getInstance().cornerImage, 10, 10, 10, 10, 0, oX + 16, oY + 16, 40);
        }
    }
}
