package app.geometry;

/**
 * Rectangle given by its top left corner and its size.
 */
public final class Rect
 {
  public int left;
  public int top;
  public int width;
  public int height;

  public Rect(int left, int top, int width, int height)
   {
    this.left=left;
    this.top=top;
    this.width=width;
    this.height=height;
   }

  /**
   * The right and bottom edges are outside, e.g. a rectangle at 0 with width 10 holds 0 to 9.
   */
  public final boolean contains(int x, int y)
   {
    // A zero or negative width or height holds no point.
    return x>=left && y>=top && x<left+width && y<top+height;
   }
 }
