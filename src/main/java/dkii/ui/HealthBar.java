/*
 * Draws a bar from one image: a 24-pixel left cap at x, 32-pixel middle tiles starting at x+24,
 * and a right cap drawn at x+width.
 */
package dkii.ui;

import app.graphics.OffsetGraphics;
import game.equipment.Assets;

public final class HealthBar {
	
	private int tileCount;
	private int width;
	
	public HealthBar(int barWidth) {
		width = barWidth;
		// A width of 112 gives (112-48)/32 = 2 middle tiles.
		tileCount = (barWidth - 48) / 32;
	}
	
	public final void draw(OffsetGraphics g, int x, int y) {
		for (int j = 0; j < tileCount; j++) {
			g.drawImageRegion(Assets.getInstance().barImage, 24, 0, 32, 16, 0, x + (j << 5) + 24, y, 0);
		}
		g.drawImageRegion(Assets.getInstance().barImage, 0, 0, 24, 16, 0, x, y, 0);
		g.drawImageRegion(Assets.getInstance().barImage, 56, 0, 24, 16, 0, x + width, y, 24);
	}
}
