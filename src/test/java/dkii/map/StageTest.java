/*
 * Plays stages through LevelScene and checks the screen and music each stage picks, and how
 * finishing or leaving one moves the quest stage and opens map areas. newGame loads the background
 * and map data, then starts a fresh save at a chosen quest stage, and music reads the player's
 * current source by reflection.
 */
package dkii.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import app.graphics.OffsetGraphics;
import dkii.level.BattleScreen;
import dkii.level.IntroScreen;
import dkii.level.MainScreen;
import dkii.ui.MessageBox;
import game.LevelScene;
import game.TownScreen;
import game.WorldScreen;
import game.equipment.GameData;
import game.equipment.Progress;
import game.render.ImageLayer;
import game.render.MusicPlayer;
import game.render.ResourceCache;
import harness.Emulator;
import harness.Play;

public class StageTest {
	@Test
	public void stageChosenOnTheMapPlaysItsMusicAndFinishingItMovesTheQuestOnAndSaves() throws Exception {
		Emulator.run(FromMap.class);
	}

	@Test
	public void stageIdPicksScreenAndMusicAndOtherQuestStagesOpenNoDialogue() throws Exception {
		Emulator.run(ByStage.class);
	}

	@Test
	public void onlyTheMarkedNodeMovesTheQuestAndTheLastNodeStopsBeforeTheEnd() throws Exception {
		Emulator.run(Finish.class);
	}

	@Test
	public void backgroundImagesRepeatedAlongAnAxisCoverItFromTheEdge() throws Exception {
		Emulator.run(Repeat.class);
	}

	/** A new game at the quest stage, with the stages' data loaded. */
	public static Progress newGame(int questStage) {
		try {
			ResourceCache.loadBackgrounds();
			ResourceCache.loadMaps();
		} catch (java.io.IOException e) {
			throw new RuntimeException(e.toString());
		}
		GameData.saveStatue(0);
		GameData.getProgress().setQuestStage(questStage);
		return GameData.getProgress();
	}

	static String music() {
		try {
			// MusicPlayer exposes neither its singleton nor the playing source, so both private
			// fields are read by reflection; the static INSTANCE is read with a null target.
			Field instance = MusicPlayer.class.getDeclaredField("INSTANCE");
			Field source = MusicPlayer.class.getDeclaredField("currentSource");
			instance.setAccessible(true);
			source.setAccessible(true);
			return (String) source.get(instance.get(null));
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	/** Plays the stage of a node and presses a key on its screen: 16 finishes, 32 leaves. */
	static void play(int node, int variant, int key) {
		Play.start(new LevelScene(node, variant));
		Play.press(key);
		Play.frames(1);
	}

	public static class FromMap implements Runnable {
		public void run() {
			Progress progress = newGame(1);
			// the quest marker, and the cursor, are on the first area
			Play.start(new WorldScreen());
			// The map confirms on a held key, so hold is used rather than press; the 41 frames let
			// the scene change finish.
			WorldMapTest.hold(16, 1);
			Play.press(16);
			Play.frames(41);
			assertTrue(Play.scene() instanceof LevelScene);
			assertTrue(Play.top() instanceof MainScreen);
			assertEquals("/res/music_stage0.mid", music());
			Play.press(16);
			Play.frames(1);
			assertTrue(Play.scene() instanceof WorldScreen);
			// Reloading the save and still reading stage 2 with 3 areas shows the finish was
			// saved; unlockArea(2) sets the count to 2 + 1.
			GameData.load();
			assertEquals(2, progress.getQuestStage());
			assertEquals(3, progress.getUnlockedAreas());
		}
	}

	public static class ByStage implements Runnable {
		public void run() {
			newGame(0);
			Play.start(new LevelScene(-1, 0));
			assertTrue(Play.top() instanceof IntroScreen);
			assertEquals("/res/music_dc.mid", music());
			// its system menu (the last tab) cannot return to the town
			Play.press(64);
			Play.frames(5);
			Play.press(4);
			Play.press(16);
			for (int i = 0; i < 4; i++) {
				Play.press(2);
			}
			Play.press(16);
			assertTrue(Play.top() instanceof MessageBox);
			Play.press(16);
			Play.press(64);
			Play.frames(6);
			// the first stage, finished, starts the town's tutorial
			Play.press(16);
			Play.frames(1);
			assertEquals(0, GameData.getChapter());
			assertTrue(Play.scene() instanceof TownScreen);
			// Node 14, the arena, opens a battle screen with the intro's music; node 6 variant 2
			// plays the stage 1 music.
			Play.start(new LevelScene(14, 0));
			assertTrue(Play.top() instanceof BattleScreen);
			assertEquals("/res/music_dc.mid", music());
			Play.start(new LevelScene(6, 2));
			assertTrue(Play.top() instanceof MainScreen);
			assertEquals("/res/music_stage1.mid", music());
			// group 2 (node 3, first stage) holds the quest pages 8 to 10 (QuestTest), not 11
			GameData.getProgress().setQuestStage(11);
			// At stage 11 this node opens its main screen directly, with no dialogue in between.
			Play.start(new LevelScene(3, 0));
			assertTrue(Play.top() instanceof MainScreen);
		}
	}

	public static class Repeat implements Runnable {
		public void run() {
			// a bar repeated across, and one repeated down at x 100, in a layer drawn at (30, 30)
			ImageLayer layer;
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				// The stream is a layer of 240 by 320 with two images, each given a name, x, y, a
				// byte and the across and down repeat flags, then a final 0 byte.
				out.writeShort(240);
				out.writeShort(320);
				out.writeByte(2);
				for (int i = 0; i < 2; i++) {
					out.writeUTF("ui_bar.png");
					out.writeShort(i * 100);
					out.writeShort(0);
					out.writeByte(0);
					out.writeBoolean(i == 0);
					out.writeBoolean(i == 1);
				}
				out.writeByte(0);
				layer = new ImageLayer(null, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
			} catch (IOException e) {
				throw new RuntimeException(e.toString());
			}
			layer.loadImages();
			Image screen = Image.createImage(240, 320);
			layer.draw(new OffsetGraphics(screen.getGraphics()), 30, 30, 240, 320);
			// The layer starts at x 30, yet the bar repeated across also fills x 0, so tiling
			// begins at the screen edge rather than at the layer's origin.
			assertEquals(pixel(screen, 31, 30), pixel(screen, 0, 30));
			// Likewise the bar repeated down, at x 100 + 30 = 130, fills y 0 above the layer's top
			// at 30.
			assertEquals(pixel(screen, 130, 31), pixel(screen, 130, 0));
		}

		private static int pixel(Image image, int x, int y) {
			int[] rgb = new int[1];
			image.getRGB(rgb, 0, 1, x, y, 1, 1);
			return rgb[0];
		}
	}

	public static class Finish implements Runnable {
		public void run() {
			// a town stage waits for the town; node 2's stage 5 moves on past it
			Progress progress = newGame(2);
			// Finishing node 1 at quest stage 2 keeps the stage at 2 but opens a third area.
			play(1, 0, 16);
			assertEquals(2, progress.getQuestStage());
			assertEquals(3, progress.getUnlockedAreas());
			play(2, 0, 16);
			assertEquals(2, progress.getQuestStage());
			progress.setQuestStage(5);
			// Leaving with 32 keeps stage 5; finishing with 16 moves it to 6 and returns to the
			// map.
			play(2, 0, 32);
			assertEquals(5, progress.getQuestStage());
			play(2, 0, 16);
			assertEquals(6, progress.getQuestStage());
			assertTrue(Play.scene() instanceof WorldScreen);
			progress.setQuestStage(88);
			// At 88, node 13's second variant moves the quest to 89, and a second finish leaves it
			// at 89.
			play(13, 1, 16);
			assertEquals(89, progress.getQuestStage());
			play(13, 1, 16);
			assertEquals(89, progress.getQuestStage());
		}
	}
}
