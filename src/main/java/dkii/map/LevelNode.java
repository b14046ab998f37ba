/*
 * Draws the pop-up name label for one world-map node. The widget starts at zero width and stays
 * hidden until select() is called. After that, each update() call widens it by 20 pixels until it
 * reaches 40. After deselect(), each update() call narrows it by 20 pixels back to 0. paint()
 * draws nothing at zero width and shows the name only once the label is fully open.
 */
package dkii.map;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;

public final class LevelNode extends Widget {
    /**
     * Fifteen rows, the same count as NAMES. The first row holds -1, and the remaining rows hold
     * the values 0 to 25 in order, which are exactly the 26 indices of DESCRIPTIONS.
     */
    public static final byte[][] GROUPS = { { -1 }, { 0 }, { 1 }, { 2, 3, 4 }, { 5 }, { 6 }, { 7, 8, 9 }, { 10 }, { 11, 12, 13 }, { 14 }, { 15, 16, 17 }, { 18 }, {
            19, 20, 21 }, { 22, 23, 24 }, { 25 }

    };

    /**
     * One name per map node: 15 entries in the same order as WorldMap positions, so paint() can
     * index it with the node's own index.
     */
    public static final String[] NAMES = { "Bu\u1ed5i s\u00e1ng \u1edf Qu\u1ed1c h\u1ed9i", "Hang qu\u1ef7",
            "M\u01b0a tr\u00ean r\u1eebng", "R\u1eebng s\u01b0\u01a1ng", "Avicennia hoang d\u00e3",
            "H\u1ecfa Ming Ling", "Ph\u00e1o \u0111\u00e0i h\u1ed7n lo\u1ea1n", "L\u00f2 nham th\u1ea1ch",
            "S\u00f4ng dung nham", "L\u1eddi nguy\u1ec1n c\u1ee7a hang \u0111\u1ed9ng",
            "\u0110\u1ec3 tuy\u1ec7t v\u1ecdng", "Th\u00e1p linh h\u1ed3n", "Huy\u1ec1n L\u00e2u Mi\u1ebfu",
            "V\u1ef1c th\u1eb3m", "Deep Island" };


    public static final String[] DESCRIPTIONS = { "Hang qu\u1ef7", "M\u01b0a tr\u00ean r\u1eebng", "S\u01b0\u01a1ng \u0111\u00eam",
            "R\u1eebng g\u1ed7", "Hang \u0111\u1ed9ng ng\u1ea7m", "Avicennia hoang d\u00e3", "H\u1ecfa Ming Ling",
            "B\u00ean ngo\u00e0i c\u00e1c ph\u00e1o \u0111\u00e0i", "T\u00e0n t\u00edch c\u1ee7a th\u00e0nh ph\u1ed1",
            "Th\u00e0nh ph\u1ed1 h\u1ed7n lo\u1ea1n", "L\u00f2 nham th\u1ea1ch", "Con \u0111\u01b0\u1eddng Lava",
            "Ng\u1ecdn l\u1eeda s\u00e2u", "Ng\u1ecdn l\u1eeda v\u00e0o v\u1ef1c th\u1eb3m",
            "L\u1eddi nguy\u1ec1n c\u1ee7a hang \u0111\u1ed9ng", "L\u1ed1i v\u00e0o hang", "Maze Trail",
            "Cage tuy\u1ec7t v\u1ecdng", "Th\u00e1p linh h\u1ed3n", "L\u1ed1i v\u00e0o ng\u00f4i \u0111\u1ec1n",
            "\u0110\u1ec1n th\u01b0 vi\u1ec7n", "Trung t\u00e2m th\u00e0nh ph\u1ed1",
            "H\u00e0nh lang d\u01b0\u1edbi l\u00f2ng \u0111\u1ea5t", "Th\u01b0 vi\u1ec7n tr\u1ed1ng",
            "V\u1ef1c th\u1eb3m", "" };

    /**
     * Set by select() and cleared by deselect(); update() reads it on every call to decide whether
     * to grow or shrink.
     */
    private boolean selected;

    private int index;

    /**
     * Height is fixed at 12 and width starts at 0, so a new node draws nothing until it has been
     * selected and updated.
     */
    public LevelNode(WorldMap map, int index, int x, int y) {
        this.index = index;
        this.setPosition(x, y);
        this.setSize(0, 12);
    }

    /**
     * Width moves in steps of 20, toward 40 while selected and toward 0 otherwise, so from a start
     * of 0 it only takes the values 0, 20 and 40. Example: after select(), two calls give 20 and
     * then 40. After deselect(), two calls give 20 and then 0.
     */
    public final void update() {
        if (this.selected) {
            if (this.getWidth() < 40) {
                this.resizeBy(20, 0);
                return;
            }
        } else if (this.getWidth() > 0) {
            this.resizeBy(-20, 0);
        }
    }

    public final void select() {
        this.selected = true;
    }

    public final void deselect() {
        this.selected = false;
    }

    public final void paint(OffsetGraphics g) {
        int oX = this.getX();
        int oY = this.getY();
        int w = this.getWidth();
        int h = this.getHeight();
        // Zero width means the label is closed.
        if (w <= 0)
            return;
        // The label sits 24 pixels above the node's anchor point.
        oY -= 24;
        // Width and height act as half-extents, so the box spans oX - w to oX + w. If that left
        // edge would be negative, oX becomes w and the box starts at x = 0. Example: oX 20 and w
        // 40 give oX 40 and a box from 0 to 80.
        if (oX - w < 0) {
            oX += w - oX;
        }
        g.setColor(16566896);
        // A fill, then an outer border, then an inner border inset by one pixel, all about 2w by
        // 2h.
        g.fillRect(oX - w, oY - h, w << 1, h << 1);
        g.setColor(9264441);
        g.drawRect(oX - w, oY - h, w << 1, h << 1);
        g.setColor(14327377);
        g.drawRect(oX - w + 1, oY - h + 1, w - 1 << 1, h - 1 << 1);
        // The name appears only at the full width of 40, never during the 20-pixel step.
        if (this.getWidth() >= 40) {
            g.drawOutlinedText(LevelNode.NAMES[index], oX, oY, 3, 5913913, 14604221);
        }
    }
}
