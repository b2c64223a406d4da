/*
 * Walks the title menu, checking both the menu value and sampled pixel colours. From item 2, two
 * UP presses wrap to item 4. SELECT there toggles sound on all seven players. FIRE then empties
 * the screens, stops the game thread, closes the players and leaves the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.quabenia.piggy.Main;

public class TitleTest {

	static final int ON = 0xf5b327, OFF = 0x6b6b6b;

	/** The colour of title item i: the menu stands at (16, 8) with 26 px between rows. */
	static int item(int i) {
		// Samples 4 px right of and below each row's corner, so item 2 reads pixel (20, 64).
		return Game.pixel(20, 12 + 26 * i);
	}

	@Test
	public void cursorMovesSoundTogglesAndExitEndsTheGame() {
		Game.start();
		ScrollMenu menu = (ScrollMenu)Game.field(Game.top(), "menu");
		assertEquals(1, menu.currentValue());
		assertEquals(ON, item(0));
		Game.press(Game.DOWN);
		assertEquals(2, menu.currentValue());
		assertEquals(OFF, item(0));
		assertEquals(ON, item(1));
		Game.press(Game.UP);
		Game.press(Game.UP);
		assertEquals(4, menu.currentValue());
		assertEquals(ON, item(3));

		boolean sound = Platform.getInstance().isEnabled();
		Game.press(Game.SELECT);
		assertEquals(!sound, Platform.getInstance().isEnabled());
		// The indicator at (300, 225) must show the colour of the state before the toggle.
		assertEquals(sound ? ON : OFF, Game.pixel(300, 225));
		Vector players = Game.players();
		assertEquals(7, players.size());
		for (int i = 0; i < players.size(); i++) {
			// Each player is muted exactly when sound was on before SELECT.
			assertEquals(sound, Game.muted(players.elementAt(i)));
		}

		Game.press(Game.FIRE);
		Game.sleep(300);
		assertTrue(Game.screens().isEmpty());
		assertFalse(((Boolean)Game.field(GameThread.getInstance(), "running")).booleanValue());
		assertEquals(Player.CLOSED, ((Player)players.elementAt(0)).getState());
		assertNotSame(Main.Midlet, MIDletBridge.getCurrentMIDlet());
	}
}
