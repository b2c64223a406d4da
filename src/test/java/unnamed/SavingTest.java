/*
 * Stores a full state, overwrites it in memory with fresh values, then runs the load-save action.
 * It expects gold, equipped item, distance, quest count, purchase flag and objective progress all
 * to come back from the store.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SavingTest {

	@Test
	public void progressComesBackWhenTheGameStartsAgain() {
		Game.start();
		SaveData save = SaveData.getInstance();
		RewardSlots slots = RewardSlots.getInstance();
		save.setGold(2000);
		// purchase(1) with 2000 gold succeeds. The reloaded gold of 1500 is 500 below what was set
		// before buying.
		assertTrue(UpgradeStore.getInstance().purchase(1));
		save.setEquipped(1);
		save.setDistance(300);
		save.setQuests(4);
		String[] quests = new String[3];
		// Each slot gets distinct progress (1, 2, 3) so a swapped or regenerated slot shows in the
		// comparison.
		for (int i = 0; i < 3; i++) {
			slots.getSlot(i).reset();
			slots.getSlot(i).addProgress(i + 1);
			quests[i] = slots.getSlot(i).serialize();
		}
		slots.saveSlots();
		save.save();

		// a new start: fresh objectives and no progress in memory, then the splash's marker
		save.setGold(0);
		// New objectives are generated and saved over the old slots, so the restored progress can
		// only come from the earlier save.
		save.setEquipped(0);
		save.setDistance(0);
		save.setQuests(0);
		Game.set(save, "flags", new boolean[6]);
		for (int i = 0; i < 3; i++) {
			slots.generateSlot(i);
		}
		slots.saveSlots();
		// This one action reloads both the save fields and the objective slots.
		Action.loadSave().execute();

		assertEquals(1500, save.getGold());
		assertEquals(1, save.getEquipped());
		assertEquals(300, save.getDistance());
		assertEquals(4, save.getQuests());
		assertTrue(save.isFlagSet(1));
		String[] loaded = new String[3];
		for (int i = 0; i < 3; i++) {
			loaded[i] = slots.getSlot(i).serialize();
		}
		assertArrayEquals(quests, loaded);
	}
}
