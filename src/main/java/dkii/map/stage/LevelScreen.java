package dkii.map.stage;

import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;
import app.graphics.GameLoop;
import dkii.map.LevelNode;
import dkii.ui.BaseScreen;
import dkii.ui.Border;
import dkii.ui.ChoiceMenu;
import game.LevelScene;
import game.LoadingScene;

/**
 * Part of the stand-in for the combat: the stage choice of a map node, one entry per stage group of
 * the node, named by its description. Confirm starts the chosen group's stage (dkii.level); the
 * right soft key goes back to the map.
 */
public class LevelScreen extends BaseScreen {
	private int node;
	private String title;
	private String[] labels;
	private ChoiceMenu menu;

	/**
	 * The labels follow GROUPS order, so the selected index is the variant.
	 */
	public LevelScreen(int node) {
		this(node, LevelNode.NAMES[node], descriptions(node));
	}

	LevelScreen(int node, String title, String[] labels) {
		this.node = node;
		this.title = title;
		this.labels = labels;
		setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
		setTitles("OK", "Trở lại");
	}

	private static String[] descriptions(int node) {
		String[] labels = new String[LevelNode.GROUPS[node].length];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = LevelNode.DESCRIPTIONS[LevelNode.GROUPS[node][i]];
		}
		return labels;
	}

	protected void onEnter(Panel parent) {
		super.onEnter(parent);
		// One 24-pixel row per group under a 24-pixel title row.
		int height = (labels.length + 2) * 24;
		// Subtraction binds before the shift, so this is (getHeight() - height) / 2 and centres
		// the box.
		int top = getHeight() - height >> 1;
		add(new Border(22, top, getWidth() - 44, height));
		// The title is centred 16 pixels below the box's top.
		add(new TextButton(title, getWidth() >> 1, top + 16, 3, 0xAB5102, 0xF7E4BF, true));
		add(menu = new ChoiceMenu(this, labels, 22, top + 24, getWidth() - 44, height - 24, false));
	}

	/**
	 * The variant is the position of the chosen group in the node's list.
	 */
	public void onCommand(ActionHandler source, String command) {
		// command is not read; any command from the menu starts the selected stage.
		getRoot().add(new LoadingScene(new LevelScene(node, menu.getSelectedIndex())));
	}

	/**
	 * Only a press of the right soft key closes; false is returned for every key.
	 */
	public boolean onKeyPressed(int type, int key) {
		if (type == 1 && key == 64) {
			markClosed();
		}
		return false;
	}
}
