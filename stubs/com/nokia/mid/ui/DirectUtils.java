/*
 * Manipulations outside the seven listed cases, such as both flips together, are drawn
 * untransformed here, though the Nokia API applies every flip and rotation combination.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Stand-in for the Nokia UI API, which no registry serves: DirectGraphics is drawn through
 * Graphics.drawRegion with the matching Sprite transform.
 */
public final class DirectUtils
 {
  public static DirectGraphics getDirectGraphics(Graphics g)
   {
    return new Direct(g);
   }

  private static final class Direct implements DirectGraphics
   {
    private final Graphics graphics;

    Direct(Graphics graphics)
     {
      this.graphics=graphics;
     }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation)
     {
      int transform;
      switch (manipulation)
       {
        case FLIP_HORIZONTAL:            transform=Sprite.TRANS_MIRROR;         break;
        case FLIP_VERTICAL:              transform=Sprite.TRANS_MIRROR_ROT180;  break;
        case ROTATE_90:                  transform=Sprite.TRANS_ROT270;         break;
        case ROTATE_180:                 transform=Sprite.TRANS_ROT180;         break;
        case ROTATE_270:                 transform=Sprite.TRANS_ROT90;          break;
        case FLIP_HORIZONTAL|ROTATE_90:  transform=Sprite.TRANS_MIRROR_ROT90;   break;
        case FLIP_HORIZONTAL|ROTATE_270: transform=Sprite.TRANS_MIRROR_ROT270;  break;
        default:                         transform=Sprite.TRANS_NONE;           break;
       }
      graphics.drawRegion(img,0,0,img.getWidth(),img.getHeight(),transform,x,y,anchor);
     }
   }
 }
