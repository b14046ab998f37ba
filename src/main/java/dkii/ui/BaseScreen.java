package dkii.ui;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.Panel;
import game.MenuListener;
import game.equipment.Assets;

public class BaseScreen extends Panel implements MenuListener {
	// 1 = active, 2 = closed
	private byte state = 0;
	private String leftLabel;
	private String rightLabel;

	public final byte getState() {
		return state;
	}

	/**
	 * onActivate fires only on the transition into the active state, not on repeated activation.
	 */
	protected final void activate(byte mode) {
		boolean wasInactive = state != 1;
		state = 1;
		if (wasInactive) {
			onActivate();
		}
	}

	/**
	 * Closing sets the state; the screen leaves its parent on its next update, unless its own
	 * update slides it out first.
	 */
	public void markClosed() {
		state = 2;
	}

	/**
	 * A screen with no opening of its own is active from its first frame; a closed or hidden
	 * screen leaves its parent.
	 */
	public void update() {
		if (state == 0) {
			activate((byte) 1);
		} else if (state == 2 || !isVisible()) {
			setActive(false);
		}
		super.update();
	}

	public final void setTitles(String left, String right) {
		leftLabel = left;
		rightLabel = right;
	}

	public void onActivate() {}

	public void onCommand(ActionHandler source, String command) {}

	public void onFocus(ActionHandler source, int index) {}

	// Draws the soft key labels along the bottom edge.
	public void render(OffsetGraphics g) {
		// Labels are drawn after children so they appear above them; a null label leaves that
		// corner empty.
		super.render(g);
		int x = getScreenX();
		int y = getScreenY();
		if (leftLabel != null) {
			g.drawImage(Assets.getInstance().softkeyImage, x, y + getHeight(), 36);
			g.setColor(0xDEC15A);
			g.drawText(leftLabel, x + 20, y + getHeight() - 10, 3);
		}
		if (rightLabel != null) {
			g.drawImage(Assets.getInstance().softkeyImage, x + getWidth(), y + getHeight(), 40);
			g.setColor(0xDEC15A);
			g.drawText(rightLabel, x + getWidth() - 20, y + getHeight() - 10, 3);
		}
	}
}
