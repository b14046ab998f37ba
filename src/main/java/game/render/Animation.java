package game.render;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import app.graphics.OffsetGraphics;
import app.graphics.Preloader;
import app.graphics.TransformUtil;

/**
 * Utility object used to store regions of images that forms
 * other images. These are called frames, and can also have a
 * transformation pattern which can be drawn directly to a
 * graphics context.
 *
 * This object is read in from the animation.dat resource.
 */
public final class Animation implements Preloader {

    /**
     * Animation name
     */
    private String name;

    /**
     * [image_index]
     * Image resources, null until the animation is loaded.
     */
    private Image[] images;

    /**
     * [image_index]
     * Image file names, used to load or unload images at
     * any time.
     */
    private String[] imageNames;

    /**
     * [part_index][part_data * 4]
     *
     * Indexes:
     *  part_data + 0: part x
     *  part_data + 1: part y
     *  part_data + 2: part width
     *  part_data + 3: part height
     */
    private short parts[][];

    /**
     * [frame_index][frame_part * 5]
     *
     * Indexes:
     *  frame_part + 0: image index
     *  frame_part + 1: part index
     *  frame_part + 2: flip index
     *  frame_part + 3: part x offset
     *  frame_part + 4: part y offset
     */
    private short[][] frames;

    /**
     * [sequence_index][sequence_part * 3]
     *
     * Indexes:
     *  sequence_part + 0: frame index
     *  sequence_part + 1: sequence offset (read as short)
     *  sequence_part + 2: modifier (read as byte)
     */
    private short[][] sequences;

    /**
     * True if the animation images are loaded.
     */
    private boolean loaded;


    /**
     * Reads an animation from an input stream.
     */
    public Animation(DataInputStream input) throws IOException {
        name = input.readUTF();

        int block;
        int index;

        // Loading images
        block = input.readUnsignedByte();
        images = new Image[block];
        imageNames = new String[block];
        parts = new short[block][];
        for (int i = 0; i < block; i++) {
            imageNames[i] = input.readUTF();

            // Read parts
            index = input.readUnsignedByte();
            // Each part takes four shorts (x, y, width, height), so the count is multiplied by 4;
            // e.g. 3 parts give an array of 12.
            index <<= 2;
            parts[i] = new short[index];
            for (int j = 0; j < index; j += 4) {
                parts[i][j + 0] = input.readShort();
                parts[i][j + 1] = input.readShort();
                parts[i][j + 2] = input.readShort();
                // The readShort calls here must stay in this order to match the file layout.
                parts[i][j + 3] = input.readShort();
            }
        }

        // Loading frames
        block = input.readUnsignedByte();
        frames = new short[block][];
        for (int i = 0; i < block; i++) {
            index = input.readUnsignedByte();
            // Five values per frame part; e.g. 2 parts give an array of 10.
            index *= 5;
            frames[i] = new short[index];
            for (int j = 0; j < index; j += 5) {
                frames[i][j + 0] = input.readByte();
                frames[i][j + 1] = input.readByte();
                frames[i][j + 2] = input.readByte();
                frames[i][j + 3] = input.readShort();
                frames[i][j + 4] = input.readShort();
            }
        }

        // Loading sequences
        block = input.readUnsignedByte();
        sequences = new short[block][];
        for (int i = 0; i < block; i++) {
            index = input.readUnsignedByte();
            index *= 3;
            sequences[i] = new short[index];
            for (int j = 0; j < index; j += 3) {
                sequences[i][j + 0] = (short) input.readUnsignedByte();
                sequences[i][j + 1] = input.readShort();
                sequences[i][j + 2] = input.readByte();
            }
        }
    }


    public final int getSequenceOffset(int seq, int index) {
        // Index counts steps, not array slots; step n starts at slot n * 3.
        return sequences[seq][index * 3 + 1];
    }

    public final int getSequenceFrame(int seq, int index) {
        return sequences[seq][index * 3];
    }

    public final boolean isSequenceEnd(int seq, int index) {
        // True at the last step or beyond; e.g. a sequence with 4 steps has 12 slots and ends at
        // index 3 or more.
        return (index >= (sequences[seq].length / 3) - 1);
    }

    public final String getName() {
        return name;
    }

    /**
     * Loads the animation images if they are not already loaded.
     */
    public final void load() {
        // The loaded flag keeps repeated load calls from fetching the cache again until unload
        // resets it.
        if (!loaded) {
            for (int i = 0; i < images.length; i++)
                images[i] = ResourceCache.getImage(imageNames[i]);
            loaded = true;
        }
    }

    /**
     * Releases the animation images.
     */
    public final void unload() {
        // Release images for garbage collecting
        for (int i = 0; i < images.length; i++)
            images[i] = null;
        // Clearing the flag lets a later load fetch the images again, for example after the image
        // cache has been cleared.
        loaded = false;
    }


    /**
     * Draws one step of a sequence at (x, y). The mirror value changes each part's transform and
     * reflects its offset; the animation must be loaded first, or null images reach drawRegion.
     */
    public final void draw(final OffsetGraphics g, int seq, int step, int x, int y, int mirror) {
        // Get frame, position and prepare variables
        short frame = sequences[seq][step * 3 + 0];
        int count;
        count = frames[frame].length;
        for (int i = 0; i < count; i += 5) {
            int index = frames[frame][i + 0];
            // Part index is shifted by 2 because each part takes four slots in the parts array.
            int part  = frames[frame][i + 1] << 2;
            int flip  = frames[frame][i + 2];
            int px = frames[frame][i + 3];
            int py = frames[frame][i + 4];
            int sx = parts[index][part + 0];
            int sy = parts[index][part + 1];
            int w  = parts[index][part + 2];
            int h  = parts[index][part + 3];
            // Combines the part's own flip with the mirror requested by the caller.
            int transform = TransformUtil.combine(flip, mirror);

            // Transform part by mirror
            switch (mirror) {
            // Flip values of 4 and above swap width and height, so mirrored offsets subtract the
            // rotated extent. Mirror 1 reflects y about the anchor; e.g. py 10 with h 20 becomes
            // -30.
            case 1: if (flip < 4) py = -py - h; else
                    py = -py - w; break;
            // Mirror 2 reflects x the same way; any other mirror value leaves the offsets
            // unchanged.
            case 2: if (flip < 4) px = -px - w; else
                    px = -px - h; break;
            }

            g.drawImageRegion(images[index],
                    sx, sy, w, h,
                    transform, px + x, py + y,
                    0);
        }
    }
}
