package dkii.level;

import app.engine.core.ui.Panel;
import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import dkii.engine.Engine;
import dkii.ui.BaseScreen;
import dkii.ui.TabbedMenu;
import game.LoadingScene;
import game.WorldScreen;
import game.render.Background;
import game.render.ResourceCache;
import game.render.TileMap;

/**
 * Stand-in for the combat, which is not in this code: a stage screen shows the stage's background
 * and tile map under its name. Confirm finishes the stage, the left soft key leaves it and the
 * right soft key opens the in-game menu; IntroScreen, MainScreen and BattleScreen say where
 * finishing and leaving lead.
 */
public class ScreenFactory extends BaseScreen {
	/**
	 * Stage music, indexed by GameData.stages[group].id.
	 */
	public static final String[] musicFiles = { "/res/music_stage0.mid", "/res/music_stage1.mid", "/res/music_stage2.mid", "/res/music_dc.mid" };

	private String name;
	private Background background;
	private TileMap map;

	/**
	 * The map name picks both the background and the tile map.
	 */
	ScreenFactory(String name, String mapName) {
		this.name = name;
		background = ResourceCache.getBackground(mapName);
		map = ResourceCache.getMap(mapName);
		setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
		setTitles("Rời đi", "Menu");
	}

	public static ScreenFactory createIntro() {
		return new IntroScreen();
	}

	public static ScreenFactory createBattle(int variant) {
		return new BattleScreen(variant);
	}

	public static ScreenFactory createMain(int node, int variant) {
		return new MainScreen(node, variant);
	}

	/**
	 * Images are loaded on enter and released on exit, so they are held only while the stage is
	 * shown.
	 */
	protected void onEnter(Panel parent) {
		super.onEnter(parent);
		background.loadImages();
		map.loadImages();
		// The player starts at the background's first point.
		Engine.start(background.getLayer(0).getPointX(0), background.getLayer(0).getPointY(0));
	}

	protected void onExit(Panel parent) {
		super.onExit(parent);
		background.releaseImages();
		map.releaseImages();
		// Engine.getInstance is null again once the stage screen is gone.
		Engine.stop();
	}

	public void paint(OffsetGraphics g) {
		background.getLayer(0).draw(g, getX(), getY(), getWidth(), getHeight());
		map.draw(g, getX(), getY());
		g.drawOutlinedText(name, getWidth() >> 1, 8, 17, 0xAB5102, 0xF7E4BF);
		g.setColor(0xFFFFFF);
		g.drawText("Nhấn 5 để hoàn thành", getWidth() >> 1, getHeight() >> 1, 3);
	}

	/**
	 * Only presses (type 1) act: 16 and 0x4000 finish, 32 leaves, 64 opens the menu. false is
	 * returned for every key, so keys also pass on.
	 */
	public boolean onKeyPressed(int type, int key) {
		if (type == 1) {
			switch (key) {
			case 16:
			case 0x4000:
				finish();
				break;
			case 32:
				leave();
				break;
			case 64:
				// The prologue builds the menu with false, every other stage with true.
				getRoot().add(new TabbedMenu(!(this instanceof IntroScreen)));
				break;
			}
		}
		return false;
	}

	/**
	 * The stage is won; by default the player goes back to the world map.
	 */
	protected void finish() {
		// A subclass that overrides only leave changes both outcomes, since finish calls it.
		leave();
	}

	/**
	 * Back to the world map; the stage scene saves as it is left.
	 */
	protected void leave() {
		getRoot().add(new LoadingScene(new WorldScreen()));
	}
}
