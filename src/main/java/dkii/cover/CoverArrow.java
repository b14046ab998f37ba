package dkii.cover;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;
import game.render.ResourceCache;

import javax.microedition.lcdui.Image;

/** Arrow drawn in the cover screen. */
public final class CoverArrow extends Widget {
    /** Arrow image. */
    private Image arrowImage;

    /** Defines whether the arrow should be highlighted. */
    private boolean highlighted;

    /** Image transform of the arrow: 0 for the left arrow, 2 (mirrored) for the right one. */
    private int side;

    /**
     * The image is looked up once here and kept, so every paint reuses the same cached image.
     */
    public CoverArrow(int side) {
        arrowImage = ResourceCache.getImage("coverArrow.png");

        // 0 draws the arrow untransformed; 2 is passed to drawImageRegion as the transform that
        // mirrors it for the right arrow.
        this.side = side;
    }

    /** Highlights the arrow in the next repainting cycle. */
    public final void highlight() {
        highlighted = true;
    }

    public final void paint(OffsetGraphics g) {
        int x = getX();
        int y = getY();

        // The highlighted arrow is pushed 2 pixels outward, away from the word row: left for side
        // 0, right for any other side.
        int nudge = (highlighted ? 2 : 0);

        if (side == 0) {
            x -= nudge;
        } else {
            x += nudge;
        }

        g.drawImageRegion(arrowImage, 0, 0, 12, 9, side, x, y, 3);

        // Highlighting lasts a single paint only; the cover screen must call highlight again on
        // each key press to move the arrow once more.
        highlighted = false;
    }
}
