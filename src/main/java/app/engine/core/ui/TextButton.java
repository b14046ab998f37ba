package app.engine.core.ui;

import app.graphics.DefaultFonts;
import app.graphics.OffsetGraphics;

/**
 * One line of text. Focused, it is drawn in the focus colour outlined in the normal colour;
 * otherwise plainly in the normal colour. In a list it is focused while it is the selected choice.
 */
public class TextButton extends Widget {
	private String text;
	private int normalColor = 0xAB5102;
	private int focusColor = 0xF7E4BF;

	public TextButton(String text) {
		setText(text);
	}

	public TextButton(String text, int x, int y, int anchor, int normalColor, int focusColor, boolean focused) {
		setText(text);
		setPosition(x, y);
		setAnchor(anchor);
		this.normalColor = normalColor;
		this.focusColor = focusColor;
		setFocused(focused);
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
		// The size follows the text in the default font, so new text resizes the button.
		setSize(DefaultFonts.font.stringWidth(text), DefaultFonts.font.getHeight());
	}

	public final void setNormalColor(int color) {
		normalColor = color;
	}

	public final void setFocusColor(int color) {
		focusColor = color;
	}

	private boolean isHighlighted() {
		Panel parent = getParent();
		// Inside a list the button's own focus flag is ignored: the list's focus and selection
		// decide.
		if (parent instanceof ActionHandler) {
			ActionHandler list = (ActionHandler) parent;
			// The range check is needed because select can store any index. Outside the range no
			// button is highlighted.
			return list.isFocused() && list.getSelectedIndex() >= 0 && list.getSelectedIndex() < list.getChildCount()
					&& list.getChild(list.getSelectedIndex()) == this;
		}
		return isFocused();
	}

	public void paint(OffsetGraphics g) {
		if (isHighlighted()) {
			g.drawOutlinedText(text, getX(), getY(), getAnchor(), normalColor, focusColor);
		} else {
			g.setColor(normalColor);
			g.drawText(text, getX(), getY(), getAnchor());
		}
	}
}
