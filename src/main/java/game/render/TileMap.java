/*
 * Reads a tile map's header and layers from the map data stream, then passes loading, release and
 * drawing on to each layer. Tile size and grid size are read before the layers, because each layer
 * reads columns times rows tiles through the getters. Pixel size is derived from them: 16-pixel
 * tiles in 20 columns give a width of 320. loadImages must run before draw shows anything, since a
 * layer skips drawing until its tile set is loaded.
 */
package game.render;

import java.io.DataInputStream;
import java.io.IOException;

import app.graphics.OffsetGraphics;
import app.graphics.Preloader;

/**
 * Collection of tile layers with additional information about the
 * tile and map dimensions.
 *
 * This object is read in from the map.dat resource.
 */
public final class TileMap implements Preloader {

    private String name;

    private int width, height;
    private int tileWidth, tileHeight;
    private int columns, rows;
    private TileLayer[] layers;


    public TileMap(DataInputStream input) throws IOException {
        name = input.readUTF();
        tileWidth = input.readShort();
        tileHeight = input.readShort();
        columns = input.readShort();
        rows = input.readShort();
        width = tileWidth * columns;
        height = tileHeight * rows;

        // The layer count is an unsigned byte, so a map holds 0 to 255 layers.
        layers = new TileLayer[input.readUnsignedByte()];
        for (int i = 0; i < layers.length; i++)
            layers[i] = new TileLayer(this, input);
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

    public final int getTileWidth() {
        return tileWidth;
    }

    public final int getTileHeight() {
        return tileHeight;
    }

    public final int getColumns() {
        return columns;
    }

    public final int getRows() {
        return rows;
    }


    public final void loadImages() {
        for (int i = 0; i < layers.length; i++)
            layers[i].load();
    }

    public final void releaseImages() {
        for (int i = 0; i < layers.length; i++)
            layers[i].unload();
    }


    public final void draw(OffsetGraphics g, int offsetX, int offsetY) {
        int tx = 0;
            int ty = 0;
            int rx = columns;
            int ry = rows;

        // Layers are drawn in stored order, so later layers paint over earlier ones, and each one
        // covers the whole grid.
        for (int i = 0; i < layers.length; i++)
            layers[i].draw(g, offsetX, offsetY, tx, ty, rx, ry);
    }


    public final TileLayer getLayer(int index) {
        return layers[index];
    }
}
