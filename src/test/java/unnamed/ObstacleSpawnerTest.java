/*
 * Drives ObstacleSpawner.update against a RaceScene and an EnemyRacer to check when a rock bumps
 * the player and when the rival targets a rock. Rocks are placed directly into the spawner's
 * private rocks array at chosen x positions. The last test checks AnimatedSprite placement and
 * frame timing, and NumberDisplay height.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ObstacleSpawnerTest {

	/**
	 * These are rebuilt by race() for each scenario, so one test can check several races in turn.
	 */
	RaceScene player;
	EnemyRacer rival;
	ObstacleSpawner spawner;
	Rock[] rocks;

	@BeforeClass
	public static void start() {
		Game.start();
	}

	/**
	 * Builds a fresh player, rival and spawner, and grabs the spawner's own rock array so tests
	 * can place rocks.
	 */
	void race() {
		player = new RaceScene();
		rival = new EnemyRacer(player);
		spawner = new ObstacleSpawner(player, rival);
		rocks = (Rock[])Game.field(spawner, "rocks");
	}

	/** Puts a standing rock of lane i at x. */
	void rock(int i, int x) {
		// The spawn is at 480 with y 182 and speed 0, so the rock stands still. Then x is moved to
		// where the test wants it.
		rocks[i].spawn(480, 182, 0);
		rocks[i].x = x;
	}

	static boolean bumping(RaceScene player) {
		return ((Boolean)Game.field(player, "bumping")).booleanValue();
	}

	@Test
	public void aRockUnderTheRiderEndsTheRaceUnlessItJumps() {
		race();
		// With no rock out, the nearest rock x is reported as 320.
		assertEquals(320, spawner.getNearestRockX());
		// At x 300 the rock is ahead of the rider: no bump, and nitrous is still allowed.
		rock(0, 300);
		spawner.update(33);
		assertEquals(300, spawner.getNearestRockX());
		assertTrue(player.isNitrousEnabled());
		assertFalse(bumping(player));

		// At x 150 the rock is under the rider. The bump disables nitrous and stops both the rock
		// and the rival.
		rock(0, 150);
		spawner.update(33);
		assertTrue(bumping(player));
		assertFalse(player.isNitrousEnabled());
		assertEquals(0f, ((Float)Game.field(rocks[0], "rockSpeed")).floatValue(), 0);
		assertEquals(0, rival.getSpeed(), 0);

		// A jumping player is not bumped at the same spot.
		race();
		player.startJump();
		rock(0, 150);
		spawner.update(33);
		assertFalse(bumping(player));

		// At x 89 the rock is already behind the rider, so there is no bump.
		race();
		rock(0, 89);
		spawner.update(33);
		assertFalse(bumping(player));
	}

	@Test
	public void theRivalWatchesARockOnlyInItsWindow() {
		race();
		// Lane 1 is the rival's. The rival targets a rock only inside a window: not at 150+60+32
		// or 150+60+96, but at 150+60+33, where it also gets nitrous.
		rock(1, 150 + 60 + 32);
		spawner.update(33);
		assertFalse(rival.hasTarget());
		rock(1, 150 + 60 + 96);
		spawner.update(33);
		assertFalse(rival.hasTarget());
		rock(1, 150 + 60 + 33);
		spawner.update(33);
		assertTrue(rival.hasTarget());
		assertTrue(rival.isNitrousEnabled());

		// Swapping in a new rock object keeps the rival's target on the rock it first chose.
		Rock first = rocks[1];
		rocks[1] = new Rock();
		rock(1, 150 + 60 + 50);
		spawner.update(33);
		assertSame(first, Game.field(rival, "target"));
	}

	@Test
	public void spritesAndNumbersTakeTheirPlaceTimingFramesAndFont() {
		// A 40×10 strip cut into 4 frames gives 10-pixel-wide frames placed at (7, 9). One frame
		// delay of 100 ms advances to frame 1.
		AnimatedSprite strip = new AnimatedSprite(Image.createImage(40, 10), 4, 1, 7, 9, 100L);
		assertEquals(10, strip.getWidth());
		assertEquals(7, strip.getX());
		assertEquals(9, strip.getY());
		strip.advance(100);
		assertEquals(1, strip.getFrame());

		// The image-array form takes the position and delay directly.
		AnimatedSprite frames = new AnimatedSprite(new Image[] { Image.createImage(5, 5), Image.createImage(5, 5) }, 3, 4, 50L);
		assertEquals(3, frames.getX());
		assertEquals(4, frames.getY());
		frames.advance(50);
		assertEquals(1, frames.getFrame());

		assertEquals(BitmapFont.get(BitmapFont.DEFAULT).digit(7).getHeight(), new NumberDisplay(7, BitmapFont.DEFAULT).getHeight());
	}
}
