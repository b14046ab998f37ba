/*
 * Draws either a whole image, sized to the widget by the one-argument constructor, or a region of
 * it picked by the source offset and sized by the widget's bounds.
 */
package app.engine.core.ui;

import app.graphics.OffsetGraphics;

import javax.microedition.lcdui.Image;

/**
 * Draws an image, or the region of it that starts at the source offset and has the widget's size.
 */
public class ImageWidget extends Widget {
	private Image image;
	private int sourceX;
	private int sourceY;

	public ImageWidget(Image image) {
		setImage(image);
	}

	public ImageWidget(Image image, int sourceX, int sourceY, int width, int height, int x, int y) {
		this.image = image;
		setSourceOffset(sourceX, sourceY);
		setBounds(x, y, width, height);
	}

	public final void setImage(Image image) {
		this.image = image;
		setSize(image.getWidth(), image.getHeight());
	}

	public final void setSourceOffset(int x, int y) {
		sourceX = x;
		sourceY = y;
	}

	public void paint(OffsetGraphics g) {
		// The drawn size is cut where the image ends, e.g. an image 40 wide with sourceX 30 and
		// width 20 draws 10 columns; an offset past the image leaves nothing drawn.
		int width = Math.min(getWidth(), image.getWidth() - sourceX);
		int height = Math.min(getHeight(), image.getHeight() - sourceY);
		if (width > 0 && height > 0) {
			g.drawImageRegion(image, sourceX, sourceY, width, height, 0, getX(), getY(), getAnchor());
		}
	}
}
