package dkii.game.widget;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.Widget;

/**
 * A number drawn in the outlined label colours, placed by its anchor.
 */
public final class TextLabel extends Widget {
	private String text;

	/**
	 * style 0 is the outlined text of the gold counters, the only one the callers ask for.
	 */
	public static TextLabel create(int value, int anchor, int x, int y, int style) {
		TextLabel label = new TextLabel();
		label.text = String.valueOf(value);
		label.setAnchor(anchor);
		label.setPosition(x, y);
		return label;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void paint(OffsetGraphics g) {
		g.drawOutlinedText(text, getX(), getY(), getAnchor(), 0xAB5102, 0xF7E4BF);
	}
}
