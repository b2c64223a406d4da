/*
 * Presses BACK on the title, waits 300 ms, and expects no screens left and the game's MIDlet no
 * longer current.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.quabenia.piggy.Main;

public class TitleBackKeyTest {

	@Test
	public void backKeyOnTitleEndsTheGame() {
		Game.start();
		Game.press(Game.BACK);
		Game.sleep(300);
		assertTrue(Game.screens().isEmpty());
		assertNotSame(Main.Midlet, MIDletBridge.getCurrentMIDlet());
	}
}
