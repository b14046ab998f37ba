package app.engine.core.ui;

/**
 * Wrapped text shown whole at once, with no typing.
 */
public class TextLabel extends TextView {
	public TextLabel(String text, int width, int height) {
		super(text, width, height);
	}

	public void setText(String text) {
		super.setText(text);
		// TextView.setText resets to nothing shown, so the page is shown whole at once.
		showAll();
	}
}
