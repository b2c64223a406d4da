/*
 * Opens screen type 6 from the title (type 1) with DOWN then FIRE, and checks that BACK and FIRE
 * each lead back to the title.
 */
package unnamed;

import org.junit.Test;

public class AboutTest {

	@Test
	public void aboutOpensFromTitleAndBackOrFireReturns() {
		Game.start();
		Game.go(6, new int[] { Game.DOWN, Game.FIRE });
		Game.go(1, new int[] { Game.BACK });
		Game.go(6, new int[] { Game.FIRE });
		Game.go(1, new int[] { Game.FIRE });
	}
}
