package app.engine.core.ui;

import app.graphics.OffsetGraphics;
import billing.SmsSender;

/**
 * SMS purchase form. Each confirm (left soft key or fire) sends one SMS of the code to the number
 * on its own thread, so the frame loop keeps running; the next frame after the answer calls
 * onSendComplete or onSendFailed.
 */
public class Form extends Panel implements Runnable {
	private static final int IDLE = 0;
	private static final int WAITING = 1;
	private static final int SENDING = 2;

	private final String number;
	private final String code;
	private int state = IDLE;
	// 0 while the send runs, 1 paid, 2 failed
	private volatile int answer;
	private boolean sendable = true;
	private boolean interactive = true;
	/**
	 * Set while the form is open: it takes keys and sends only then.
	 */
	protected boolean active;

	public Form(String number, String code) {
		this.number = number;
		this.code = code;
	}

	/**
	 * Hidden, the form closes: it leaves its parent on the next update.
	 */
	public void setShown(boolean shown) {
		setVisible(shown);
		// Visibility and the active flag always change together.
		active = shown;
		if (!shown) {
			setActive(false);
		}
	}

	public void setSendable(boolean sendable) {
		this.sendable = sendable;
	}

	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	protected void sendMessage() {
		// One send at a time: a confirm while one is waiting or under way is dropped.
		if (active && sendable && state == IDLE) {
			state = WAITING;
		}
	}

	public void run() {
		answer = SmsSender.send(number, code) ? 1 : 2;
	}

	public void update() {
		super.update();
		// The thread starts on the next update, not in sendMessage. answer is cleared first so an
		// earlier result is not read as this one.
		if (state == WAITING) {
			state = SENDING;
			answer = 0;
			new Thread(this).start();
		} else if (state == SENDING && answer != 0) {
			// Back to IDLE before the callbacks, so a callback may start another send.
			state = IDLE;
			if (answer == 1) {
				onSendComplete();
			} else {
				onSendFailed();
			}
		}
	}

	/**
	 * Keys are taken but ignored while a send is under way.
	 */
	public boolean handleKey(int type, int action) {
		// Returning true keeps the key from reaching anything under the form.
		if (!active || !interactive || state != IDLE) {
			return true;
		}
		if (type == 1 && action == 16) {
			sendMessage();
			return true;
		}
		return super.handleKey(type, action);
	}

	public void render(OffsetGraphics g) {
		super.render(g);
		if (isVisible() && state != IDLE) {
			// The overlays paint in the form's own coordinates, so translate there and back.
			g.translate(getX(), getY());
			if (state == WAITING) {
				paintWaiting(g);
			} else {
				paintSending(g);
			}
			g.translate(-getX(), -getY());
		}
	}

	protected void paintWaiting(OffsetGraphics g) {
	}

	protected void paintSending(OffsetGraphics g) {
	}

	protected void onSendComplete() {
	}

	protected void onSendFailed() {
	}
}
