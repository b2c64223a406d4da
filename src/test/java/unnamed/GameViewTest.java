/*
 * Tests key polling on a GameView built by reflection through its private boolean constructor,
 * with keys fed in through MicroEmulator's key access. Each pollKeys(50) call stands for one 50 ms
 * frame and returns a bit mask of keys.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Constructor;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.GameCanvasKeyAccess;
import org.microemu.MIDletBridge;

public class GameViewTest {

	/**
	 * These are the bit masks pollKeys returns, not device key codes.
	 */
	static final int LEFT = 0x04, RIGHT = 0x20, FIRE = 0x100;

	@Test
	public void heldKeysRepeatAfterTheHoldAndFireOnlyOnPress() throws Exception {
		Game.start();
		Constructor make = GameView.class.getDeclaredConstructor(new Class[] { boolean.class });
		make.setAccessible(true);
		GameView view = (GameView)make.newInstance(new Object[] { Boolean.FALSE });
		GameCanvasKeyAccess keys = MIDletBridge.getGameCanvasKeyAccess(view);

		keys.recordKeyPressed(view, Canvas.RIGHT);
		StringBuffer seen = new StringBuffer();
		// A held RIGHT shows on the press frame and then on every fifth 50 ms frame, that is,
		// every 250 ms, so 11 frames give "R....R....R".
		for (int frame = 0; frame < 11; frame++) {
			seen.append((view.pollKeys(50) & RIGHT) != 0 ? 'R' : '.');
		}
		assertEquals("R....R....R", seen.toString());
		keys.recordKeyPressed(view, Canvas.LEFT);
		// A newly pressed direction shows at once, even while another key is held.
		assertEquals(LEFT, view.pollKeys(50) & LEFT);
		keys.recordKeyReleased(view, Canvas.LEFT);
		keys.recordKeyReleased(view, Canvas.RIGHT);
		// One poll after both releases clears the held state before FIRE is tested.
		view.pollKeys(50);

		keys.recordKeyPressed(view, Canvas.FIRE);
		// FIRE shows only on the frame it is pressed and never repeats while held.
		assertEquals(FIRE, view.pollKeys(50));
		for (int frame = 0; frame < 10; frame++) {
			assertEquals(0, view.pollKeys(50));
		}
		keys.recordKeyReleased(view, Canvas.FIRE);
		assertEquals(0, view.pollKeys(50));
		assertEquals(0, view.pollKeys(50));
		// After a release, a new press of FIRE counts again.
		keys.recordKeyPressed(view, Canvas.FIRE);
		assertEquals(FIRE, view.pollKeys(50));
	}
}
