/*
 * Wraps a Graphics with a translation (offsetX, offsetY) that each drawing and clip call adds to
 * its coordinates, so scenes can draw in local coordinates after calling translate. Clip
 * rectangles are read back with the offset removed, so getClip and restoreClip round-trip while
 * the offset is unchanged. drawImageRegion shows an untransformed region by clipping and drawing
 * the whole image, and hands transformed ones to Graphics.drawRegion; subclasses may override it.
 */
package app.graphics;

import app.geometry.Rect;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class OffsetGraphics
 {
  protected Graphics graphics;
  protected int offsetX;
  protected int offsetY;

  public OffsetGraphics(final Graphics graphics)
   {
    this.graphics=graphics;    
    this.graphics.setFont(DefaultFonts.font);
   }
  
  public final int getClipWidth()
  { return graphics.getClipWidth();
  }
  
  public final int getClipHeight()
  { return graphics.getClipHeight(); }
  
  /**
   * Returns a new Rect holding the clip with the offset removed; width and height are unchanged.
   */
  public final Rect getClip(final Rect result)
   {
    return new Rect(
                     graphics.getClipX()-offsetX,
                     graphics.getClipY()-offsetY,
                     graphics.getClipWidth(),
                     graphics.getClipHeight()
                    );
   }
  
    /**
     * Expects a Rect from getClip taken under the same offset, since setClipRect adds the offset
     * back.
     */
    public final void restoreClip(Rect clip)
  { setClipRect(clip.left, clip.top, clip.width, clip.height);
   
  }
    
  /**
   * Replaces the clip outright, whereas clipRect below intersects with the current one.
   */
  public final void setClipRect(int x, int y, int w, int h)
   {
    graphics.setClip(x+offsetX,y+offsetY,w,h);
   }
  
  public final void clipRect(int x, int y, int w, int h)
   {
    graphics.clipRect(x+offsetX,y+offsetY,w,h);
   }
  
  /**
   * Offsets accumulate, so callers must translate by the negated amounts to undo a shift.
   */
  public final void translate(int dx, int dy)
   {
    offsetX+=dx;
    offsetY+=dy;
   }

  public final void setColor(int color)
   {
    graphics.setColor(color);
   }
  
  public final void drawLine(int x1, int y1, int x2, int y2)
  {
    int x1a = x1 + this.offsetX;
    int y1a = y1 + this.offsetY;
    int x2a = x2 + this.offsetX;
    int y2a = y2 + this.offsetY;
    graphics.drawLine(x1a,y1a,x2a,y2a);
  }
  
  public final void fillRect(int x, int y, int w, int h)
   {
    int xa=x + this.offsetX;
    int ya=y + this.offsetY;
    graphics.fillRect(xa,ya,w,h);
   }
  
  public final void drawRect(int x, int y, int w, int h)
   {
    int x1 = x + this.offsetX;
    int y1 = y + this.offsetY;
    graphics.drawRect(x1,y1,w,h);
   }
  
  public final void fillEllipse(int x, int y, int w, int h, int startAngle, int arcAngle)
   {
    int x1 = x + this.offsetX;
    int y1 = y + this.offsetY;
    graphics.fillArc(x1, y1, w, h, 0, 360);
   }
  
  public final void drawText(String text, int x, int y, int flags)
  {
    int x1 = x + offsetX;
    int y1 = y + offsetY;
    // Graphics.drawString does not accept VCENTER as an anchor, so it is swapped for TOP and y is
    // raised by half the font height. Example: a font height of 14 moves y up by 7.
    if ((flags & Graphics.VCENTER)!=0)
     { flags= (flags & ~Graphics.VCENTER) | Graphics.TOP;
       y1-=graphics.getFont().getHeight()>>1;
     }
    graphics.drawString(text,x1,y1,flags);
  }
   
  public final void drawOutlinedText(String text, int x, int y, int flags, int outlineColor, int textColor)
  {
    int x1 = x + offsetX;
    int y1 = y + offsetY;
    if ((flags & Graphics.VCENTER)!=0)
     { flags= (flags & ~Graphics.VCENTER) | Graphics.TOP;
       y1-=graphics.getFont().getHeight()>>1;
     }
    // With outlines on, the text is drawn four times in outlineColor, shifted one pixel each way,
    // then once on top in textColor. The Graphics colour stays textColor afterwards.
    if (DebugFlags.drawOutlines)
    {graphics.setColor(outlineColor);
    graphics.drawString(text,x1-1,y1,flags);
    graphics.drawString(text,x1+1,y1,flags);
    graphics.drawString(text,x1,y1-1,flags);
    graphics.drawString(text,x1,y1+1,flags);
    }
    graphics.setColor(textColor);
    graphics.drawString(text,x1,y1,flags);
  }
  
  public final void drawImage(Image image, int x, int y, int flags)
  {
    int x1 = x + offsetX;
    int y1 = y + offsetY;
    graphics.drawImage(image,x1,y1,flags);
  }
  
  /**
   * Treats the whole image as one region, so alignment and transform go through drawImageRegion,
   * including any subclass override.
   */
  public final void drawImageAligned(Image image, int x, int y, int align,
      int transform)
  {
    drawImageRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform,
        x, y, align);
  }

  public void drawImageRegion(Image image, int sx, int sy, int w, int h,
      int transform, int x, int y, int align)
  {
    int refx = x + this.offsetX;
    int refy = y + this.offsetY;
    if (transform == Sprite.TRANS_NONE)
    {
      // Alignment is applied by hand because drawImage is then called with TOP|LEFT. Example: w=30
      // with HCENTER moves refx left by 15.
      if ((align & Graphics.HCENTER) != 0)
       { refx -= (w >> 1); }
      else if ((align & Graphics.RIGHT) != 0)
      {
        refx -= w;
      }
      if ((align & Graphics.VCENTER) != 0)
       { refy -= (h >> 1); }
      else if ((align & Graphics.BOTTOM) != 0)
      {
        refy -= h;
      }
      // The clip is saved before it is narrowed to the w by h target and restored after, so later
      // drawing is not cropped.
      Rect clip = getClip(null);
      graphics.clipRect(refx, refy, w, h);
      graphics.drawImage(image, refx - sx, refy - sy, Graphics.TOP
          | Graphics.LEFT);
      restoreClip(clip);
    }
    else
    {
      // drawRegion applies the anchor and the transform itself, so refx and refy carry only the
      // offset here.
      graphics.drawRegion(image, sx, sy, w, h, transform, refx, refy, align);
    }
  }
 }
