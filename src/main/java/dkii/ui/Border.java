package dkii.ui;

import app.engine.core.ui.Widget;
import app.graphics.OffsetGraphics;

/**
 * Dark box with a double frame, drawn behind panels, menus and dialogs.
 */
public class Border extends Widget {
    public Border(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    /**
     * Fills the box and frames it: a dark outer line, then a gold line 2 pixels inside.
     */
    public static void drawBorder(OffsetGraphics g, int x, int y, int width, int height) {
        g.setColor(0x1A0E06);
        // The fill goes first; the frame lines are drawn over it.
        g.fillRect(x, y, width, height);
        g.setColor(0x6B3A10);
        // drawRect covers width + 1 pixels, hence width - 1. The inner line, 2 in on each side,
        // takes width - 5: for width 100, outer x to x+99, inner x+2 to x+97.
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(0xDEC15A);
        g.drawRect(x + 2, y + 2, width - 5, height - 5);
    }

    public void paint(OffsetGraphics g) {
        drawBorder(g, getX(), getY(), getWidth(), getHeight());
    }
}
