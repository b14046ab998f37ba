/*
 * Full-screen black exit prompt that works in two steps. At first, key 64 hides the screen so
 * BaseScreen.update removes it, and key 32 swaps the question for an icon and three lines of text
 * and relabels the right key. Once confirmed, either key quits the game loop, and key 32 also
 * opens the link shown.
 */
package dkii.ui;

import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import game.render.ResourceCache;
import app.engine.core.ui.ImageWidget;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;

public final class TwoStepExitScreen extends BaseScreen {
	private TextButton message;
	/**
	 * False until the first key 32; it decides whether key 64 cancels or quits.
	 */
	private boolean confirmed;
	private ImageWidget icon;

	public TwoStepExitScreen() {
		setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
		setTitles("OK", "Trở về");
		icon = new ImageWidget(ResourceCache.loadImageFile("/res/last.png"));
		// The icon is built here but added only on the confirm step.
		icon.setPosition(getWidth() >> 1, getHeight() >> 1);
		icon.setAnchor(3);
	}

	@Override
	public final void paint(OffsetGraphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	@Override
	public final void onEnter(Panel prev) {
		super.onEnter(prev);
		add(this.message = new TextButton("Xác nhận thoát？", getWidth() >> 1, getHeight() >> 1, 17, 11227394, 16245951, true));
	}

	@Override
	public final boolean onKeyPressed(int type, int key_code) {
		if (type == 1) {
			if (key_code == 64) {
				if (this.confirmed) {
					GameLoop.getInstance().quit();
				} else {
					this.setVisible(false);
				}
			} else if (key_code == 32) {
				if (this.confirmed) {
					GameLoop.getInstance().quit();
					GameLoop.getInstance().openUrl("http://games.example");
				} else {
					this.confirmed = true;
					this.remove(this.message);
					this.setTitles("OK", "Thoát");
					this.add(this.icon);
					this.add(new TextButton("Còn nhiều GAMEs, SOFTs rất hay!", getWidth() >> 1, getHeight()-40 >> 1, 17, 11227394, 16245951, true));
					this.add(new TextButton("Hãy truy cập Wapsite của mình!", getWidth() >> 1, getHeight() >> 1, 17, 11227394, 16245951, true));
					this.add(new TextButton("http://games.example", getWidth() >> 1, getHeight()+40 >> 1, 17, 11227394, 16245951, true));
				}
			}
		}
		return false;
	}
}
