/*
 * Checks the objective rules of RewardSlots: what createReward generates, where progress goes,
 * what applyTimed resets, and how objectives serialize and describe themselves. Objectives are
 * built as (type, in-race flag, target, reward) and injected into a fresh RewardSlots through its
 * private slots array.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;

public class RewardSlotsTest {

	/**
	 * Replaces the three slots of a new RewardSlots with the given objectives.
	 */
	static RewardSlots slots(Objective a, Objective b, Objective c) {
		RewardSlots slots = new RewardSlots();
		Game.set(slots, "slots", new Objective[] { a, b, c });
		return slots;
	}

	@Test
	public void newObjectivesPayByTypeAndDoubleInARace() {
		// These are indexed by type. Targets range from low[type] inclusive to high[type][inRace]
		// exclusive, so in-race targets are lower. Type 0 pays 100 per full 25 target, and the
		// others pay a rate per unit. An in-race quest doubles the reward by the left shift. For
		// example, type 0, target 60, in race pays 100 × 2 = 200, shifted to 400.
		int[] pay = { 0, 15, 5, 10 };
		int[] low = { 25, 3, 5, 3 };
		int[][] high = { { 300, 80 }, { 20, 8 }, { 35, 13 }, { 10, 5 } };
		// 300 random draws make it likely that every type and both flags are seen.
		for (int i = 0; i < 300; i++) {
			Objective quest = RewardSlots.createReward();
			int type = quest.getType();
			int target = quest.getTarget();
			assertTrue(target >= low[type] && target < high[type][quest.getInRace()]);
			int reward = type == 0 ? 100 * (target / 25) : pay[type] * target;
			assertEquals(reward << quest.getInRace(), quest.getReward());
			assertEquals(0, quest.getProgress());
		}
	}

	@Test
	public void progressGoesToOpenQuestsOfTheTypeAndRaceQuestsResetAfterARace() {
		Objective jumps = new Objective(2, 1, 5, 25);
		Objective done = new Objective(2, 0, 2, 10);
		done.addProgress(2);
		Objective nitrous = new Objective(3, 0, 4, 40);
		RewardSlots slots = slots(jumps, done, nitrous);
		// Progress of type 2 goes only to the unfinished type 2 slot. The finished one and the
		// type 3 one keep their values.
		slots.addProgress(2, 3);
		assertEquals(3, jumps.getProgress());
		assertEquals(2, done.getProgress());
		assertEquals(0, nitrous.getProgress());
		// Progress stops at the target: 3 + 9 gives 5.
		slots.addProgress(2, 9);
		assertEquals(5, jumps.getProgress());
		assertTrue(jumps.isComplete());

		Objective inRace = new Objective(1, 1, 6, 180);
		inRace.addProgress(4);
		Objective kept = new Objective(1, 0, 6, 90);
		kept.addProgress(4);
		Objective won = new Objective(0, 1, 50, 400);
		won.addProgress(50);
		// applyTimed resets unfinished in-race objectives to 0, keeps progress of objectives not
		// bound to a race, and leaves finished ones finished.
		slots(inRace, kept, won).applyTimed();
		assertEquals(0, inRace.getProgress());
		assertEquals(4, kept.getProgress());
		assertTrue(won.isComplete());
	}

	@Test
	public void objectivesReadBackWhatTheyWriteAndDescribeThemselves() {
		Objective quest = new Objective(1, 1, 8, 240);
		quest.addProgress(3);
		Objective copy = new Objective();
		// An objective loaded from its own serialized array serializes identically.
		copy.load(new JSONArray(quest.serialize()));
		assertEquals(quest.serialize(), copy.serialize());
		assertEquals("Jump over the stone 8 times in a race", Objective.describe(copy));

		// A four-element array loads as a default objective, and that objective is not complete.
		Objective short4 = new Objective();
		short4.load(new JSONArray("[2, 0, 9, 1]"));
		assertEquals(new Objective().serialize(), short4.serialize());
		assertFalse(short4.isComplete());

		assertEquals("Reach 120 meters", Objective.describe(new Objective(0, 0, 120, 400)));
		assertEquals("Just jump 7 times", Objective.describe(new Objective(2, 0, 7, 35)));
		assertEquals("Use nitrous 4 times in a race", Objective.describe(new Objective(3, 1, 4, 80)));
	}
}
