/*
 * Holds back rocks, then calls GameScreen.onUpdate with 33 ms frames and key masks to check
 * scoring, objective progress and the rival's rock handling. It ends the race with a crash. The
 * race screen is built and entered directly, and its player, rival and spawner are read by
 * reflection. Three known objectives are injected into RewardSlots so their progress can be
 * checked. The steps build on each other in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Runs the race screen frame by frame, with the keys a player's presses give. */
public class RaceTest {

	/**
	 * These are key bit masks for onUpdate, not device key codes.
	 */
	static final int FIRE = 0x100, LEFT = 0x04, RIGHT = 0x20, UP = 0x02;

	/**
	 * Each call is one 33 ms frame with no keys.
	 */
	static void frames(GameScreen race, int count) {
		for (int i = 0; i < count; i++) {
			race.onUpdate(33, 0, null);
		}
	}

	/**
	 * Reads the rival state machine's current state index.
	 */
	static int stateMachineIndex(EnemyRacer rival) {
		return ((Integer)Game.field(rival.getStateMachine(), "currentIndex")).intValue();
	}

	@Test
	public void scoresShiftsNitrousJumpsAndEndsOnARock() {
		Game.start();
		RewardSlots slots = RewardSlots.getInstance();
		// Objectives of types 1, 2 and 3, each not in a race, with target 9 and reward 10.
		Objective[] quests = { new Objective(1, 0, 9, 10), new Objective(2, 0, 9, 10), new Objective(3, 0, 9, 10) };
		Game.set(slots, "slots", quests);
		GameScreen race = new GameScreen();
		race.onEnter();
		RaceScene player = (RaceScene)Game.field(race, "player");
		EnemyRacer rival = (EnemyRacer)Game.field(race, "enemy");
		ObstacleSpawner spawner = (ObstacleSpawner)Game.field(race, "obstacle");
		long[] timers = Game.rockTimers(race);

		// 30 frames are about one second of driving.
		frames(race, 30);
		assertTrue(player.getSpeed() > 400);
		assertTrue(player.getDistance() > 0);
		assertTrue(rival.gear > 1);

		// 525 is in gear 1's 510 to 540 band for the gear tables CarTest uses, so RIGHT is a
		// band-3 shift that keeps speed 600 and scores 20.
		player.speed = 525;
		race.onUpdate(33, RIGHT, null);
		assertEquals(2, player.getGear());
		assertEquals(600, player.getSpeed(), 0);
		assertEquals(20, race.getScore());
		race.onUpdate(33, LEFT, null);
		assertEquals(1, player.getGear());
		// FIRE uses nitrous, adds 15 to the score and counts toward the type 3 objective.
		race.onUpdate(33, FIRE, null);
		assertEquals(35, race.getScore());
		assertEquals(1, quests[2].getProgress());

		// Only the rival's rock is released. The rival enters state 1 while it watches the rock,
		// jumps, and drops its target back to state 0.
		timers[1] = 0;
		int rivalState = 0;
		for (int i = 0; i < 120 && !rival.isJumping(); i++) {
			race.onUpdate(33, 0, null);
			rivalState = Math.max(rivalState, stateMachineIndex(rival));
		}
		assertEquals(1, rivalState);
		assertTrue(rival.isJumping());
		assertFalse(rival.hasTarget());
		assertEquals(0, stateMachineIndex(rival));

		// The player's rock is released and runs until it is at or under x 185. Then UP jumps it,
		// adding 20 to the score and counting toward the type 1 and type 2 objectives.
		timers[0] = 0;
		frames(race, 1);
		while (spawner.getNearestRockX() > 185) {
			frames(race, 1);
		}
		race.onUpdate(33, UP, null);
		assertTrue(player.isJumping());
		assertEquals(55, race.getScore());
		assertEquals(1, quests[0].getProgress());
		assertEquals(1, quests[1].getProgress());
		frames(race, 30);
		assertFalse(player.isFinished());

		// With both racers at 25.5 and the rival at x 200, the test expects one frame to add 25 to
		// the score.
		int score = race.getScore();
		player.distance = 25.5f;
		Game.set(rival, "distance", Float.valueOf(25.5f));
		rival.x = 200;
		race.onUpdate(33, 0, null);
		assertEquals(score + 25, race.getScore());

		// A type 0 objective with target 900 cannot complete in this race. After the crash its
		// progress equals the race's distance.
		quests[2] = new Objective(0, 0, 900, 10);
		timers[0] = 0;
		// At most 200 frames are allowed for the released rock to reach and bump the player.
		for (int i = 0; i < 200 && !player.isFinished(); i++) {
			race.onUpdate(33, 0, null);
		}
		assertTrue((Boolean)Game.field(player, "bumping"));
		assertTrue(player.isFinished());
		assertEquals(race.getDistance(), quests[2].getProgress());
		assertTrue(Game.waitFor(5) instanceof EndScreen);
	}
}
