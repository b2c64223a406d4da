/*
 * Tests the screen stack of GameThread and its game loop. The first two tests build their own
 * GameThread and call dispatch directly, then read the private screens vector and pendingPops
 * counter by reflection. The third test uses the running MIDlet, pausing and restarting it, and
 * counts the threads whose stacks are inside GameThread.run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import com.quabenia.piggy.Main;

public class GameThreadTest {

	@BeforeClass
	public static void start() {
		Game.start();
	}

	/**
	 * Lists the types of the stacked screens from bottom to top, so a whole stack can be compared
	 * as one string.
	 */
	static int[] types(GameThread thread) {
		Vector screens = (Vector)Game.field(thread, "screens");
		int[] types = new int[screens.size()];
		for (int i = 0; i < types.length; i++) {
			types[i] = ((Screen)screens.elementAt(i)).getType();
		}
		return types;
	}

	/**
	 * Pops are counted in pendingPops rather than done at once, so the tests read this counter to
	 * see what dispatch has scheduled.
	 */
	static int pops(GameThread thread) {
		return ((Integer)Game.field(thread, "pendingPops")).intValue();
	}

	@Test
	public void pushAddsOnTopAndRootGoesBeneathTheTop() {
		GameThread thread = new GameThread();
		// A false third argument pushes on top, and the new top is active.
		thread.dispatch(2, null, false);
		thread.dispatch(6, null, false);
		assertEquals("[2, 6]", java.util.Arrays.toString(types(thread)));
		assertTrue(((Screen)((Vector)Game.field(thread, "screens")).lastElement()).isActive());
		assertEquals(0, pops(thread));

		// A true third argument puts screen 7 beneath the current top instead and schedules one
		// pop.
		thread.dispatch(7, null, true);
		assertEquals("[2, 7, 6]", java.util.Arrays.toString(types(thread)));
		assertEquals(1, pops(thread));

		// The test expects type 4, type 5 with an empty Vector, and type 12 to leave this stack
		// unchanged.
		thread.dispatch(4, null, false);
		thread.dispatch(5, new Vector(), false);
		thread.dispatch(12, null, false);
		assertEquals("[2, 7, 6]", java.util.Arrays.toString(types(thread)));
	}

	@Test
	public void aTypeAlreadyOnTheStackIsShownAgainAndTheScreensAboveItGo() {
		GameThread thread = new GameThread();
		thread.dispatch(2, null, false);
		thread.dispatch(7, null, false);
		thread.dispatch(6, null, false);
		// Element 1 is the type 7 screen; its page is set to 3 so the test can check that showing
		// it again keeps its state.
		Screen help = (Screen)((Vector)Game.field(thread, "screens")).elementAt(1);
		Game.set(help, "page", Integer.valueOf(3));
		// Dispatching a type already on the stack adds no copy. It schedules a pop for the screen
		// above it and marks the screen dirty so it redraws.
		thread.dispatch(7, null, false);
		assertEquals("[2, 7, 6]", java.util.Arrays.toString(types(thread)));
		assertEquals(1, pops(thread));
		assertEquals(Integer.valueOf(3), Game.field(help, "page"));
		assertEquals(Boolean.TRUE, Game.field(help, "dirty"));

		// Going back to root type 2 schedules two pops in all, one for each screen above it.
		thread.dispatch(2, null, true);
		assertEquals(2, pops(thread));
	}

	@Test
	public void aResumedMidletKeepsItsScreenAndOneGameLoop() throws Exception {
		MIDletAccess midlet = MIDletBridge.getMIDletAccess(Main.Midlet);
		// After pause and restart, the title (type 1) must still be on top.
		midlet.pauseApp();
		midlet.startApp();
		Game.sleep(300);
		assertEquals(1, Game.topType());
		int loops = 0;
		// Counts frames of GameThread.run across all live threads. A restart that started a second
		// loop would give 2.
		for (Iterator it = Thread.getAllStackTraces().values().iterator(); it.hasNext();) {
			StackTraceElement[] frames = (StackTraceElement[])it.next();
			for (int i = 0; i < frames.length; i++) {
				if (frames[i].getClassName().equals(GameThread.class.getName()) && frames[i].getMethodName().equals("run")) {
					loops++;
				}
			}
		}
		assertEquals(1, loops);
	}
}
