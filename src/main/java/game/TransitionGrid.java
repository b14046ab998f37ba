/*
 * Draws an entrance wipe as a grid of 16-pixel black squares that shrink band by band until the
 * content underneath shows. Mode 0 clears rows from the bottom up, mode 1 rows from the top down,
 * mode 2 columns from the right, and mode 3 columns from the left. Each update runs one step of
 * advance, and once every band has reached level 8 the grid deactivates itself and calls update on
 * its root.
 */
package game;

import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;

public class TransitionGrid extends Widget {
    private int mode;
    private int cellsX;
    private int cellsY;
    private int revealed;
    private byte[] levels;

    public TransitionGrid(int mode) {
        this.mode = mode;
        // Integer division drops a partial cell, so a 250-pixel width gives 15 columns and leaves
        // 10 pixels at the edge without a square.
        this.cellsX = GameLoop.getInstance().getWidth() / 16;
        this.cellsY = GameLoop.getInstance().getHeight() / 16;
        switch (this.mode) {
            case 0:
            case 1:
                this.levels = new byte[this.cellsY];
                return;
            case 2:
            case 3:
                this.levels = new byte[this.cellsX];
                return;
            default:
                return;
        }
    }

    /**
     * Each call lets one more band start, then raises each started band by one up to 8. Example
     * with 3 bands: calls 1 and 2 give 1,0,0 and 2,1,0; band 2 reaches 8 on call 10, but full
     * counts only bands already at 8, so finish runs on call 11, and n bands finish on call n + 8.
     */
    public void advance() {
        int full = 0;
        if (this.revealed < this.levels.length) {
            this.revealed++;
        }
        for (int i = 0; i < this.revealed; i++) {
            if (this.levels[i] < 8) {
                this.levels[i] = (byte) (this.levels[i] + 1);
            } else {
                full++;
            }
        }
        if (full >= this.levels.length) {
            finish();
        }
    }

    public void update() {
        advance();
    }

    public void finish() {
        // The grid deactivates itself before the root update, which BaseScreen.start relies on to
        // run the scene's update once the wipe ends.
        setActive(false);
        getRoot().update();
    }

    public void drawCell(OffsetGraphics g, int x, int y, int value) {
        // Level 0 fills a full 16 by 16 square centered on the point, level 3 a 10 by 10 square,
        // and level 8 a square of zero size.
        int radius = 8 - value;
        g.fillRect(x - radius, y - radius, radius << 1, radius << 1);
    }

    public void paint(OffsetGraphics g) {
        // The shift moves each cell origin to the cell center, and it is undone after drawing.
        g.translate(8, 8);
        int x = 0;
        int y = 0;
        g.setColor(0);
        switch (this.mode) {
            case 0:
                // Row 0 is drawn at the bottom, so band 0, the first to shrink, is the bottom row.
                int y2 = GameLoop.getInstance().getHeight() - 16;
                for (int row = 0; row < this.cellsY; row++) {
                    for (int col = 0; col < this.cellsX; col++) {
                        drawCell(g, col << 4, y2, this.levels[row]);
                    }
                    y2 -= 16;
                }
                break;
            case 1:
                for (int row2 = 0; row2 < this.cellsY; row2++) {
                    for (int col2 = 0; col2 < this.cellsX; col2++) {
                        drawCell(g, col2 << 4, y, this.levels[row2]);
                    }
                    y += 16;
                }
                break;
            case 2:
                int x2 = GameLoop.getInstance().getWidth() - 16;
                for (int col3 = 0; col3 < this.cellsX; col3++) {
                    for (int row3 = 0; row3 < this.cellsY; row3++) {
                        drawCell(g, x2, row3 << 4, this.levels[col3]);
                    }
                    x2 -= 16;
                }
                break;
            case 3:
                for (int col4 = 0; col4 < this.cellsX; col4++) {
                    for (int row4 = 0; row4 < this.cellsY; row4++) {
                        drawCell(g, x, row4 << 4, this.levels[col4]);
                    }
                    x += 16;
                }
                break;
        }
        g.translate(-8, -8);
    }

    /**
     * The wipe never consumes a key.
     */
    public final boolean handleKey(int keyCode, int action) {
        return false;
    }
}
