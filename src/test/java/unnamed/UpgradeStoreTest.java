/*
 * Calls purchase directly. Items 0 and 2 are refused even with 100000 gold, leaving the gold
 * unchanged. With upgrade 2 bought, equipping 1 or 2 gives a new RaceScene a first top speed of
 * 600 or 700.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpgradeStoreTest {

	@Test
	public void purchaseNeedsMoreGoldThanThePriceAndTheItemBefore() {
		Game.start();
		SaveData save = SaveData.getInstance();
		UpgradeStore store = UpgradeStore.getInstance();
		save.setGold(100000);
		assertFalse(store.purchase(0));
		assertFalse(store.purchase(2));
		assertFalse(save.isFlagSet(2));
		assertEquals(100000, save.getGold());

		save.setGold(500);
		// 500 gold is refused but 501 buys item 1 and leaves 1, so the price is 500 and the gold
		// must exceed it.
		assertFalse(store.purchase(1));
		assertEquals(500, save.getGold());
		save.setGold(501);
		assertTrue(store.purchase(1));
		assertEquals(1, save.getGold());
		assertTrue(save.isFlagSet(1));

		save.setGold(1501);
		assertTrue(store.purchase(2));
		save.setEquipped(1);
		assertEquals(600, new RaceScene().topSpeeds[0], 0);
		save.setEquipped(2);
		assertEquals(700, new RaceScene().topSpeeds[0], 0);
	}
}
