package dkii.data.view;

import app.engine.core.ui.Widget;
import app.graphics.DefaultFonts;
import app.graphics.OffsetGraphics;
import game.equipment.Hero;
import game.equipment.Tables;

/**
 * The four raisable stats of a statue's character, in two rows of two.
 */
public final class StatuePreview extends Widget {
    private Hero data;

    public StatuePreview(Hero data) {
        setData(data);
    }

    public final void setData(Hero data) {
        // Must be set before paint; null is not checked.
        this.data = data;
    }

    public final void paint(OffsetGraphics g) {
        g.setColor(0xF7E4BF);
        // stat & 1 picks the column and stat >> 1 the row, e.g. stat 3 is right column, second
        // row.
        for (int stat = 0; stat < 4; stat++) {
            // Columns are 72 pixels apart; the rows are one font line apart.
            g.drawText(Tables.names[Tables.STATS + stat] + " " + data.getBaseStat(stat), getX() + (stat & 1) * 72,
                    getY() + (stat >> 1) * DefaultFonts.font.getHeight(), 20);
        }
    }
}
