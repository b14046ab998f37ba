package app.engine.core.ui;

import game.render.Animation;

/**
 * Plays its sequence step by step, waiting speed updates between steps, and starts over at the end.
 */
public class AnimatedSprite extends Sprite {
	private int speed;
	private int wait;
	private int step;

	public AnimatedSprite(Animation animation) {
		super(animation);
	}

	public final void setSpeed(int speed) {
		this.speed = speed;
	}

	public final int getFrameIndex() {
		return step;
	}

	protected final int getStep() {
		return step;
	}

	public void update() {
		// With speed n each step lasts n + 1 updates, e.g. speed 2 holds a step for 3 updates.
		if (wait < speed) {
			wait++;
			return;
		}
		wait = 0;
		// step is back at 0 before onEnd runs.
		if (getAnimation().isSequenceEnd(getFrame(), step)) {
			step = 0;
			onEnd();
		} else {
			step++;
		}
	}

	protected void onEnd() {
	}
}
