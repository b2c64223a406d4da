package unnamed;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.quabenia.piggy.Main;

/**
 * Starts the game once per test JVM in MicroEmulator's headless mode, as a player starts it, and
 * drives it through the device's keys.
 */
final class Game {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, BACK = -6, SELECT = -7;

	private static boolean started = false;

	private Game() {
	}

	/** Starts the MIDlet and waits for the title screen. */
	static synchronized void start() {
		if (!started) {
			Headless.main(new String[] { "--resizableDevice", "320", "240", "--appclassloader", "system",
				"com.quabenia.piggy.Main" });
			started = true;
		}
		waitFor(1, 30000);
	}

	static Vector screens() {
		return (Vector)field(GameThread.getInstance(), "screens");
	}

	/** The screen on top of the stack, or null. */
	static Screen top() {
		Vector screens = screens();
		synchronized (screens) {
			return screens.isEmpty() ? null : (Screen)screens.lastElement();
		}
	}

	static int topType() {
		Screen top = top();
		return top == null ? -1 : top.getType();
	}

	/** Waits until a screen of the type is on top, and two more frames have run. */
	static Screen waitFor(int type, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (topType() != type) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("screen " + type + " not on top; top is " + topType());
			}
			sleep(20);
		}
		sleep(100);
		return top();
	}

	static Screen waitFor(int type) {
		return waitFor(type, 5000);
	}

	/** Presses and releases a device key; the game reads it on its next frame. */
	static void press(int key) {
		DisplayAccess display = MIDletBridge.getMIDletAccess(Main.Midlet).getDisplayAccess();
		display.keyPressed(key);
		display.keyReleased(key);
		// wait out the key hold of GameView, so the next press counts again
		sleep(250);
	}

	/** Presses the keys in turn and waits for the type on top. */
	static Screen go(int type, int[] keys) {
		for (int i = 0; i < keys.length; i++) {
			press(keys[i]);
		}
		return waitFor(type);
	}

	/** Holds back the rocks of a race for a minute, so that a test decides when one comes. */
	static long[] rockTimers(Screen race) {
		long[] timers = (long[])field(field(race, "obstacle"), "spawnTimers");
		timers[0] = 60000;
		timers[1] = 60000;
		return timers;
	}

	/** The colour the player sees at a point of the game's screen. */
	static int pixel(int x, int y) {
		Image screen = (Image)field(GameView.getInstance(), "offscreenBuffer");
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	/** True when both images hold the same pixels, as two renderings of one text do. */
	static boolean sameImage(Image a, Image b) {
		if (a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) {
			return false;
		}
		int[] pa = new int[a.getWidth() * a.getHeight()];
		int[] pb = new int[pa.length];
		a.getRGB(pa, 0, a.getWidth(), 0, 0, a.getWidth(), a.getHeight());
		b.getRGB(pb, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return Arrays.equals(pa, pb);
	}

	static Image text(int font, String text) {
		return BitmapFont.get(font).render(text, 0);
	}

	/** Every media player the game holds: the music first, then the cached effects. */
	static Vector players() {
		Vector players = new Vector();
		Object music = field(Platform.getInstance(), "bgmPlayer");
		if (music != null) {
			players.addElement(music);
		}
		Enumeration effects = ((Hashtable)field(Platform.getInstance(), "sfxPlayers")).elements();
		while (effects.hasMoreElements()) {
			players.addElement(effects.nextElement());
		}
		return players;
	}

	static boolean muted(Object player) {
		return ((VolumeControl)((Player)player).getControl("VolumeControl")).isMuted();
	}

	static Object field(Object owner, String name) {
		try {
			return declared(owner.getClass(), name).get(owner);
		}
		catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static void set(Object owner, String name, Object value) {
		try {
			declared(owner.getClass(), name).set(owner, value);
		}
		catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field declared(Class type, String name) {
		for (Class c = type; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			}
			catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new IllegalArgumentException(name);
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
