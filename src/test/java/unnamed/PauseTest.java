/*
 * Plays the pause screen (type 4) on a live race (type 3) with the device keys. It checks the
 * three objective lines it shows, then resume, retry and leave. Rock timers are held back so that
 * no crash ends the race during the test.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PauseTest {

	@Test
	public void backResumesRetryRestartsMenuLeaves() {
		Game.start();
		// From the title, FIRE then SELECT starts a race.
		Screen race = Game.go(3, new int[] { Game.FIRE, Game.SELECT });
		Game.rockTimers(race);
		Object player = Game.field(race, "player");

		Screen pause = Game.go(4, new int[] { Game.BACK });
		// Each quest line is drawn in font 2 as its slot number, a space and the objective's
		// description.
		Image[] quests = (Image[])Game.field(pause, "itemImages");
		for (int i = 0; i < 3; i++) {
			String quest = (i + 1) + " " + Objective.describe(RewardSlots.getInstance().getSlot(i));
			assertTrue(Game.sameImage(Game.text(2, quest), quests[i]));
		}
		// FIRE resumes the same race screen with the same player object.
		assertSame(race, Game.go(3, new int[] { Game.FIRE }));
		assertSame(player, Game.field(race, "player"));

		Game.go(4, new int[] { Game.BACK });
		// RIGHT then FIRE retries: the race screen is reused with a new player, so the rock timers
		// have to be held back again.
		Game.go(3, new int[] { Game.RIGHT, Game.FIRE });
		assertNotSame(player, Game.field(race, "player"));
		Game.rockTimers(race);

		Game.go(4, new int[] { Game.BACK });
		// Two RIGHT presses then FIRE leave to screen type 8.
		Game.go(8, new int[] { Game.RIGHT, Game.RIGHT, Game.FIRE });
	}
}
