/*
 * Full-screen Canvas that forwards show, hide, key-press, key-release and pointer-press events to
 * the GameLoop, and paints each frame. keyToAction turns key codes into single action bits. paint
 * lets the loop render the current scene into an off-screen image, through a DirectOffsetGraphics
 * for canvas type 1 or a plain OffsetGraphics otherwise. It then copies that image onto the
 * screen.
 */
package app.graphics;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas {
	private GameLoop owner;
	private OffsetGraphics renderer;
	private Image buffer;

	public GameCanvas(final GameLoop owner, final int canvasType,
			final int width, final int height)
	{
		setFullScreenMode(true);
		this.owner = owner;
		// The renderer draws only into this off-screen image, and paint copies the image to the
		// screen each frame.
		buffer = Image.createImage(width, height);
		// canvas type 1 selects the Nokia DirectGraphics renderer
		if (canvasType == 1) {
			renderer = new DirectOffsetGraphics(buffer.getGraphics());
		} else {
			renderer = new OffsetGraphics(buffer.getGraphics());
		}
	}

	public final void showNotify() {
		owner.onShow();
	}

	public final void hideNotify() {
		owner.onHide();
	}

	protected final void keyPressed(final int keyCode) {
		// Each action is one bit, so GameLoop can OR presses into its masks and clear them with
		// AND-NOT.
		final int action = keyToAction(keyCode);
		owner.pressKey(action);
	}

	protected final void keyReleased(final int keyCode) {
		final int action = keyToAction(keyCode);
		owner.releaseKey(action);
	}

	protected final void pointerPressed(final int x, final int y) {
		// Only presses store a position; release and drag do nothing.
		owner.setPointer(x, y);
	}

	protected final void pointerReleased(final int x, final int y) {
	}

	protected final void pointerDragged(final int x, final int y) {
	}

	protected final void paint(final Graphics graphics) {
		if (GameLoop.peekBuffer(owner) != null)
			graphics.drawImage(GameLoop.peekBuffer(owner), 0, 0, 0);
		owner.render(renderer);
		// GameLoop's getPointerX and getPointerY return 0, so the buffer is drawn at the top-left
		// corner.
		graphics.drawImage(buffer, GameLoop.getPointerX(owner), GameLoop.getPointerY(owner),
				Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Soft keys are tested first, then digit keys or their letter keys, then game actions. An
	 * unmapped key gives 0, which changes no bits in pressKey or releaseKey.
	 */
	private int keyToAction(final int keyCode) {
		if (GameLoop.getMidletOf(owner).isSoftKeyLeft(keyCode))
			return 0x20;
		else if (GameLoop.getMidletOf(owner).isSoftKeyRight(keyCode))
			return 0x40;

		// Keypad digits and their QWERTY equivalents
		switch (keyCode)
		{
			case Canvas.KEY_POUND:
			case 'j':
			{
						return 0x100000;
			}
			case Canvas.KEY_STAR:
			case 'u':
			{
				return 0x200000;
			}
			case Canvas.KEY_NUM0:
			case 'm':
			{
				return 0x80000;
			}
			case Canvas.KEY_NUM1:
			case 'r':
			{
				return 0x400;
			}
			case Canvas.KEY_NUM2:
			case 't':
			{
				return 0x800;
			}
			case Canvas.KEY_NUM3:
			case 'y':
			{
				return 0x1000;
			}
			case Canvas.KEY_NUM4:
			case 'f':
			{
				return 0x2000;
			}
			case Canvas.KEY_NUM5:
			case 'g':
			{
				return 0x4000;
			}
			case Canvas.KEY_NUM6:
			case 'h':
			{
				return 0x8000;
			}
			case Canvas.KEY_NUM7:
			case 'v':
			{
				return 0x10000;
			}
			case Canvas.KEY_NUM8:
			case 'b':
			{
				return 0x20000;
			}
			case Canvas.KEY_NUM9:
			case 'n':
			{
				return 0x40000;
			}
			
		}
		// Phím mũi tên - direction
		switch (getGameAction(keyCode))
		{
			// getGameAction maps device keys to directions and FIRE, and each of these gets one of
			// the low bits 0x01 to 0x10.
			case LEFT:
			{
				return 0x04;
			}
			case RIGHT:
			{
				return 0x08;
			}
			case UP:
			{
				return 0x01;
			}
			case DOWN:
			{
				return 0x02;
			}
			case FIRE:
			{
				return 0x10;
			}
			default:
			{
				return 0;
			}
		}
	}
}
