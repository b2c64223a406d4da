/*
 * Compares the trophy text image on screen 9 with "No trophies yet" rendered by Game.text. It then
 * steps through screen numbers 10, 9, 8, 1 and 3 with RIGHT, LEFT, BACK, FIRE and SELECT key
 * sequences.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class TrophyTabTest {

	@Test
	public void showsItsTextAndSwitchesTabs() {
		Game.start();
		Screen tab = Game.go(9, new int[] { Game.FIRE, Game.RIGHT });
		assertTrue(Game.sameImage(Game.text(0, "No trophies yet"), (Image)Game.field(tab, "trophyText")));
		Game.go(10, new int[] { Game.RIGHT });
		Game.go(9, new int[] { Game.LEFT });
		Game.go(8, new int[] { Game.LEFT });
		Game.go(9, new int[] { Game.RIGHT });
		Game.go(1, new int[] { Game.BACK });
		Game.go(9, new int[] { Game.FIRE, Game.RIGHT });
		Game.go(3, new int[] { Game.SELECT });
	}
}
