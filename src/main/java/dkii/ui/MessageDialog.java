/*
 * Confirm box: a bordered text area, with an OK button and a cancel button in two bordered halves
 * below it. Key 32 opens an SmsScreen for the stored mode and hides the dialog; key 64 only hides
 * it. Once hidden, BaseScreen.update removes it from its parent.
 */
package dkii.ui;

import app.graphics.GameLoop;
import app.engine.core.ui.TextView;
import app.engine.core.ui.TextButton;
import app.engine.core.ui.Widget;
import app.ui.sms.SmsScreen;

public final class MessageDialog extends BaseScreen {
	
	private int mode;
	private TextView text;
	
	public MessageDialog(String s, int mode) {
		this.mode = mode;
		setSize(GameLoop.getInstance().getWidth() - 16, 88);
		// The shift applies to the whole difference, so y is (screen height - 88)/2; a 320-pixel
		// screen gives 116.
		setPosition(8, GameLoop.getInstance().getHeight() - this.getHeight() >> 1);
		text = new TextView(s, this.getWidth() - 16, this.getHeight() - 16);
		text.setPosition(8, 10);
		add(new Border(0, 0, getWidth(), getHeight()));
		add(text);
		add(new Border(0, getHeight(), getWidth() >> 1, 32));
		add(new Border(getWidth() >> 1, getHeight(), getWidth() >> 1, 32));
		add(new TextButton("OK", getWidth() / 4, getHeight() + 16, 3, 0xAB5102, 0xF7E4BF, true));
		add(new TextButton("Huỷ", getWidth() * 3 / 4, getHeight() + 16, 3, 0xAB5102, 0xF7E4BF, false));
	}

	public final boolean onKeyPressed(int eventType, int key_code) {
		if (isFocused()) {
			if (eventType == 1) {
				if (key_code == 32) {
					getRoot().add((Widget) new SmsScreen(mode));
					setVisible(false);
					setEnabled(false);
					setFocused(false);
				} else if (key_code == 64) {
					setVisible(false);
					setEnabled(false);
					setFocused(false);
				}
			}
		}
		return false;
	}
}
