/*
 * Checks key routing and the entrance wipe in the emulator. Each test hands a Runnable to
 * Emulator.run, which drives the UI through Play, and Taker screens record in a bit mask every key
 * they are offered.
 */
package app.engine.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.graphics.GameLoop;
import dkii.ui.BaseScreen;
import harness.Emulator;
import harness.Play;

public class FrameworkTest {
	@Test
	public void keysGoToTheScreenOnTopThenItsChildrenFromTheTopThenThePanel() throws Exception {
		Emulator.run(Keys.class);
	}

	@Test
	public void theEntranceWipeTakesTheKeysAndRunsTheUpdateHookOnceWhenItEnds() throws Exception {
		Emulator.run(Wipe.class);
	}

	/** Records the keys it is given and takes those of its own bits. */
	static class Taker extends BaseScreen {
		final int takes;
		int got;

		Taker(int takes) {
			this.takes = takes;
		}

		/**
		 * Returns true, consuming the key, only when action shares a bit with takes; got keeps the
		 * bits of every key offered, taken or not.
		 */
		public boolean onKeyPressed(int type, int action) {
			got |= action;
			return (action & takes) != 0;
		}
	}

	public static class Keys implements Runnable {
		public void run() {
			Scene scene = new Scene();
			Play.start(scene);
			Taker screen = new Taker(4);
			Taker lower = new Taker(1 | 2);
			Taker upper = new Taker(1);
			Taker hidden = new Taker(2);
			screen.add(lower);
			screen.add(upper);
			screen.add(hidden);
			hidden.setVisible(false);
			scene.add(screen);
			// Children are asked from the last added: 1 is taken by upper; 2 passes upper, skips
			// the invisible hidden and is taken by lower; 4 passes both and reaches screen itself,
			// so screen.got is exactly 4.
			Play.press(1);
			Play.press(2);
			Play.press(4);
			assertEquals(1, upper.got & 1);
			assertEquals(0, lower.got & 1);
			assertEquals(2, lower.got & 2);
			assertEquals(0, hidden.got);
			assertEquals(4, screen.got);

			// a screen shown over the scene takes every key, and hands them back as it closes
			Taker over = new Taker(0);
			scene.add(over);
			screen.got = 0;
			Play.press(8);
			assertEquals(8, over.got);
			assertEquals(0, screen.got);
			// Marking over closed takes it off on the next frame and hands the top back to screen.
			over.markClosed();
			Play.frames(1);
			assertSame(screen, Play.top());
			scene.add(over);
			// An inactive screen still on the scene lets keys pass to the one below, as the 8
			// reaching screen shows.
			over.setActive(false);
			Play.frames(1);
			Play.press(8);
			assertEquals(8, screen.got);
			// a higher layer stays above screens added later
			Taker message = new Taker(0);
			message.setLayer(1);
			scene.add(message);
			scene.add(over);
			assertSame(message, Play.top());
		}
	}

	public static class Wipe implements Runnable {
		static int updates;
		static int ticks;

		public void run() {
			updates = 0;
			ticks = 0;
			game.BaseScreen scene = new game.BaseScreen() {
				protected void tick() {
					ticks++;
				}

				public void update() {
					updates++;
				}
			};
			Taker screen = new Taker(16);
			scene.setScreen(screen);
			GameLoop.getInstance().setScene(scene);
			Play.press(16);
			assertEquals(0, screen.got);
			assertEquals(0, updates);
			// The wipe holds keys until it ends: after 40 ticks, one more than the 39 frames run
			// here, the update hook has fired once and a press now reaches the screen.
			Play.frames(39);
			assertEquals(40, ticks);
			assertEquals(1, updates);
			Play.press(16);
			assertEquals(16, screen.got);
			Play.frames(20);
			assertEquals(1, updates);
		}
	}
}
