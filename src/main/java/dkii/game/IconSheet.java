package dkii.game;

import app.graphics.OffsetGraphics;
import game.render.ResourceCache;

/**
 * The small interface icons, 14x14 each, side by side in one image.
 */
public final class IconSheet {
	/**
	 * Icon n is cut from x = n * 14, e.g. icon 3 from x 42.
	 */
	public static void draw(OffsetGraphics g, byte icon, int x, int y) {
		g.drawImageRegion(ResourceCache.getImage("icon_sheet.img"), icon * 14, 0, 14, 14, 0, x, y, 0);
	}
}
