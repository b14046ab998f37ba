/*
 * Draws one outlined line with the stored count at the widget's position; setValue changes what
 * the next paint shows.
 */
package dkii.core.item;

import app.engine.core.ui.Widget;
import app.graphics.OffsetGraphics;

/**
 * The skill points left to spend.
 */
public final class StatusBar extends Widget {
	private int value;

	public StatusBar(int value) {
		this.value = value;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	public final void paint(OffsetGraphics g) {
		g.drawOutlinedText("Điểm kỹ năng: " + value, getX(), getY(), 20, 0xAB5102, 0xF7E4BF);
	}
}
