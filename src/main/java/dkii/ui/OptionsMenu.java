/*
 * Full-screen pause menu that adds a bordered ChoiceMenu of the six labels on entry. onCommand
 * matches the chosen label against the array and adds the sound, help, credits, town-loading or
 * return-confirm screen to the root, or closes itself to resume. The right soft key, key 64, also
 * closes it.
 */
package dkii.ui;

import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.Panel;
import app.graphics.GameLoop;
import game.LoadingScene;
import game.TownScreen;

public final class OptionsMenu extends BaseScreen {
	
	private static final String[] menuLabels = new String[] {
		"Tiếp tục trò chơi", "Âm thanh", "Trợ giúp", "Thông tin",
		"Quay lại thị trấn", "Quay lại Menu"
	};
	
	/**
	 * Set by the caller; when false, the return-to-town entry shows a message instead of loading
	 * the town.
	 */
	private boolean canReturnToTown;
	
	public OptionsMenu(boolean canReturnToTown) {
		this.canReturnToTown = canReturnToTown;
		setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
	}

	protected final void onEnter(Panel prev) {
		super.onEnter(prev);
		
		Border menuBorder = new Border(22, 66, getWidth() - 44, getHeight() - 80);
		add(menuBorder);
		add(new ChoiceMenu(this, menuLabels, 22, 66, getWidth() - 44, getHeight() - 80, false));
		setTitles("OK", "Trở lại");
	}

	public final void onCommand(ActionHandler source, String command) {
		// Commands are compared by text with menuLabels, so renaming or reordering the array
		// changes which branch each entry takes.
		if (command.equals(menuLabels[0])) {
			// Resuming marks this screen closed, so it leaves on its next update.
			markClosed();
		} else if (command.equals(menuLabels[1])) {
			getRoot().add(new SizeOptionScreen());
		} else if (command.equals(menuLabels[2])) {
			getRoot().add(new HelpScreen());
		} else if (command.equals(menuLabels[3])) {
			getRoot().add(new CreditsScreen());
		} else if (command.equals(menuLabels[4])) {
			if (canReturnToTown) {
				getRoot().add(new LoadingScene(new TownScreen()));
			} else {
				getRoot().add(new MessageBox("Bây giờ không thể quay trở lại thị trấn"));
			}
		} else if (command.equals(menuLabels[5])) {
			getRoot().add(new ReturnConfirmScreen());
		}
	}

	public final boolean onKeyPressed(int type, int key) {
		if (type == 1 && key == 64) {
			markClosed();
		}
		return false;
	}
}
