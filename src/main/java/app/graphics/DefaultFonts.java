/*
 * Holds the small plain system font that each OffsetGraphics sets on its Graphics when built.
 */
package app.graphics;

import javax.microedition.lcdui.Font;

public final class DefaultFonts 
{
  public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);   
}
