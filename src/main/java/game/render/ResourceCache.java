package game.render;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import app.graphics.Preloader;

/**
 * Loads animations, backgrounds and tile maps from the JAR
 * resources, and loads and caches images when they are needed.
 */
public final class ResourceCache {

    /**
     * File extension used by all image resources stored in JAR file.
     */
    public static String IMAGE_EXTENSION = ".png";

    /**
     * Hash table with currently loaded images
     */
    private static Hashtable imageCache = new Hashtable();

    /**
     * Hash table with currently loaded animations
     */
    private static Hashtable animationCache = new Hashtable();

    /**
     * Hash table with currently loaded backgrounds
     */
    private static Hashtable backgroundCache = new Hashtable();

    /**
     * Hash table with currently loaded tile maps
     */
    private static Hashtable mapCache = new Hashtable();


    /**
     * Loads all animations from animation.dat and stores
     * them in memory.
     */
    public static final void loadAnimations() throws IOException {
        InputStream stream = "".getClass().getResourceAsStream("/res/animation.dat");
        DataInputStream raw = new DataInputStream(stream);

        // The file starts with a count; the records follow back to back in one stream, so each
        // constructor must consume exactly its own bytes.
        int count = raw.readShort();
        for (int i = 0; i < count; i++) {
            Animation animation = new Animation(raw);
            // Names are keys, so a later duplicate name replaces the earlier entry.
            animationCache.put(animation.getName(), animation);
        }
        stream.close();
    }

    /**
     * Loads all backgrounds from background.dat and stores
     * them in memory.
     */
    public static final void loadBackgrounds() throws IOException {
        InputStream stream = "".getClass().getResourceAsStream("/res/background.dat");
        DataInputStream raw = new DataInputStream(stream);

        int count = raw.readShort();
        for (int i = 0; i < count; i++) {
            Background background = new Background(raw);
            backgroundCache.put(background.getName(), background);
        }
        stream.close();
    }

    /**
     * Loads all maps from map.dat and stores
     * them in memory.
     */
    public static final void loadMaps() throws IOException {
        InputStream stream = "".getClass().getResourceAsStream("/res/map.dat");
        DataInputStream raw = new DataInputStream(stream);

        int count = raw.readShort();
        for (int i = 0; i < count; i++) {
            TileMap map = new TileMap(raw);
            mapCache.put(map.getName(), map);
        }
        stream.close();
    }

    /**
     * Loads an image file, returning a placeholder image if it
     * could not be loaded.
     */
    public static final Image loadImageFile(String file) {
        try {
            return Image.createImage(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns a shared placeholder so callers never get null and can still draw. The
            // failure is cached by getImage, so the file is not retried until the cache is
            // cleared.
            return Preloader.pixel;
        }
    }

    /**
     * Loads an image and returns it (either by loading it or polling
     * the Image resource from the image buffer). If the image resource
     * could not be found, a placeholder image will be returned.
     */
    public static final Image getImage(String name) {
        if (imageCache.containsKey(name))
            // Return image from buffer
            return (Image) imageCache.get(name);
        else {
            // Replace the last four characters by the image extension if not found
            String file = name;
            // Names without the extension have their last four characters swapped for it; e.g.
            // "tree.bmp" becomes "tree.png". Names shorter than four characters make substring
            // throw.
            if (!name.endsWith(IMAGE_EXTENSION)) {
                String base = name.substring(0, name.length() - 4);
                file = base + IMAGE_EXTENSION;
            }
            // Try loading image and add image to buffer
            Image image = loadImageFile("/res/" + file);
            // The cache key is the name as requested, not the resolved file name.
            imageCache.put(name, image);
            return image;
        }
    }

    /**
     * Gets a loaded animation from hash table. Does not load
     * the animation if it is not already loaded.
     */
    public static final Animation getAnimation(String name) {
        return (Animation) animationCache.get(name);
    }

    /**
     * Gets a loaded background from hash table. Does not load
     * the background if it is not already loaded.
     */
    public static final Background getBackground(String name) {
        return (Background) backgroundCache.get(name);
    }

    /**
     * Gets a loaded tile map from hash table. Does not load
     * the tile map if it is not already loaded.
     */
    public static final TileMap getMap(String name) {
        return (TileMap) mapCache.get(name);
    }


    /**
     * Clears the image caches in case the program wants to reclaim
     * some memory.
     */
    public static final void clearCaches() {

        // Clear images
        imageCache.clear();

        // Unload animations
        Enumeration e;
        // Cleared objects also drop their image references, so the images can be collected; each
        // must be reloaded before drawing.
        e = animationCache.elements();
        while (e.hasMoreElements())
            ((Animation) e.nextElement()).unload();

        // Unload backgrounds
        e = backgroundCache.elements();
        while (e.hasMoreElements())
            ((Background) e.nextElement()).releaseImages();

        // Unload maps
        e = mapCache.elements();
        while (e.hasMoreElements())
            ((TileMap) e.nextElement()).releaseImages();

        // Collect garbage
        System.gc();
    }


}
