/*
 * Draws either one frame of an animation at the step getStep returns, or a plain image at the
 * widget's position; AnimatedSprite overrides getStep to walk the sequence.
 */
package app.engine.core.ui;

import app.graphics.OffsetGraphics;
import game.render.Animation;

import javax.microedition.lcdui.Image;

/**
 * Draws one sequence of an animation, the frame, or a plain image.
 */
public class Sprite extends Widget {
	private Animation animation;
	private Image image;
	private int frame;

	public Sprite(Animation animation) {
		this.animation = animation;
		// Loaded here, and again before each draw in paint.
		animation.load();
	}

	public Sprite(Image image) {
		this.image = image;
	}

	public final Animation getAnimation() {
		return animation;
	}

	public final void setImage(Image image) {
		this.image = image;
	}

	public final void setFrame(int frame) {
		this.frame = frame;
	}

	public final int getFrame() {
		return frame;
	}

	public final void nextFrame() {
		frame++;
	}

	protected int getStep() {
		return 0;
	}

	public void paint(OffsetGraphics g) {
		// With an animation the image is ignored, and the anchor applies only to the image.
		if (animation != null) {
			animation.load();
			animation.draw(g, frame, getStep(), getX(), getY(), 0);
		} else {
			g.drawImage(image, getX(), getY(), getAnchor());
		}
	}
}
