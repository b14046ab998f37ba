/*
 * Checks that DirectOffsetGraphics.drawImageRegion draws a source region under each of the eight
 * Sprite transforms exactly as the plain Graphics.drawRegion does, comparing every pixel of two 40
 * by 40 images.
 */
package app.graphics;

import static org.junit.Assert.assertArrayEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import harness.Emulator;

public class NokiaRendererTest {
	@Test
	public void transformedRegionsMatchThePlainRenderer() throws Exception {
		Emulator.run(Regions.class);
	}

	public static class Regions implements Runnable {
		private static final int[] transforms = { Sprite.TRANS_NONE, Sprite.TRANS_MIRROR, Sprite.TRANS_ROT90,
				Sprite.TRANS_ROT180, Sprite.TRANS_ROT270, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_MIRROR_ROT180,
				Sprite.TRANS_MIRROR_ROT270 };

		public void run() {
			int[] pixels = new int[12 * 8];
			for (int i = 0; i < pixels.length; i++) {
				// Gives every pixel a distinct opaque colour: the largest, i = 95, gives
				// 12,574,105, still below 2^24, so the product never reaches the alpha byte.
				pixels[i] = 0xFF000000 | (i * 0x020507);
			}
			Image source = Image.createRGBImage(pixels, 12, 8, false);
			for (int t = 0; t < transforms.length; t++) {
				Image direct = Image.createImage(40, 40);
				// A 7 by 5 region from (2, 1) drawn at (10, 12) stays inside 40 by 40 whether or
				// not the transform swaps width and height.
				new DirectOffsetGraphics(direct.getGraphics()).drawImageRegion(source, 2, 1, 7, 5, transforms[t], 10, 12, Graphics.TOP | Graphics.LEFT);
				Image plain = Image.createImage(40, 40);
				plain.getGraphics().drawRegion(source, 2, 1, 7, 5, transforms[t], 10, 12, Graphics.TOP | Graphics.LEFT);
				assertArrayEquals("transform " + transforms[t], rgb(plain), rgb(direct));
			}
		}

		private static int[] rgb(Image image) {
			int[] data = new int[40 * 40];
			image.getRGB(data, 0, 40, 0, 0, 40, 40);
			return data;
		}
	}
}
