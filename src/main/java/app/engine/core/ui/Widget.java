/*
 * Holds a screen element's bounds, flags and link to its parent panel, and gives the default hooks
 * the panel tree calls. render paints only while visible, and handleKey falls through to
 * onKeyPressed. getScreenX and getScreenY add up the offsets of every parent.
 */
package app.engine.core.ui;

import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import game.render.MathUtil;

/**
 * Base of every element on screen. Positions are relative to the parent panel, and paint draws in
 * the parent's coordinates.
 */
public class Widget {
	private int x;
	private int y;
	private int width;
	private int height;
	private Panel parent;
	private boolean visible = true;
	private boolean enabled = true;
	private boolean active = true;
	/**
	 * Widgets start focused; isFocused also requires enabled.
	 */
	private boolean focused = true;
	/**
	 * Set by Scene.add for each screen; Panel.handleKey then gives a modal top child every key.
	 */
	boolean modal;
	private int anchor;
	/**
	 * Panel.add orders children by this, lower layers painted first.
	 */
	private int layer;

	public Widget() {
	}

	public Widget(int x, int y, int width, int height) {
		setBounds(x, y, width, height);
	}

	/**
	 * setBounds, moveBy, resizeBy and clampPosition all go through setPosition and setSize, so an
	 * override such as TextView's rewrap on resize sees every change.
	 */
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final void setBounds(int x, int y, int width, int height) {
		setPosition(x, y);
		setSize(width, height);
	}

	public final void moveBy(int dx, int dy) {
		setPosition(x + dx, y + dy);
	}

	public final void resizeBy(int dw, int dh) {
		setSize(width + dw, height + dh);
	}

	/**
	 * Moves to x, y kept margin pixels inside the parent.
	 */
	public void clampPosition(int x, int y, int marginX, int marginY) {
		if (parent != null) {
			// x is passed through MathUtil.clamp with the margin and the parent's width less the
			// margin; with no parent the position is set as given.
			x = MathUtil.clamp(x, marginX, parent.getWidth() - marginX);
			y = MathUtil.clamp(y, marginY, parent.getHeight() - marginY);
		}
		setPosition(x, y);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public final int getLeft() {
		return x;
	}

	public final int getTop() {
		return y;
	}

	/**
	 * Right and bottom are x plus width and y plus height.
	 */
	public final int getRight() {
		return x + width;
	}

	public final int getBottom() {
		return y + height;
	}

	public final int getScreenX() {
		return parent == null ? x : parent.getScreenX() + x;
	}

	public final int getScreenY() {
		return parent == null ? y : parent.getScreenY() + y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * An inactive widget leaves its parent on the parent's next update.
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	public final boolean isActive() {
		return active;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public final boolean isFocused() {
		return focused && enabled;
	}

	/**
	 * A widget shown over the scene takes every key while it is on top.
	 */
	public final boolean isModal() {
		return modal;
	}

	public final void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	public final int getAnchor() {
		return anchor;
	}

	public final void setLayer(int layer) {
		this.layer = layer;
	}

	final int getLayer() {
		return layer;
	}

	final void setParent(Panel parent) {
		this.parent = parent;
	}

	public final Panel getParent() {
		return parent;
	}

	/**
	 * Does nothing when the widget has no parent.
	 */
	public final void remove() {
		if (parent != null) {
			parent.remove(this);
		}
	}

	public final Scene getRoot() {
		Widget root = this;
		while (root.parent != null) {
			root = root.parent;
		}
		// The topmost ancestor is cast to Scene, so a tree whose root is not a Scene throws
		// ClassCastException.
		return (Scene) root;
	}

	public final GameLoop getGame() {
		return GameLoop.getInstance();
	}

	protected void onEnter(Panel parent) {
	}

	protected void onExit(Panel parent) {
	}

	public void update() {
	}

	public void render(OffsetGraphics g) {
		if (visible) {
			paint(g);
		}
	}

	public void paint(OffsetGraphics g) {
	}

	/**
	 * type 1 is a press, 2 a key still held; action holds the GameCanvas action bits.
	 */
	public boolean handleKey(int type, int action) {
		// Panel overrides this to offer the key to its children before its own onKeyPressed.
		return onKeyPressed(type, action);
	}

	public boolean onKeyPressed(int type, int action) {
		return false;
	}
}
