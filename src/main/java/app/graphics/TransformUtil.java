package app.graphics;

/**
 * Combines Sprite transforms.
 */
public final class TransformUtil
 {
  /**
   * Returns the transform that draws like flip followed by mirror, where mirror is 1 (flip
   * vertically), 2 (mirror horizontally) or 3 (both). Below 4 the transforms combine by xor; from
   * 4 on the image is turned a quarter, so the vertical and horizontal bits of the mirror swap
   * places, e.g. TRANS_ROT90 mirrored gives TRANS_MIRROR_ROT270.
   */
  public static final int combine(int flip, int mirror)
   {
    // Swaps bits 0 and 1 of mirror: 1 becomes 2, 2 becomes 1, 3 stays 3.
    if (flip>=4)
      mirror=((mirror&1)<<1)|((mirror&2)>>1);
    // For example, flip 5 with mirror 1 turns mirror into 2, and 5 ^ 2 gives 7.
    return flip^mirror;
   }
 }
