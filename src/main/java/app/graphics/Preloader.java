/*
 * Interface whose constants are a 1×1 mutable image and a one-element array holding it; GameLoop
 * implements it.
 */
package app.graphics;

import javax.microedition.lcdui.Image;

public interface Preloader
{
 final static Image pixel=Image.createImage(1,1);
 final static Image[] image={pixel};
}
