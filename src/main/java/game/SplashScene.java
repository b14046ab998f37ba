/*
 * Loads the shared resource tables and sets the music volume, then its tick hands the loop
 * straight to the cover screen while it paints plain black.
 */
package game;

import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import app.engine.core.ui.Scene;
import game.render.MusicPlayer;
import game.render.ResourceCache;

/**
 * First scene: loads the animation, background and map data, then goes on to the title.
 */
public final class SplashScene extends Scene {
    public final void load() {
        try {
            ResourceCache.loadAnimations();
            ResourceCache.loadBackgrounds();
            ResourceCache.loadMaps();
        } catch (java.io.IOException e) {
            // A failed load is only printed; the volume is still set and the scene still moves on.
            e.printStackTrace();
        }
        MusicPlayer.setVolume(20);
    }

    protected final void tick() {
        GameLoop.getInstance().setScene(new CoverScreen());
    }

    protected final void paintContent(OffsetGraphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
