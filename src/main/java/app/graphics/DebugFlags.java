/*
 * Global mutable switches: showMemory turns on GameLoop's memory readout, drawOutlines the
 * outlines in drawOutlinedText.
 */
package app.graphics;

public final class DebugFlags
 {
  public static boolean showMemory=true;
  public static boolean drawOutlines=true;
 }
