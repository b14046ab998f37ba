package game.render;

import java.io.DataInputStream;
import java.io.IOException;

import app.graphics.Preloader;

/**
 * Collection of image layers that share common dimensions.
 *
 * This object is read in from the background.dat resource.
 */
public final class Background implements Preloader {

    /**
     * Background name used for accessing background
     */
    private String name;

    /**
     * Background dimensions, common for all layers.
     */
    private int width, height;

    /**
     * Image layers
     */
    private ImageLayer[] layers;


    /**
     * Reads a background from an input stream.
     */
    public Background(DataInputStream input) throws IOException {
        // Name, size and layers must be read in file order; the layers follow directly in the same
        // stream.
        name = input.readUTF();
        width = input.readShort();
        height = input.readShort();

        // Layer count is read as a signed byte, so a stored value above 127 gives a negative count
        // and array creation throws.
        int length = input.readByte();
        layers = new ImageLayer[length];
        for (int i = 0; i < layers.length; i++)
            layers[i] = new ImageLayer(this, input);
    }


    public final String getName() {
        return name;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getLayerCount() {
        return layers.length;
    }

    public final ImageLayer getLayer(int index) {
        return layers[index];
    }


    /**
     * Loads the images of all layers so the background can be
     * drawn.
     */
    public final void loadImages() {
        // Must run before drawing; ImageLayer.draw skips images that are not loaded.
        for (int i = 0; i < layers.length; i++)
            layers[i].loadImages();
    }

    /**
     * Releases the images of all layers when the background no
     * longer needs to be drawn.
     */
    public final void releaseImages() {
        for (int i = 0; i < layers.length; i++)
            layers[i].releaseImages();
    }
}
