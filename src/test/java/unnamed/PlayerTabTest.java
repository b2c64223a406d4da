/*
 * Seeds the save with gold, distance and quest count, opens screen type 8 and checks that its
 * value images match those numbers drawn in font 2. The test then walks the tabs and exits with
 * the device keys.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayerTabTest {

	@Test
	public void showsTheSaveAndSwitchesTabs() {
		Game.start();
		// The save is set before the screen opens, since the images are compared against these
		// values.
		SaveData.getInstance().setGold(120);
		SaveData.getInstance().setDistance(45);
		SaveData.getInstance().setQuests(2);
		Screen tab = Game.go(8, new int[] { Game.FIRE });
		assertTrue(Game.sameImage(Game.text(2, "120 G"), (Image)Game.field(tab, "moneyValue")));
		assertTrue(Game.sameImage(Game.text(2, "45 m"), (Image)Game.field(tab, "distanceValue")));
		assertTrue(Game.sameImage(Game.text(2, "2"), (Image)Game.field(tab, "questValue")));
		// LEFT from type 8 goes to 11, and RIGHT steps 11 to 8 to 9. So LEFT and RIGHT walk the
		// tabs in order.
		Game.go(11, new int[] { Game.LEFT });
		Game.go(8, new int[] { Game.RIGHT });
		Game.go(9, new int[] { Game.RIGHT });
		Game.go(8, new int[] { Game.LEFT });
		// BACK returns to the title, FIRE reopens type 8, and SELECT there starts a race.
		Game.go(1, new int[] { Game.BACK });
		Game.go(8, new int[] { Game.FIRE });
		Game.go(3, new int[] { Game.SELECT });
	}
}
