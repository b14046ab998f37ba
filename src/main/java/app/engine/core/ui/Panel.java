/*
 * Keeps an ordered list of child widgets and drives them through the frame. add inserts each child
 * by layer and attaches it; update ticks the active children, then drops inactive ones; render
 * paints the children with the origin moved to the panel; handleKey routes keys from the topmost
 * child down.
 */
package app.engine.core.ui;

import app.graphics.OffsetGraphics;

import java.util.Vector;

/**
 * Widget that holds children, painted and updated in the order of their layers.
 */
public class Panel extends Widget {
	private final Vector children = new Vector();

	public Panel() {
	}

	public Panel(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	public void add(Widget widget) {
		// A widget belongs to one parent at a time, so it is detached first.
		if (widget.getParent() != null) {
			widget.getParent().remove(widget);
		}
		int index = children.size();
		// Steps back past children on a higher layer, so equal layers keep insertion order, e.g.
		// layers 0,0,2 plus a layer-1 child gives 0,0,1,2.
		while (index > 0 && ((Widget) children.elementAt(index - 1)).getLayer() > widget.getLayer()) {
			index--;
		}
		children.insertElementAt(widget, index);
		widget.setParent(this);
		// Re-activates the widget, since an inactive one would be dropped again on the next
		// update.
		widget.setActive(true);
		widget.onEnter(this);
	}

	public void remove(Widget widget) {
		// onExit runs only when the widget really was a child.
		if (children.removeElement(widget)) {
			widget.setParent(null);
			widget.onExit(this);
		}
	}

	public final void clearWidgets() {
		// Each child goes through remove, so every one gets its onExit.
		while (!children.isEmpty()) {
			remove((Widget) children.lastElement());
		}
	}

	public final int getChildCount() {
		return children.size();
	}

	public final Widget getChild(int index) {
		return (Widget) children.elementAt(index);
	}

	/**
	 * The topmost child that is still shown and takes input.
	 */
	public final Widget getActiveChild() {
		for (int i = children.size() - 1; i >= 0; i--) {
			Widget child = (Widget) children.elementAt(i);
			if (child.isActive() && child.isEnabled() && child.isVisible()) {
				return child;
			}
		}
		return null;
	}

	public void update() {
		for (int i = 0; i < children.size(); i++) {
			Widget child = (Widget) children.elementAt(i);
			if (child.isActive()) {
				child.update();
			}
		}
		// Removal is a second pass after all updates, walking backwards so indices still to visit
		// stay valid; the size check keeps the index in range if the list shrinks by more than
		// one.
		for (int i = children.size() - 1; i >= 0; i--) {
			if (i < children.size() && !((Widget) children.elementAt(i)).isActive()) {
				remove((Widget) children.elementAt(i));
			}
		}
	}

	public void render(OffsetGraphics g) {
		if (isVisible()) {
			paintBackground(g);
			paint(g);
			// Children hold positions relative to this panel, so the origin moves to it while they
			// render and is restored after.
			g.translate(getX(), getY());
			for (int i = 0; i < children.size(); i++) {
				((Widget) children.elementAt(i)).render(g);
			}
			g.translate(-getX(), -getY());
		}
	}

	protected void paintBackground(OffsetGraphics g) {
	}

	/**
	 * A modal child on top takes the key alone; otherwise the children are asked from the top
	 * down, then the panel itself.
	 */
	public boolean handleKey(int type, int action) {
		Widget top = getActiveChild();
		if (top != null && top.isModal()) {
			return top.handleKey(type, action);
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			Widget child = (Widget) children.elementAt(i);
			if (child.isActive() && child.isEnabled() && child.isVisible() && child.handleKey(type, action)) {
				return true;
			}
		}
		return onKeyPressed(type, action);
	}
}
