/*
 * Runs the game on one thread. start takes the AppContext, installs its first scene, shows a
 * GameCanvas and launches a thread running run. Each frame passes key events to the scene, runs
 * its frame logic, repaints synchronously and busy-waits until frameDelay has passed. The canvas
 * callbacks fill two bit masks: pressed collects presses since the last frame, and held tracks
 * keys still down. Hide and show pause and resume the loop, and quit ends it, which tears down the
 * scene and destroys the MIDlet.
 */
package app.graphics;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import game.render.ResourceCache;

import app.engine.core.ui.Scene;

public final class GameLoop implements Runnable, Preloader 
{  
  /**
   * The constructor also assigns instance, so getInstance returns the GameLoop built last.
   */
  private static GameLoop instance=new GameLoop();
  
  private boolean                     stopped;
  /**
   * Bits of the actions currently down, cleared per bit on release.
   */
  private long                  held;
  /**
   * Bits pressed since the last frame read them; pressKey and run change it under this object's
   * lock.
   */
  private long                  pressed;
  private int                   pointerX;
  private int                   pointerY;
  private boolean                     suspended;
  /**
   * Minimum frame length in milliseconds, 50 unless slowDown is called.
   */
  private long                  frameDelay;
  private AppContext                 midlet;
  private Thread                      thread;
  private Scene                       scene;
  private Canvas                      canvas;
  
  protected GameLoop()
   {
    instance=this;
    stopped     = false;
    suspended   = false;
    frameDelay  = 50L;
    midlet         = null;
    thread      = null;
    scene       = null;
   }
  
  public final static GameLoop getInstance()
  { return instance; }
  
  public final void openUrl(final String url)
   { 
    try 
    {   midlet.getMidlet().platformRequest(url); 
    
    } catch (ConnectionNotFoundException e) {
      e.printStackTrace();
    }
   }
  
  public final void slowDown(final long delay)
   {
    frameDelay=70L;
   }
  
 public final int getWidth()
  { return 240; }
 
 public final int getHeight()
  {  return 320;  }

 
  /**
   * The old scene is stopped and destroyed and the resource caches are cleared before the new
   * scene gets the full 240 by 320 bounds and starts. Any exception pauses the loop and shows its
   * text in an ErrorBox.
   */
  public final void setScene(final Scene scene)
   {
    try 
	{
      if (this.scene!=null)
       { this.scene.stop();
         this.scene.destroy();
         this.scene=null;
         ResourceCache.clearCaches();
      System.gc();    
      }
      if (scene!=null)
       { scene.setBounds(0,0,getWidth(),getHeight());
         scene.start(); }
     // Assigned only after start succeeds, so a scene whose start throws never becomes current;
     // the old one has already been dropped.
     this.scene=scene;
	} catch (Exception e) 
	{
		pause();
	    Display.getDisplay(midlet.getMidlet()).setCurrent(new ErrorBox(e.toString())); 
         e.printStackTrace();  
	} 
   }
  
  /**
   * The scene is set before the canvas exists and the thread starts, so the first frame already
   * has a scene.
   */
  public final void start(final AppContext midlet)
   {
    this.midlet=midlet;
    setScene(midlet.createScene());
    // canvas type 0: plain MIDP renderer
    Display.getDisplay(midlet.getMidlet()).setCurrent(
      canvas=new GameCanvas(this,0,getWidth(),getHeight())
    );
    thread=new Thread(this);
    thread.start();
   }
  
  public final void pause()
   {
    // Clearing both masks on pause drops keys that were down, so no key stays stuck once the
    // canvas is hidden.
    if (!suspended)
     { held      = 0;
       pressed   = 0;
       suspended = true;
       if (this.scene!=null) this.scene.pause();
     }
   }
  
  public final void resume()
   {
    if (suspended)
     { suspended = false;
       if (this.scene!=null) this.scene.resume();
     }
   }
  
  public final void onShow()
   {
    resume();
   }
  
  public final void onHide()
   {
    pause();
   }
  
  public final void quit()
   { stopped=true; }
  
  /**
   * Synchronized because run clears pressed under the same lock.
   */
  protected final synchronized void pressKey(final int action)
   { 
    held      |=  action; 
    pressed   |=  action; 
   }
  
  protected final void releaseKey(final int action)
   {
    // Only held is cleared; pressed keeps the bit until the next frame reads it, so a quick tap is
    // still seen.
    held      &=  ~action; 
   }
  
  protected final void setPointer(final int x, final int y)
   {
    pointerX=x;
    pointerY=y;
   }
 
  /**
   * The memory text is drawn after the scene so it sits on top, at y 2, 22 and 42.
   */
  protected final void render(final OffsetGraphics graphics)
   {
    if (this.scene!=null) 
    { this.scene.render(graphics);
	   if (DebugFlags.showMemory)
        {graphics.setColor(0xFF0000);
        graphics.drawText("A = "+Runtime.getRuntime().totalMemory(),2,2,0);
        graphics.drawText("M = "+Runtime.getRuntime().freeMemory(),2,22,0);
        graphics.drawText("U = "+(Runtime.getRuntime().totalMemory()-
           Runtime.getRuntime().freeMemory()),2,42,0); 
        }    
     }   
   }
  
  public final void run()
   {
   // While suspended, the thread spins with yield instead of sleeping.
   while (!stopped)
	{
	  if (suspended)
	   { 
		 Thread.yield(); 
		 continue;
	   }
	 try {
	 final long startTime=System.currentTimeMillis();
	 // Snapshot of pressed. Example: with keys=0x10 and FIRE still held, the scene gets
	 // handleKey(1,0x10) and handleKey(2,0x10) this frame.
	 final long keys=pressed;
	 if (this.scene!=null)
	  {
       // 1 = pressed since the last frame, 2 = still held
       for (int i=0;i<BitMasks.masks.length;i++)
        { 
       if ((keys&BitMasks.masks[i])!=0)	  
    	   scene.handleKey(1,BitMasks.masks[i]);
         if ((held&BitMasks.masks[i])!=0)
          scene.handleKey(2,BitMasks.masks[i]);
        }
       // The pointer position is reset to -1 after each frame that has a scene.
       pointerX  = -1;
       pointerY  = -1;
     }
       // The presses read this frame are cleared every frame, even with no scene, so presses do
       // not pile up; one that came in since is kept for the next frame.
       synchronized (this) { pressed &= ~keys; }
     if (this.scene!=null)
       scene.runFrame();
      if (canvas!=null)
	    { 
		  canvas.repaint();
          canvas.serviceRepaints();
	   }
  		 while ((System.currentTimeMillis()-startTime)<frameDelay);
	 } catch (Exception e) {
		    e.printStackTrace();
		  }
	}
    // After quit, the scene is torn down through setScene(null) before the MIDlet is destroyed.
    setScene(null);
    thread=null;
    midlet.getMidlet().notifyDestroyed();
   }

  static Image peekBuffer(GameLoop owner) {
	return null;
  }

  static int getPointerX(GameLoop owner) {
	return 0;
  }

  static int getPointerY(GameLoop owner) {
	return 0;
  }

  /**
   * Lets GameCanvas reach the AppContext for soft-key checks; it is null until start runs.
   */
  static AppContext getMidletOf(GameLoop owner) 
  {
	  return owner.midlet;
  }
}
