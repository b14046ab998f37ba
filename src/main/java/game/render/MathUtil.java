package game.render;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Utility class for common math, including shared random numbers,
 * clamping, sin/cos lookup, angles and text wrapping.
 */
public final class MathUtil {

    /**
     * Random number generator used by the randomBetween
     * and randomBelow methods.
     */
    private static final Random random = new Random();

    /**
     * Sine lookup table for 0 to 90 degrees, in fixed point of 1024.
     */
    private static final int[] sinTable = {
           0,   18,   36,   54,   71,   89,  107,  125,
         143,  160,  178,  195,  213,  230,  248,  265,
         282,  299,  316,  333,  350,  367,  384,  400,
         417,  433,  449,  465,  481,  496,  512,  527,
         543,  558,  573,  587,  602,  616,  630,  644,
         658,  672,  685,  698,  711,  724,  737,  749,
         761,  773,  784,  796,  807,  818,  828,  839,
         849,  859,  868,  878,  887,  896,  904,  912,
         920,  928,  936,  943,  949,  956,  962,  968,
         974,  979,  984,  989,  994,  998, 1002, 1005,
        1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023,
        1023, 1024, 1024
    };

    /**
     * Tan lookup table, used to calculate angles between two points.
     */
    private static short[] tanTable = {
        17,   35,   53,   71,   89,  107,  125,  143, 162,
        180,  199,  217,  236,  255,  274,  293,  313, 332,
        352,  372,  393,  413,  434,  455,  477,  499, 521,
        544,  567,  591,  615,  639,  664,  690,  717, 743,
        771,  800,  829,  859,  890,  922,  954,  988, 1024
    };


    /**
     * Splits up a string to fit a specific width in the specified
     * font. The '|' character starts a new line.
     */
    public static String[] wrapText(String text, Font font, int width) {
    	// Uses '|' as the line break character.
    	return wrapText(text, font, '|', width);
    }
    
	/**
	 * Splits up a string to fit a specific width in the specified
	 * font. The newline character is defined by a custom character.
	 */
	public static String[] wrapText(String text, Font font, char separator, int width) {
		// Greedy per-character wrapping that ignores word boundaries. Every separator adds a line,
		// and the trailing line is always added, so empty text returns one empty string.
		Vector lines = new Vector();
		int length = text.length();
		int charWidth;
		int lineWidth = 0;
		StringBuffer line = new StringBuffer();

		// Split text into lines
		for (int i = 0; i < length; i++) {

			// End line if exceeding width or finding new line character
			if (lineWidth + (charWidth = font.charWidth(text.charAt(i))) >= width
					|| text.charAt(i) == separator) {
				lineWidth = 0;
				lines.addElement(line.toString());
				line = new StringBuffer();
			}

			// Append character and continue
			if (text.charAt(i) != separator) {
				line.append(text.charAt(i));
				lineWidth += charWidth;
			}
		}
		lines.addElement(line.toString());
		
		// Build string array from lines
		String[] list = new String[lines.size()];
		for (int i = 0; i < list.length; i++)
			list[i] = (String) lines.elementAt(i);
		return list;
	}
    

    /**
     * Constructor for utility class that will never
     * be instantiated.
     */
    private MathUtil() {
    }


    /**
     * Returns a randomized integer between a lowest
     * limit and a higher, including both limits.
     */
    public static final int randomBetween(int low, int high) {
        // Inclusive range; e.g. (3, 5) draws from randomBelow(3), giving 3 to 5.
        return low + randomBelow(high - low + 1);
    }

    /**
     * Returns a randomized integer that is lower than
     * a specified limit.
     */
    public static final int randomBelow(int n) {
        // Guards against division by zero; a zero limit returns 0.
        if (n == 0) return 0;
        // The remainder keeps the sign of nextInt, so abs maps it into 0 to n-1 for a positive n.
        return abs(random.nextInt() % n);
    }

    /**
     * Clamps a value to a range given by two limits, which
     * may be passed in either order.
     */
    public static final int clamp(int x, int low, int high) {

        // Highest value follows
        if (low > high) {
            int temp = high;
            high = low;
            low = temp;
        }

        // Limit to range
        if (x > high)
            return high;
        if (x < low)
            return low;
        return x;
    }

    public final static long positiveOrZero(long a, long b) {
        // Returns b when b is positive, otherwise 0; a is ignored.
        return 0 < b ? b : 0;
    }

    public static final int max(int a, int b) {
      return (a >= b) ? a : b;
    }

    public static final long min(long a, long b) {
      return (a <= b) ? a : b;
    }
    
    public static final int min(int a, int b) {
      return (a <= b) ? a : b;
    }

    public static final int abs(int a) {
        return (a >= 0) ? a : -a;
    }

    public static final long scaleLong(long value, long origin, long scale) {
    	// A value equal to the origin returns the scale directly, which also covers 0/0 when scale
    	// is nonzero.
    	if (value == origin) return scale;
        if(value == 0 && origin == 0 && scale ==0) return 0;
        // Multiplies before dividing to keep precision, e.g. value 32, origin 64, scale 247 gives
        // 123. An origin of 0 with a different value throws ArithmeticException.
        return scale * value / origin;
    }
    
    public static final int scaleInt(int value, int origin, int scale) {
    	if (value == origin) return scale;
        if(value == 0 && origin == 0 && scale ==0) return 0;
        return scale * value / origin;
    }

    /**
     * Builds a 64-step ramp: each channel runs from 0 up to just below its fixed peak, packed as
     * ARGB. The parameters are not read.
     */
    public static int[] buildColorTable(long fromColor, long toColor, int steps){
    	    	
    	int[] colors = new int[64];
    	    	
        for(int i = 0; i < 64; i++) {
        	colors[i] = (int)(scaleLong(i, 64, 0) & 0xff) << 24 
        	| (int)(scaleLong(i, 64, 247) & 0xff) << 16 
    	    | (int)(scaleLong(i, 64, 228) & 0xff) << 8 
        	| (int)(scaleLong(i, 64, 191) & 0xff);
        }        
        return colors;
    }

    /**
     * Calculates the sin value for an angle. The angle must
     * be between 0 and 360, but it's not forbidden to add
     * more. Cyclic is used to rotate bigger angles.
     */
    public static final int sin(int a) {
        // Java's % keeps the sign, so negative angles are shifted into 0 to 359; e.g. -30 becomes
        // 330.
        if ((a %= 360) < 0)
            a += 360;

        // Scale up angle
        if (a <= 90)
            return sinTable[a];
        else if (a <= 180)
            return sinTable[180 - a];
        else if (a <= 270)
            return -sinTable[a - 180];
        else return -sinTable[360 - a];
    }

    /**
     * Calculates the cosin of an angle. This is done by calculating
     * the sine of the angle 90 degrees displaced. See MathUtil.sin().
     */
    public static final int cos(int a) {
        // A 90 degree shift turns sine into cosine; sin normalises the shifted angle.
        return sin(a + 90);
    }

    /**
     * Calculates the angle in degrees from one point to
     * another, wrapped to 0 - 360.
     */
    public static final int angleBetween(int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        int dy = y2 - y1;

        // Quadrant split on the signs of dx and dy. Each quadrant compares the magnitudes so
        // angleIndex always gets the smaller side over the larger, keeping the ratio at or below
        // 1.
        if(dx >= 0 && dy > 0) {
            if (dx < dy)
            	return 90 - angleIndex(dx, dy);
            else if (dx > dy)
            	return angleIndex(dy, dx);
            else if (dx == dy)
                return 45;
            else return 90;
        }
        else if (dx < 0 && dy >= 0) {
            if (abs(dx) < dy) 
            	return 90 + angleIndex(dx, dy);
            else if (abs(dx) > dy)
            	return 180 - angleIndex(dy, dx);
            else if (abs(dx) == dy)
                return 135;
            else return 180;
        }
        else if (dx <= 0 && dy < 0) {
            if (abs(dx) < abs(dy))
            	return 270 - angleIndex(dx, dy);
            else if (abs(dx) > abs(dy)) 
            	return 180 + angleIndex(dy, dx);
            else if (abs(dx) == abs(dy))
                return 225;
            else return 270;
        }
        else if(dx > 0 && dy < 0) {
            if(dx < abs(dy)) 
            	return 270 + angleIndex(dx, dy);
            else if(dx > abs(dy)) 
            	return 360 - angleIndex(dy, dx);
            else return 315;
        }
        // Reached only when dx and dy are both 0.
        return 0;
    }

    /**
     * Calculates the angle index given the distance between
     * two points. This is done by splitting the tangent in
     * a fixed-point of 1024.
     */
    private static final int angleIndex(int dx, int dy) {
        // The ratio is in fixed point of 1024, e.g. 1 over 2 gives 512. The table is searched for
        // the first entry at or above it, giving whole degrees up to 44; dy must be nonzero.
        int tangent = (abs(dx) << 10) / abs(dy);

        for(int i = 0; i < tanTable.length; i++)
            if(tangent <= tanTable[i]) return i;
        return 0;
    }
}
