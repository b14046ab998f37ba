/*
 * Full-screen view of one piece of equipment. On entry it adds a bordered frame and a ChoicePanel
 * for the item, inset 8 pixels inside the frame, and the right soft key marks the screen closed.
 */
package dkii.ui;

import app.engine.core.ui.Panel;
import app.graphics.GameLoop;
import game.equipment.Equipment;
import app.ui.panel.ChoicePanel;

public final class ItemDetailScreen extends BaseScreen {
	
	private Equipment item;
	private Border detailView;

	public ItemDetailScreen(Equipment equipment) {
		item = equipment;
		setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
	}

	public final void onEnter(Panel prev) {
		super.onEnter(prev);
		
		add(detailView = new Border(22, 66, getWidth() - 44, getHeight() - 66 - 15));
		add(new ChoicePanel(item, 30, 74, detailView.getWidth() - 16, detailView.getHeight() - 16));
		
		// Only the right label is set, so only the right soft key is drawn.
		setTitles(null, "Trở lại");
	}

	public final boolean onKeyPressed(int type, int keyCode) {
		// The right soft key closes the view.
		if (type == 1 && keyCode == 64) {
			markClosed();
			return true;
		}
		return false;
	}
}
