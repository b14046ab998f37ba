package dkii.cover;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;
import game.render.ResourceCache;

import javax.microedition.lcdui.Image;

/** Row of word glyphs shown in the cover screen. */
public final class CoverWordRow extends Widget {
    /** Image that contains all glyphs. */
    private Image wordImage;

    /** Array that defines the row contents. */
    private byte[] letters;

    /**
     * The array is stored as given, not copied, so later changes to it show in the row.
     */
    public CoverWordRow(byte[] defaultLetters) {
        this.letters = defaultLetters;
        wordImage = ResourceCache.getImage("coverWord.png");
    }

    /**
     * Changes the layout of the row.
     *
     * @param newLetters New layout.
     */
    public final void setLetters(byte[] newLetters) {
        letters = newLetters;
    }

    public final void paint(OffsetGraphics g) {
        int x = getX();
        int y = getY();

        // Centers the row on the widget x; 17 pixels per glyph, so four glyphs give 68 wide and
        // start 34 to the left.
        int originX = x - (letters.length * 17 >> 1);

        for (int i = 0; i < letters.length; ++i) {
            int glyph = letters[i];

            // Each glyph is a 17x17 cell picked by column from the glyph strip; y - 8 centers it
            // vertically on the row position.
            g.drawImageRegion(wordImage, glyph * 17, 0, 17, 17, 0, originX + i * 17, y - 8, 0);
        }
    }
}
