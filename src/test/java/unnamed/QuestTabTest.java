/*
 * Completes the objective in slot 0, empties slot 1, then uses FIRE on each in screen type 11. It
 * expects only the completed one to pay its reward, to add to the quest count, to be replaced and
 * to be saved. The expected gold and count are computed from the save before any key is pressed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class QuestTabTest {

	@Test
	public void firePaysACompletedQuestOnly() {
		Game.start();
		SaveData save = SaveData.getInstance();
		RewardSlots slots = RewardSlots.getInstance();
		Objective done = slots.getSlot(0);
		// Adding the full target completes the objective; reset makes slot 1 unfinished.
		done.addProgress(done.getTarget());
		Objective open = slots.getSlot(1);
		open.reset();
		int gold = save.getGold() + done.getReward();
		int quests = save.getQuests() + 1;
		Game.go(11, new int[] { Game.FIRE, Game.LEFT });

		// The cursor starts on slot 0, so FIRE claims the completed objective.
		Game.press(Game.FIRE);
		assertEquals(gold, save.getGold());
		assertEquals(quests, save.getQuests());
		// The paid slot holds a new, unfinished objective.
		assertNotSame(done, slots.getSlot(0));
		assertFalse(slots.getSlot(0).isComplete());
		// Clearing gold in memory and loading shows that the payout and the new slot were written
		// to the store.
		save.setGold(0);
		save.load();
		assertEquals(gold, save.getGold());
		assertEquals(slots.getSlot(0).serialize(), save.loadSlot(0).serialize());

		// FIRE on the unfinished slot 1 changes nothing and keeps the same objective.
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals(gold, save.getGold());
		assertEquals(quests, save.getQuests());
		assertSame(open, slots.getSlot(1));
	}
}
