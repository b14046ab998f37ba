/*
 * Draws image regions with Nokia's DirectGraphics for transformed regions, where the base class
 * uses Graphics.drawRegion. The anchor is shifted by the offset and aligned against the drawn
 * size, which is swapped for quarter turns. The clip is narrowed to the target rectangle and the
 * whole image is drawn so only the wanted region shows through. The saved clip is then restored.
 */
package app.graphics;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import app.geometry.Rect;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class DirectOffsetGraphics extends OffsetGraphics
 {
   public DirectOffsetGraphics(final Graphics graphics)
    { super(graphics); }
   
   public final void drawImageRegion(final Image image, int sx, int sy, int w, int h
     , final int transform, int x, int y, final int align)
   {
     int refx=x+offsetX;
     int refy=y+offsetY;
     // quarter turns (transforms 4 to 7) swap the drawn width and height
     final int dw=(transform&4)!=0?h:w, dh=(transform&4)!=0?w:h;
     // Example: w=10, h=20, a transform with bit 4 set and HCENTER gives dw=20, so refx moves left
     // by 10.
     if ((align & Graphics.HCENTER)!=0) refx-=(dw>>1);
     else if ((align & Graphics.RIGHT)!=0) refx-=dw;
     if ((align & Graphics.VCENTER)!=0) refy-=(dh>>1);
     else if ((align & Graphics.BOTTOM)!=0) refy-=dh;
     // The saved clip has the offsets removed by getClip, and restoreClip adds them back.
     final Rect clip=getClip(null);
     if (transform==Sprite.TRANS_NONE)
      {
       // Drawing the full image at refx-sx, refy-sy puts source pixel (sx,sy) on the anchor, and
       // the w by h clip hides the rest.
       graphics.clipRect(refx,refy,w,h);
       graphics.drawImage(
                          image,
                          refx-sx,
                          refy-sy,
                          0
                         );
      }
     else
      { 
        // source region mapped into the transformed image's coordinates
        int rx=sx;
        int ry=sy;
        int rw=w;
        int rh=h;
        final int imgWidth = image.getWidth();
        final int imgHeight = image.getHeight();
        switch (transform)
        {
          // Example for ROT180: an image 100 wide with sx=10 and w=20 gives rx=100-10-20=70, where
          // that strip starts once the image is turned.
          case  Sprite.TRANS_MIRROR_ROT180:
              { ry=imgHeight-sy-h;
              break;
              }

          case   Sprite.TRANS_MIRROR:
              { rx=imgWidth-sx-w;
              break;
              }

          case   Sprite.TRANS_ROT180:
              { rx=imgWidth-sx-w;
               ry=imgHeight-sy-h;
              break;
              }

          // Quarter turns swap the region's width and height, matching the dw and dh used for
          // alignment.
          case   Sprite.TRANS_MIRROR_ROT270:
              { rw=h; rh=w;
                rx=sy; ry=sx;
              break;
              }

          case   Sprite.TRANS_ROT90:
              { rw=h; rh=w;
               rx=imgHeight-sy-h;
               ry=sx;
              break;
              }

          case   Sprite.TRANS_ROT270:
              { rw=h; rh=w;
               rx=sy;
               ry=imgWidth-sx-w;
              break;
              }

          case   Sprite.TRANS_MIRROR_ROT90:
              { rw=h; rh=w;
               rx=imgHeight-sy-h;
               ry=imgWidth-sx-w;
              break;
              }

          // Any other value keeps the source region as given and gets manipulation 0 below, so the
          // image is drawn unturned.
          default:
              {
          break;
              }
        }

        // The clip uses the transformed region size, so the visible area matches the turned
        // region.
        graphics.clipRect(refx,refy,rw,rh);

        final DirectGraphics direct = DirectUtils.getDirectGraphics(graphics);
        // Nokia manipulation: 8192 = horizontal flip, 16384 = vertical flip, plus rotation degrees
        int manipulation;
        switch (transform)
        {
          case Sprite.TRANS_MIRROR_ROT180: manipulation=DirectGraphics.FLIP_VERTICAL; break;
          case Sprite.TRANS_MIRROR:        manipulation=DirectGraphics.FLIP_HORIZONTAL; break;
          case Sprite.TRANS_ROT180:        manipulation=DirectGraphics.ROTATE_180; break;
          case Sprite.TRANS_MIRROR_ROT270: manipulation=DirectGraphics.FLIP_HORIZONTAL|DirectGraphics.ROTATE_270; break;
          case Sprite.TRANS_ROT90:         manipulation=DirectGraphics.ROTATE_270; break;
          case Sprite.TRANS_ROT270:        manipulation=DirectGraphics.ROTATE_90; break;
          case Sprite.TRANS_MIRROR_ROT90:  manipulation=DirectGraphics.FLIP_HORIZONTAL|DirectGraphics.ROTATE_90; break;
          default:                         manipulation=0;     break;
        }
        // The whole manipulated image is placed so that point (rx,ry) lands on the anchor, and the
        // clip crops it to the region.
        direct.drawImage(image,refx-rx, refy-ry, 0, manipulation);
      }
    // Runs for both branches, so later drawing is not cropped to this region.
    restoreClip(clip);
  }
}
