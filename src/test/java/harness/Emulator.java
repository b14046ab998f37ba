package harness;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Runs test code the way the phone runs the game: MicroEmulator starts a MIDlet from the build's
 * classes with memory RMS, and each scenario is loaded by that MIDlet's class loader, so resources,
 * images and record stores behave as in the emulator.
 */
public final class Emulator {
	private static ClassLoader loader;

	private Emulator() {
	}

	/**
	 * Runs the Runnable class of the given name inside the emulator.
	 */
	public static void run(Class scenario) throws Exception {
		// loaded and initialized through the MIDlet's loader, so the scenario uses the emulator's
		// copies of the game classes, not JUnit's.
		Class inside = Class.forName(scenario.getName(), true, loader());
		((Runnable) inside.newInstance()).run();
	}

	/**
	 * one emulator per JVM; later runs reuse its loader, so static game state carries over between
	 * scenarios.
	 */
	private static synchronized ClassLoader loader() throws Exception {
		if (loader == null) {
			Headless headless = new Headless();
			Field field = Headless.class.getDeclaredField("emulator");
			field.setAccessible(true);
			Common common = (Common) field.get(headless);
			List args = new ArrayList();
			args.add("--rms");
			args.add("memory");
			args.add("--appclasspath");
			// ':' is the Unix path separator.
			args.add("target/classes:target/test-classes");
			args.add("harness.TestMIDlet");
			common.initParams(args, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
			common.initMIDlet(true);
			loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
		}
		return loader;
	}
}
