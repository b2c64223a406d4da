/*
 * Fills every field of the save, stores it, clears the copy in memory, and loads it back to check
 * that each value returns. This includes the flags and the three serialized objective slots.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SaveStoreTest {

	@Test
	public void clearReadsBackWhatSaveWrote() {
		Game.start();
		SaveData save = SaveData.getInstance();
		save.setGold(1234);
		save.setDistance(567);
		save.setQuests(3);
		save.setEquipped(2);
		save.unlockFlag(1);
		save.unlockFlag(2);
		save.storeSlot(0, new Objective(0, 1, 75, 300));
		save.storeSlot(1, new Objective(1, 0, 6, 90));
		save.storeSlot(2, new Objective(3, 1, 4, 80));
		// A copy of the slot strings is taken before saving, so later changes in memory cannot
		// alter the expected values.
		String[] quests = ((String[])Game.field(save, "slots")).clone();
		save.save();

		// Each field is zeroed, the flags emptied and slot 0 overwritten, so only load() can
		// restore them.
		save.setGold(0);
		save.setDistance(0);
		save.setQuests(0);
		save.setEquipped(0);
		Game.set(save, "flags", new boolean[6]);
		save.storeSlot(0, new Objective());
		save.load();

		assertEquals(1234, save.getGold());
		assertEquals(567, save.getDistance());
		assertEquals(3, save.getQuests());
		assertEquals(2, save.getEquipped());
		// Flag 0 comes back set as well as the unlocked flags 1 and 2.
		assertArrayEquals(new boolean[] { true, true, true, false, false, false }, (boolean[])Game.field(save, "flags"));
		assertArrayEquals(quests, (String[])Game.field(save, "slots"));
		assertEquals("Reach 75 meters in a race", Objective.describe(save.loadSlot(0)));
	}
}
