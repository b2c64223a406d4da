/*
 * Unit-tests the car's gear, speed and jump rules on one car with fixed gear tables, with no
 * emulator needed. Each test builds fresh cars through car() or at(), sets fields directly, and
 * checks speed bands, gear shifts, acceleration with nitrous, and a jump. The expected numbers
 * below follow from the six-entry tables set in car().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CarTest {

	/** A car with the player's gear tables. */
	static Car car() {
		// The first table entries are gear 1's: acceleration 120, top speed 600, threshold 300,
		// frame delay 250.
		Car car = new Car(110, 182);
		car.accelerations = new float[] { 120, 110, 100, 90, 80, 70 };
		car.topSpeeds = new float[] { 600, 900, 1200, 1500, 1800, 2100 };
		car.minThresholds = new float[] { 300, 500, 800, 1100, 1400, 1700 };
		car.animationDelays = new int[] { 250, 220, 190, 160, 130, 100 };
		car.acceleration = 120;
		car.maxNitrous = 100;
		car.nitrousAcc = 600;
		car.nitrousRegen = 10;
		return car;
	}

	/**
	 * Builds a car from the shared tables, then forces its gear and speed so a single rule can be
	 * checked at an exact point.
	 */
	static Car at(int gear, float speed) {
		Car car = car();
		car.gear = gear;
		car.speed = speed;
		return car;
	}

	@Test
	public void speedBandsSplitTheGearRange() {
		// For gear 1 (threshold 300, top 600) the expected bands are: band 1 below 300, band 2
		// from 300 to 509, band 3 from 510 to 540 (70% to 80% of the way from 300 to 600), and
		// band 4 above that. At gear 2, 499 is below that gear's threshold of 500, so it is band
		// 1.
		assertEquals(1, at(1, 299).getSpeedBand());
		assertEquals(2, at(1, 300).getSpeedBand());
		assertEquals(2, at(1, 509).getSpeedBand());
		assertEquals(3, at(1, 510).getSpeedBand());
		assertEquals(3, at(1, 540).getSpeedBand());
		assertEquals(4, at(1, 541).getSpeedBand());
		assertEquals(1, at(2, 499).getSpeedBand());
	}

	@Test
	public void shiftsKeepTopSpeedOnlyInThePerfectBand() {
		// shiftGear returns the band it was called in. Only band 3 carries the car into gear 2 at
		// gear 1's top speed of 600 and takes gear 2's frame delay of 220.
		Car perfect = at(1, 525);
		assertEquals(3, perfect.shiftGear());
		assertEquals(2, perfect.gear);
		assertEquals(600, perfect.speed, 0);
		assertEquals(220, perfect.frameDuration);

		// Early (band 2) and late (band 4) shifts still change gear, but speed drops to 300, gear
		// 1's threshold.
		Car early = at(1, 400);
		assertEquals(2, early.shiftGear());
		assertEquals(2, early.gear);
		assertEquals(300, early.speed, 0);
		Car late = at(1, 590);
		assertEquals(4, late.shiftGear());
		assertEquals(300, late.speed, 0);

		// Band 1 keeps gear 2 and drops speed to 300.
		Car tooSlow = at(2, 400);
		assertEquals(1, tooSlow.shiftGear());
		assertEquals(2, tooSlow.gear);
		assertEquals(300, tooSlow.speed, 0);

		// Gear 6 is the last table entry, so shiftGear returns 0 and leaves gear and speed alone.
		Car top = at(6, 2000);
		assertEquals(0, top.shiftGear());
		assertEquals(6, top.gear);
		assertEquals(2000, top.speed, 0);

		// Shifting down from gear 3 sets gear 2's threshold of 500. In gear 1 the gear stays and
		// speed falls to gear 1's threshold of 300.
		Car down = at(3, 1000);
		down.shiftDown();
		assertEquals(2, down.gear);
		assertEquals(500, down.speed, 0);
		Car first = at(1, 550);
		first.shiftDown();
		assertEquals(1, first.gear);
		assertEquals(300, first.speed, 0);
	}

	@Test
	public void advanceAcceleratesToTheCapAndBurnsNitrous() {
		// A new car has no nitrous, so activation fails. After one second the test expects speed
		// 420, distance 420 × 0.0036, and nitrous 10, one second of nitrousRegen.
		Car car = car();
		assertFalse(car.tryActivateNitrous());
		car.advance(1000);
		assertEquals(420, car.speed, 0.01f);
		assertEquals(420 * 0.0036, car.distance, 0.01);
		assertEquals(10, car.nitrous, 0);
		// Five more seconds run into gear 1's top speed of 600, which caps the speed.
		car.advance(5000);
		assertEquals(600, car.speed, 0);

		car.gear = 2;
		car.nitrous = 7;
		// With nitrous in stock activation succeeds once. A second call while it is active returns
		// false.
		assertTrue(car.tryActivateNitrous());
		assertFalse(car.tryActivateNitrous());
		car.speed = 500;
		// In 100 ms nitrous falls from 7 to 2 and speed gains 71, which matches gear 2's table
		// acceleration 110 plus nitrousAcc 600, each over 0.1 s (11 + 60).
		car.advance(100);
		assertEquals(2, car.nitrous, 0.001f);
		assertEquals(500 + 71, car.speed, 0.01f);
		car.advance(100);
		car.advance(100);
		assertEquals(-3, car.nitrous, 0.001f);
		car.advance(100);
		assertEquals(7, car.nitrous, 0.001f);
	}

	@Test
	public void aJumpFreezesTheCarAndLandsAtHome() {
		Car car = car();
		// A second startJump during a jump is refused.
		assertTrue(car.startJump());
		assertFalse(car.startJump());
		// One 33 ms step lifts the car from its home y of 182 to 172.
		car.advance(33);
		assertEquals(172, car.getY());
		float speed = car.speed;
		// The loop is capped at 30 frames so that a jump that never lands fails the assertion
		// below and does not hang.
		for (int i = 0; i < 30 && car.isJumping(); i++) {
			car.advance(33);
		}
		assertFalse(car.isJumping());
		assertEquals(182, car.getY());
		// Speed and distance stay as they were during the jump.
		assertEquals(speed, car.speed, 0);
		assertEquals(0, car.distance, 0);
	}
}
