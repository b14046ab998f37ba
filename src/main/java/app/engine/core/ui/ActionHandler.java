package app.engine.core.ui;

/**
 * A list of choices, one per child: up and down move the selection while the list has focus, and
 * confirm hands the choice to onSelect.
 */
public class ActionHandler extends Panel {
	/**
	 * Not range-checked here: select can store any value, including -1 or one past the last child.
	 */
	private int selectedIndex;

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	public void select(int index) {
		selectedIndex = index;
	}

	public final void moveUp() {
		int previous = selectedIndex;
		// Wraps, so moving up from the first choice selects the last. With no children the result
		// is -1.
		selectedIndex = selectedIndex > 0 ? selectedIndex - 1 : getChildCount() - 1;
		onSelectionChanged(previous, selectedIndex);
	}

	public final void moveDown() {
		int previous = selectedIndex;
		// Wraps, so moving down from the last choice goes back to 0.
		selectedIndex = selectedIndex < getChildCount() - 1 ? selectedIndex + 1 : 0;
		onSelectionChanged(previous, selectedIndex);
	}

	protected void onSelectionChanged(int previous, int index) {
	}

	/**
	 * Receives the text of the chosen button, or null when the choice is not a button.
	 */
	protected void onSelect(String command) {
	}

	public boolean onKeyPressed(int type, int action) {
		// Only a press (type 1) moves or confirms. An unfocused or empty list leaves the key to
		// others.
		if (type != 1 || !isFocused() || getChildCount() == 0) {
			return false;
		}
		switch (action) {
			case 1:
			case 0x800:
				moveUp();
				return true;
			case 2:
			case 0x20000:
				moveDown();
				return true;
			case 16:
			case 32:
			case 0x4000:
				Widget choice = getChild(selectedIndex);
				onSelect(choice instanceof TextButton ? ((TextButton) choice).getText() : null);
				return true;
		}
		return false;
	}
}
