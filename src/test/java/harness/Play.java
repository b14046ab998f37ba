package harness;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import app.engine.core.ui.Scene;
import app.engine.core.ui.Widget;
import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;

/**
 * Drives the game loop's scene one frame at a time, as GameLoop.run does: keys, the frame, then
 * painting into a 240x320 screen.
 */
public final class Play {
	private static final Image screen = Image.createImage(240, 320);
	private static final OffsetGraphics graphics = new OffsetGraphics(screen.getGraphics());

	private Play() {
	}

	public static Scene scene() {
		try {
			Field field = GameLoop.class.getDeclaredField("scene");
			field.setAccessible(true);
			return (Scene) field.get(GameLoop.getInstance());
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	public static void start(Scene scene) {
		GameLoop.getInstance().setScene(scene);
		// 40 frames let a new scene settle before the checks.
		frames(40);
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			// read again after runFrame, since a frame may switch the scene; render paints the new
			// one.
			Scene scene = scene();
			scene.runFrame();
			scene().render(graphics);
		}
	}

	public static void press(int action) {
		// the key goes in, then one frame runs so its effect can be seen.
		scene().handleKey(1, action);
		frames(1);
	}

	/**
	 * The widget on top of the scene, the one that takes the keys.
	 */
	public static Widget top() {
		return scene().getActiveChild();
	}
}
