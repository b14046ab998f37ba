package game.render;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import app.graphics.OffsetGraphics;

/**
 * Pool of images, offsets and points that are used in a
 * background. Image positions are offset from the layer
 * position, and points are used as positioning markers.
 */
public final class ImageLayer {

    /**
     * Image layer width
     */
    private short width;

    /**
     * Image layer height
     */
    private short height;

    /**
     * Number of images on layer
     */
    private int imageCount;

    /**
     * Image file names
     */
    private String[] imageNames;

    /**
     * Image objects
     */
    private Image[] images;

    /**
     * Image X offsets
     */
    private short[] offsetX;

    /**
     * Image Y offsets
     */
    private short[] offsetY;

    /**
     * Image transform indexes
     */
    private byte[] transform;

    /**
     * Whether images should be repeated horizontally
     */
    private boolean[] repeatX;

    /**
     * Whether images should be repeated vertically
     */
    private boolean[] repeatY;

    /**
     * Number of points on layer
     */
    private int pointCount;

    /**
     * Point names
     */
    private String[] pointNames;

    /**
     * Point X positions
     */
    private short[] pointX;

    /**
     * Point Y positions
     */
    private short[] pointY;

    /**
     * Custom byte fields
     */
    private byte[] pointA;
    /**
     * Raw custom bytes per point, with no meaning assigned here; the getters widen them to int
     * with sign kept, so stored values range from -128 to 127.
     */
    private byte[] pointB;


    /**
     * Creates a new image layer by reading its information from an
     * input stream.
     */
    public ImageLayer(Background background, DataInputStream input) throws IOException {
        // Field order must match the resource layout exactly: width, height, then the image block,
        // then the point block. Reordering any read shifts every following field.
        width = input.readShort();
        height = input.readShort();

        // Read images
        imageCount = input.readUnsignedByte();
        imageNames = new String[imageCount];
        images = new Image[imageCount];
        offsetX = new short[imageCount];
        offsetY = new short[imageCount];
        transform = new byte[imageCount];
        repeatX = new boolean[imageCount];
        repeatY = new boolean[imageCount];
        for (int i = 0; i < imageCount; i++) {
            // Each image record is a UTF name, x and y offsets, a transform byte and two repeat
            // flags, read in this order.
            imageNames[i] = input.readUTF();
            offsetX[i] = input.readShort();
            offsetY[i] = input.readShort();
            transform[i] = input.readByte();
            repeatX[i] = input.readBoolean();
            repeatY[i] = input.readBoolean();
        }

        // Read points
        pointCount = input.readUnsignedByte();
        pointNames = new String[pointCount];
        pointX = new short[pointCount];
        pointY = new short[pointCount];
        pointA = new byte[pointCount];
        pointB = new byte[pointCount];
        for (int i = 0; i < pointCount; i++) {
            pointNames[i] = input.readUTF();
            pointX[i] = input.readShort();
            pointY[i] = input.readShort();
            pointA[i] = input.readByte();
            pointB[i] = input.readByte();
        }
    }


    public final int getPointCount() {
        return pointCount;
    }

    public final String getPointName(int index) {
        return pointNames[index];
    }

    public final int getPointB(int index) {
        return pointB[index];
    }

    public final int getPointX(int index) {
        return pointX[index];
    }

    public final int getPointY(int index) {
        return pointY[index];
    }

    public final int getPointA(int index) {
        return pointA[index];
    }

    public final short getWidth() {
        return width;
    }

    public final short getHeight() {
        return height;
    }


    /**
     * Loads the images of the layer before the image layer can
     * be drawn.
     */
    public final void loadImages() {
        // Uses the shared cache, so the same image name across layers or backgrounds gets one
        // Image instance.
        for (int i = 0; i < imageNames.length; i++)
            images[i] = ResourceCache.getImage(imageNames[i]);
    }

    /**
     * Clears the images of the layer after the image layer has
     * been drawn.
     */
    public final void releaseImages() {
        // Release images for garbage collecting
        for (int i = 0; i < imageNames.length; i++)
            images[i] = null;
    }


    /**
     * Draws all images on the layer to a graphics context, offset to
     * a specific position and bounded by a region. The image layer
     * must first have its images loaded before drawing can be done.
     */
    public final void draw(OffsetGraphics g, int ox, int oy, int clipX2, int clipY2) {
        // Draw each image on layer
        for (int i = 0; i < imageCount; i++) {
            // Skips images that are not loaded, so drawing before loadImages draws nothing instead
            // of failing.
            if (images[i] == null)
                continue;

            // Read image data
            int imageWidth = images[i].getWidth();
            int imageHeight = images[i].getHeight();
            // Image position is the layer origin plus the stored offset, e.g. ox 100 and offset
            // -20 give x 80.
            int imageX = ox + offsetX[i];
            int imageY = oy + offsetY[i];

            // Check for image repeating
            if (repeatX[i] && repeatY[i]) {
                // Images repeated on both axes are not drawn

            } else if (repeatX[i]) {
                // Draw image multiple times on horizontal axis
                int x = imageX % imageWidth;
                if (x > 0)
                    x -= imageWidth;
                // Starts at the offset modulo the image width, moved left of the edge when positive,
                // so tiling lines up with the scroll position and covers the left edge; e.g. imageX
                // 250 and width 100 start at -50. The loop runs until clipX2.
                while (x < clipX2) {
                    // Transform 0 takes the plain drawImage path; any other value goes through the
                    // aligned call with that transform.
                    if (transform[i] == 0)
                        g.drawImage(images[i], x, imageY, 0);
                    else
                        g.drawImageAligned(images[i], x, imageY, 0, transform[i]);
                    x += imageWidth;
                }

            } else if (repeatY[i]) {
                // Draw image multiple times on vertical axis
                int y = imageY % imageHeight;
                if (y > 0)
                    y -= imageHeight;
                // Same wrapping as the horizontal case, using the image height on the y axis.
                while (y < clipY2) {
                    if (transform[i] == 0)
                        g.drawImage(images[i], imageX, y, 0);
                    else
                        g.drawImageAligned(images[i], imageX, y, 0, transform[i]);
                    y += imageHeight;
                }

            } else {
                // Limit image to draw area
                if (imageX <= -imageWidth || imageY <= -imageHeight)
                    continue;
                // Culls images that start at or past the clip edge; the far edge is exclusive.
                if (imageX >= clipX2 || imageY >= clipY2)
                    continue;
                g.drawImageAligned(images[i], imageX, imageY, 0, transform[i]);
            }
        }
    }
}
