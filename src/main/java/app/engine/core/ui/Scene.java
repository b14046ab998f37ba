package app.engine.core.ui;

import app.graphics.OffsetGraphics;

/**
 * What the game loop drives: one full-screen panel whose children are the screens shown over it,
 * the last one on top.
 */
public class Scene extends Panel {
	public void start() {
		load();
	}

	public final void stop() {
		onLeave();
	}

	public final void destroy() {
		// Screens leave from the last one down, each getting onExit.
		clearWidgets();
	}

	public final void pause() {
		onPause();
	}

	public final void resume() {
		onResume();
	}

	/**
	 * Run by the game loop once a frame: the scene's own tick, then its screens.
	 */
	public final void runFrame() {
		tick();
		// Panel's update, not this class's update, which is a separate hook.
		super.update();
	}

	public void add(Widget widget) {
		super.add(widget);
		// Every screen added becomes modal, so while it is the topmost shown child it gets keys
		// alone.
		widget.modal = true;
	}

	/**
	 * Shows a screen over the scene.
	 */
	public Widget setScreen(Widget screen) {
		add(screen);
		return screen;
	}

	public void paint(OffsetGraphics g) {
		paintContent(g);
	}

	public void load() {
	}

	public void onLeave() {
	}

	/**
	 * Called when the game loop pauses, as the program is hidden.
	 */
	public void onPause() {
	}

	/**
	 * Called when the game loop resumes.
	 */
	public void onResume() {
	}

	protected void tick() {
	}

	protected void paintContent(OffsetGraphics g) {
	}

	/**
	 * The hook a scene runs when its entrance wipe finishes.
	 */
	public void update() {
	}
}
