/*
 * Full-screen menu offering the achievements and equipment lists. Picking one closes and hides
 * this screen and adds the chosen screen to the root.
 */
package dkii.ui;

import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.Panel;
import app.graphics.GameLoop;

public final class ProfileMenu extends BaseScreen {
	
	private static final String[] tabLabels = new String[] { "Bảng thành tích", "Danh sách trang bị" };

	public ProfileMenu() {
		setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
	}

	public final void onEnter(Panel prev) {
		super.onEnter(prev);
		
		Border menuBorder = new Border(22, 66, getWidth() - 44, getHeight() - 80);
		add(menuBorder);
		add(new ChoiceMenu(this, tabLabels, 22, 66, getWidth() - 44, getHeight() - 80, false));
		
		setTitles("OK", "Trở lại");
	}

	public final boolean onKeyPressed(int type, int key) {
		if (type == 1 && key == 64) {
			markClosed();
		}
		return false;
	}

	public final void onCommand(ActionHandler source, String command) {
		// The state check lets only the first command through: markClosed moves the state to 2, so
		// a second command before removal opens nothing.
		if (getState() == 1) {
			markClosed();
			setEnabled(false);
			setVisible(false);
			setFocused(false);
			
			if (command.equals(tabLabels[0])) {
				getRoot().add(new AchievementScreen());
			} else if (command.equals(tabLabels[1])) {
				getRoot().add(new EquipmentScreen());
			}
		}
	}
}
