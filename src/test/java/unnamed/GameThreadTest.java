package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameThreadTest {

	@BeforeClass
	public static void start() {
		Game.start();
	}

	static int[] types(GameThread thread) {
		Vector screens = (Vector)Game.field(thread, "screens");
		int[] types = new int[screens.size()];
		for (int i = 0; i < types.length; i++) {
			types[i] = ((Screen)screens.elementAt(i)).getType();
		}
		return types;
	}

	static int pops(GameThread thread) {
		return ((Integer)Game.field(thread, "pendingPops")).intValue();
	}

	@Test
	public void pushAddsOnTopAndRootGoesBeneathTheTop() {
		GameThread thread = new GameThread();
		thread.dispatch(2, null, false);
		thread.dispatch(6, null, false);
		assertEquals("[2, 6]", java.util.Arrays.toString(types(thread)));
		assertTrue(((Screen)((Vector)Game.field(thread, "screens")).lastElement()).isFinished());
		assertEquals(0, pops(thread));

		thread.dispatch(7, null, true);
		assertEquals("[2, 7, 6]", java.util.Arrays.toString(types(thread)));
		assertEquals(1, pops(thread));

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
		Screen help = (Screen)((Vector)Game.field(thread, "screens")).elementAt(1);
		Game.set(help, "page", Integer.valueOf(3));
		thread.dispatch(7, null, false);
		assertEquals("[2, 7, 6]", java.util.Arrays.toString(types(thread)));
		assertEquals(1, pops(thread));
		assertEquals(Integer.valueOf(3), Game.field(help, "page"));
		assertEquals(Boolean.TRUE, Game.field(help, "dirty"));

		thread.dispatch(2, null, true);
		assertEquals(2, pops(thread));
	}
}
