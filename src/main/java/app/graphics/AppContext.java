/*
 * Wraps the GameMIDlet so the loop and canvas can reach the MIDlet, test key codes -6 and -7 as
 * the soft keys, and build the first scene, a SplashScene.
 */
package app.graphics;

import game.GameMIDlet;
import game.SplashScene;

import app.engine.core.ui.Scene;

import javax.microedition.midlet.MIDlet;

public class AppContext 
{
  private final GameMIDlet midlet;

	public MIDlet getMidlet() {
	  return midlet;
	}
	public boolean isSoftKeyLeft(final int keyCode)
   { return keyCode==-6; }
	
	public boolean isSoftKeyRight(final int keyCode)
   { return keyCode==-7; }
	
	public Scene createScene()
	{ return new SplashScene(); }
	
  public AppContext(final GameMIDlet midlet)
   {
    this.midlet=midlet;
   }
}
