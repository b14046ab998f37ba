package dkii.ui;

import app.engine.core.ui.Widget;
import app.graphics.OffsetGraphics;

/**
 * Heading of the hotkey board, centred on its position.
 */
public final class TitleLabel extends Widget {
	/**
	 * No size is set; the position is where the text is centred.
	 */
	public TitleLabel(int x, int y) {
		setPosition(x, y);
	}

	public final void paint(OffsetGraphics g) {
		g.drawOutlinedText("Phím tắt", getX(), getY(), 17, 0xAB5102, 0xF7E4BF);
	}
}
