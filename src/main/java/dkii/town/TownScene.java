package dkii.town;

import app.engine.core.ui.Panel;
import app.graphics.DefaultFonts;
import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import dkii.control.ScreenManager;
import dkii.map.WorldMap;
import dkii.shop.NpcDialogWindow;
import dkii.ui.BaseScreen;
import dkii.ui.Marker;
import dkii.ui.QuestScreen;
import dkii.ui.SelectionCorners;
import dkii.ui.SparkleEffect;
import dkii.ui.StoryScene;
import dkii.ui.TabbedMenu;
import game.LoadingScene;
import game.WorldScreen;
import game.equipment.GameData;
import game.render.MathUtil;
import game.render.ResourceCache;

import javax.microedition.lcdui.Image;

/**
 * The town: a cursor moves over its locations; a location opens the talk of the NPC met there,
 * or leads out to the world map. The tutorial dialogues open by the chapter the game has reached,
 * and the town's quest stages at the Council.
 */
public final class TownScene extends BaseScreen implements ScreenManager {
	/**
	 * x, y and the NPC met there (the menu index of NpcDialogWindow), -1 for a way out.
	 */
	private static final int[][] LOCATIONS = { { 120, 284, -1 }, { 44, 212, 1 }, { 196, 212, 4 }, { 120, 52, 0 },
			{ 56, 128, 2 }, { 20, 168, -1 }, { 184, 128, 3 } };

	/**
	 * The names line up with LOCATIONS by index.
	 */
	private static final String[] NAMES = { "Cổng làng", "Kho đồ", "Sòng bạc", "Nghị viện", "Lò rèn", "Cổng phía Tây",
			"Cửa hàng của Irene" };

	/**
	 * Where the quest marker leads in the tutorial chapters 0 to 3, and the dialogue step that
	 * opens there; in any other chapter the marker shows the way out.
	 */
	private static final byte[] CHAPTER_LOCATIONS = { 0, 3, 4, 6 };

	/**
	 * Lines up with CHAPTER_LOCATIONS by chapter: chapter 1 leads to the Council, location 3, and
	 * opens step 7.
	 */
	private static final byte[] CHAPTER_STEPS = { 0, 7, 13, 14 };

	private Image background;

	private SelectionCorners cursor;

	private int selected;

	public TownScene() {
		setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
		background = ResourceCache.getImage("town_background.img");
		setTitles(null, "Menu");
	}

	protected final void onEnter(Panel parent) {
		super.onEnter(parent);
		// The cursor is 24 by 24 and is placed 12 pixels up and left of a location, so it is
		// centred on it.
		add(cursor = new SelectionCorners(0, 0, 24, 24));
		// Location 0 is the village gate.
		selectLocation(0);
		// The first dialogue opens as soon as the town is entered.
		if (GameData.getChapter() == 0) {
			// In chapter 0 the marked place is the gate and its step is 0, so entering the gate
			// opens this same dialogue again.
			getRoot().add(new StoryScene(this, 0));
		}
	}

	public final void selectLocation(int index) {
		selected = index;
		cursor.setPosition(LOCATIONS[index][0] - 12, LOCATIONS[index][1] - 12);
		// A new sparkle is added on each selection.
		add(new SparkleEffect(cursor));
	}

	/**
	 * Screen 8 is the in-game menu open on its bag tab, where the starter weapon lies.
	 */
	public final void goTo(int screen) {
		if (screen == 8) {
			getRoot().add(new TabbedMenu(this, 1));
		}
	}

	private static boolean inTutorial() {
		// Chapters 0 to 3 only; a chapter below 0 or above 3 is outside the tutorial.
		return GameData.getChapter() >= 0 && GameData.getChapter() < CHAPTER_LOCATIONS.length;
	}

	/**
	 * After the tutorial, the quest stages that lie in the town are told at the Council.
	 */
	private static boolean hasTownQuest() {
		// Uses >, so chapter 4 is neither tutorial nor town quest; the Council tells quests from
		// chapter 5. LEVEL_INDEX 0 means the stage lies in the town.
		return GameData.getChapter() > CHAPTER_LOCATIONS.length && WorldMap.LEVEL_INDEX[GameData.getProgress().getQuestStage()] == 0;
	}

	private int getMarkedLocation() {
		// Outside both, the marker falls back to the gate, location 0.
		return inTutorial() ? CHAPTER_LOCATIONS[GameData.getChapter()] : hasTownQuest() ? 3 : 0;
	}

	protected final void paintBackground(OffsetGraphics g) {
		g.drawImage(background, 0, 0, 20);
	}

	public final void paint(OffsetGraphics g) {
		int marked = getMarkedLocation();
		Marker.draw(g, LOCATIONS[marked][0], LOCATIONS[marked][1]);
		// The name stays whole on the screen, with its outline.
		int half = (DefaultFonts.font.stringWidth(NAMES[selected]) >> 1) + 1;
		// The centre is kept half the width plus 1 from each edge, e.g. a 60-pixel name stays
		// between 31 and width - 31. It is drawn 14 pixels below the location.
		g.drawOutlinedText(NAMES[selected], MathUtil.clamp(LOCATIONS[selected][0], half, getWidth() - half), LOCATIONS[selected][1] + 14, 17, 0xAB5102, 0xF7E4BF);
	}

	/**
	 * Moves to the nearest location on the side of the key; a location off to the side counts
	 * twice its distance.
	 */
	private void move(int dx, int dy) {
		int best = -1;
		int bestDistance = 0;
		for (int i = 0; i < LOCATIONS.length; i++) {
			int x = LOCATIONS[i][0] - LOCATIONS[selected][0];
			int y = LOCATIONS[i][1] - LOCATIONS[selected][1];
			// along is the step in the key's direction and the cross term the sideways offset.
			// From the gate (120, 284) pressing up to (44, 212): along 72, sideways 76, distance
			// 72 + 152 = 224.
			int along = x * dx + y * dy;
			int distance = along + 2 * Math.abs(x * dy - y * dx);
			// Only places strictly ahead count, so the current one never does; on a tie the lower
			// index is kept.
			if (along > 0 && (best < 0 || distance < bestDistance)) {
				best = i;
				bestDistance = distance;
			}
		}
		// With nothing ahead, the cursor stays.
		if (best >= 0) {
			selectLocation(best);
		}
	}

	private void enter(int index) {
		// The tutorial dialogue comes first, then the Council's quest, then the ways out, then NPC
		// talk.
		if (inTutorial() && index == CHAPTER_LOCATIONS[GameData.getChapter()]) {
			getRoot().add(new StoryScene(this, CHAPTER_STEPS[GameData.getChapter()]));
		} else if (hasTownQuest() && index == 3) {
			getRoot().add(new QuestScreen(GameData.getProgress().getQuestStage()));
		} else if (LOCATIONS[index][2] < 0) {
			// A way out goes through setScene, not through the root like the other places.
			getGame().setScene(new LoadingScene(new WorldScreen()));
		} else {
			getRoot().add(new NpcDialogWindow(this, LOCATIONS[index][2]));
		}
	}

	public final boolean onKeyPressed(int type, int action) {
		// Only presses in state 1 are handled; handled keys return true and stop here.
		if (getState() != 1 || type != 1) {
			return false;
		}
		switch (action) {
			// Each move takes two key codes.
			case 1:
			case 0x800:
				move(0, -1);
				break;
			case 2:
			case 0x20000:
				move(0, 1);
				break;
			case 4:
			case 0x2000:
				move(-1, 0);
				break;
			case 8:
			case 0x8000:
				move(1, 0);
				break;
			case 16:
			case 0x4000:
				enter(selected);
				break;
			case 64:
				getRoot().add(new TabbedMenu(false));
				break;
			default:
				return false;
		}
		return true;
	}
}
