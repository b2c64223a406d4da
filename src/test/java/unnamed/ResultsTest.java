/*
 * Starts a race through the device keys and crashes it into a released rock. The test checks that
 * the result screen (type 5) pays gold of 5 per metre plus the score, adds the distance, and saves
 * both. It then tries retry and leave, and builds an EndScreen directly to check the title for a
 * long run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ResultsTest {

	/** Sends a rock at the player and waits for the results. */
	static Screen crash(Screen race) {
		// Setting the player's rock timer to 0 releases that rock at once; the run ends when it
		// hits.
		Game.rockTimers(race)[0] = 0;
		return Game.waitFor(5, 10000);
	}

	@Test
	public void creditsTheRunSavesItAndOffersRetryOrMenu() {
		Game.start();
		SaveData save = SaveData.getInstance();
		int gold = save.getGold();
		int distance = save.getDistance();
		GameScreen race = (GameScreen)Game.go(3, new int[] { Game.FIRE, Game.SELECT });
		Object player = Game.field(race, "player");
		Screen end = crash(race);
		// Example: a 40 m run with score 60 pays 5 × 40 + 60 = 260 gold.
		gold += 5 * race.getDistance() + race.getScore();
		distance += race.getDistance();
		assertEquals(gold, save.getGold());
		assertEquals(distance, save.getDistance());
		// Clearing and reloading shows the credited totals were written to the store.
		save.setGold(0);
		save.setDistance(0);
		save.load();
		assertEquals(gold, save.getGold());
		assertEquals(distance, save.getDistance());
		assertTrue(Game.sameImage(Game.text(0, "Game over"), (Image)Game.field(end, "titleImage")));

		// FIRE on the results restarts the same race screen with a new player.
		assertSame(race, Game.go(3, new int[] { Game.FIRE }));
		assertNotSame(player, Game.field(race, "player"));
		crash(race);
		Game.go(8, new int[] { Game.RIGHT, Game.FIRE });

		// A race whose player is at distance 501 gets the other title.
		GameScreen far = new GameScreen();
		far.onEnter();
		((RaceScene)Game.field(far, "player")).distance = 501;
		assertTrue(Game.sameImage(Game.text(0, "You made it!"), (Image)Game.field(new EndScreen(far), "titleImage")));
	}
}
