/*
 * Pages through screen type 7 (its page and titles arrays) with the device keys and checks its
 * bounds. The test then reopens it from the title and expects it to start again at page 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpTest {

	/**
	 * Reads the private page index of the screen.
	 */
	static int page(Screen help) {
		return ((Integer)Game.field(help, "page")).intValue();
	}

	@Test
	public void tenPagesForwardAndBackThenReturn() {
		Game.start();
		// From the title, two DOWN presses and FIRE open screen type 7 at page 0.
		Screen help = Game.go(7, new int[] { Game.DOWN, Game.DOWN, Game.FIRE });
		assertEquals(0, page(help));
		for (int i = 1; i <= 9; i++) {
			// SELECT and RIGHT each move one page forward, so alternating them covers both keys up
			// to page 9.
			Game.press(i % 2 == 0 ? Game.RIGHT : Game.SELECT);
			assertEquals(i, page(help));
		}
		// At page 9, the last page, neither key moves further.
		Game.press(Game.RIGHT);
		Game.press(Game.SELECT);
		assertEquals(9, page(help));
		assertTrue(Game.sameImage(Game.text(0, "Store"), ((javax.microedition.lcdui.Image[])Game.field(help, "titles"))[9]));
		// LEFT and BACK each go back one page.
		Game.press(Game.LEFT);
		assertEquals(8, page(help));
		Game.press(Game.BACK);
		assertEquals(7, page(help));
		Game.go(1, new int[] { Game.FIRE });

		// The title cursor is still on this entry, so FIRE alone reopens it. The page starts again
		// at 0, and LEFT there stays at 0.
		help = Game.go(7, new int[] { Game.FIRE });
		assertEquals(0, page(help));
		Game.press(Game.LEFT);
		assertEquals(0, page(help));
		Game.go(1, new int[] { Game.BACK });
	}
}
