package dkii.ui;

import app.graphics.OffsetGraphics;

/**
 * The yellow exclamation mark over the place the current quest leads to; it bobs up and down by
 * one pixel every few frames.
 */
public final class Marker {
	private static int frame;

	public static void draw(OffsetGraphics g, int x, int y) {
		// The frame counts 0-15; frames 8-15 raise the mark by one pixel and frames 0-7 leave it
		// in place.
		frame = (frame + 1) & 15;
		g.drawOutlinedText("!", x, y - 12 - (frame >> 3), 33, 0x5A3A00, 0xFFE000);
	}
}
