package game.render;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import app.graphics.OffsetGraphics;

/**
 * Layer of a tile map, holding a two-dimensional grid of tile
 * indexes into a tile set image.
 */
public final class TileLayer {

    private TileMap map;
    private String name;
    private Image image;
    private short[][] tiles;
    private int[][] frameOffsets;
    

    /**
     * Creates a new tile map layer by reading information
     * from a .dat file. The tile set image is not loaded
     * until load() is called.
     */
    public TileLayer(TileMap map, DataInputStream input) throws IOException {
        // The tile grid size comes from the map, which must have read its columns and rows first.
        this.map = map;
        name = input.readUTF();

        // Read tile data
        int w = map.getColumns();
        int h = map.getRows();
        // Indexed column first, [x][y]; the file stores tiles column by column.
        tiles = new short[w][h];
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++)
                tiles[x][y] = input.readShort();
    }

    public final short getTile(int x, int y) {
        return tiles[x][y];
    }

    public final void setTile(int x, int y, int tile) {
        tiles[x][y] = (short) tile;
    }


    /**
     * Draws the tiles from (x, y) up to (x2, y2) of the layer, to a
     * given offset position on a graphics context. Nothing is drawn
     * unless the layer is loaded.
     */
    public final void draw(OffsetGraphics g, int offsetX, int offsetY, int x, int y, int x2, int y2) {
        // Draws nothing until load has run. The bitwise OR check skips the call only when both
        // ends are zero or when the OR result is negative.
        if (image != null && frameOffsets != null && (x2 | y2) > 0) {

            // Check regions
            if (x2 < x || y2 < y)
                return;

            // Draw each non-negative tile
            int mapX = offsetX;
            int mapY = offsetY;
            int tileW = map.getTileWidth();
            int tileH = map.getTileHeight();
            for (int dx = x, ox; dx < x2; dx++) {
                ox = (dx - x) * tileW;

                for (int dy = y, oy; dy < y2; dy++) {
                    oy = (dy - y) * tileH;
                    short tile = tiles[dx][dy];

                    // Negative tile values mean empty cells, and so do tile indexes at or past the
                    // tile set count, as with the placeholder image.
                    if(tile >= 0 && tile < frameOffsets.length)
                        g.drawImageRegion(image, frameOffsets[tile][0], frameOffsets[tile][1],
                            tileW, tileH, 0, mapX + ox, mapY + oy, 0);
                }
            }
        }
    }


    /**
     * Loads the layer into memory by loading the tile set image and
     * computing the pixel offset of each tile.
     */
    public final void load() {
        image = ResourceCache.getImage(name);

        // Cache pixel offset data (image is split in x y blocks)
        int w = image.getWidth();
        int h = image.getHeight();
        // Tiles are numbered row by row across the tile set; e.g. a 64 px wide image with 16 px
        // tiles has 4 per row, so tile 5 sits at (16, 16).
        int blocks = w / map.getTileWidth();
        frameOffsets = new int[blocks * (h / map.getTileHeight())][2];
        for (int i = 0; i < frameOffsets.length; i++) {
            frameOffsets[i][0] = (i % blocks * map.getTileWidth());
            frameOffsets[i][1] = (i / blocks * map.getTileHeight());
        }
    }

    /**
     * Un-loads the layer from memory, by resetting all currently
     * loaded data objects.
     */
    public final void unload() {
        image = null;
        frameOffsets = null;
    }
}
