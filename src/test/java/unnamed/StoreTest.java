/*
 * Drives the store with key presses. With 600 gold it buys upgrade 1, which also equips it, and
 * both survive a save reload. Upgrade 2 stays unaffordable at 100 gold, and equipping switches
 * between items 0 and 1 at no cost. The next race's rider then uses item 1's frames and nitrous
 * values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StoreTest {

	@Test
	public void buysAndEquipsUpgradesThatTheNextRaceUses() {
		Game.start();
		SaveData save = SaveData.getInstance();
		save.setGold(600);
		Screen store = Game.go(10, new int[] { Game.FIRE, Game.RIGHT, Game.RIGHT });
		ItemList items = (ItemList)Game.field(store, "itemMenu");
		assertEquals(6, ((java.util.Vector)Game.field(items, "items")).size());

		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		// 600 down to 100 means item 1 costs 500.
		assertEquals(100, save.getGold());
		assertTrue(save.isFlagSet(1));
		assertEquals(1, save.getEquipped());
		// Zeroing both values before load proves they come back from storage.
		save.setGold(0);
		save.setEquipped(0);
		save.load();
		assertEquals(100, save.getGold());
		assertEquals(1, save.getEquipped());

		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals(100, save.getGold());
		assertFalse(save.isFlagSet(2));
		assertEquals(1, save.getEquipped());

		Game.press(Game.UP);
		Game.press(Game.UP);
		Game.press(Game.FIRE);
		assertEquals(0, save.getEquipped());
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals(1, save.getEquipped());
		assertEquals(100, save.getGold());

		Screen race = Game.go(3, new int[] { Game.SELECT });
		RaceScene rider = (RaceScene)Game.field(race, "player");
		assertSame(ResourceLoader.getInstance().getResource("/img/characters/rider_angel_0.png"), ((Object[])Game.field(rider, "frames"))[0]);
		assertEquals(800.0f, ((Float)Game.field(rider, "nitrousAcc")).floatValue(), 0.001f);
		assertEquals(0.3f, ((Float)Game.field(rider, "nitrousRegen")).floatValue(), 0.001f);
	}
}
