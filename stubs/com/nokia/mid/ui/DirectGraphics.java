package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the Nokia UI API, which no registry serves: only the image drawing that
 * app.graphics.DirectOffsetGraphics uses. Rotations are counter-clockwise; a flip is applied
 * after the rotation.
 */
public interface DirectGraphics
 {
  int FLIP_HORIZONTAL=0x2000;
  int FLIP_VERTICAL=0x4000;
  int ROTATE_90=90;
  int ROTATE_180=180;
  int ROTATE_270=270;

  void drawImage(Image img, int x, int y, int anchor, int manipulation);
 }
