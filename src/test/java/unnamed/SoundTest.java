/*
 * Plays the running game's sound: title music and the cursor effect, then the race music. It then
 * shows another Displayable and expects the game thread to pause, every player to be muted and the
 * race to freeze. Showing GameView again should resume the game and unmute.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.Test;

import com.quabenia.piggy.Main;

public class SoundTest {

	/**
	 * Polls the game thread's paused flag every 20 ms for up to 2 s, then asserts the final value.
	 */
	static void waitPaused(boolean paused) {
		for (int i = 0; i < 100 && ((Boolean)Game.field(GameThread.getInstance(), "paused")).booleanValue() != paused; i++) {
			Game.sleep(20);
		}
		assertEquals(Boolean.valueOf(paused), Game.field(GameThread.getInstance(), "paused"));
	}

	@Test
	public void musicAndEffectsPlayAndHidingTheViewMutesThem() {
		Game.start();
		Platform audio = Platform.getInstance();
		assertEquals("/main.mid", Game.field(audio, "bgmName"));
		assertEquals(Player.STARTED, ((Player)Game.field(audio, "bgmPlayer")).getState());
		assertEquals(false, Game.muted(Game.field(audio, "bgmPlayer")));
		Hashtable effects = (Hashtable)Game.field(audio, "sfxPlayers");
		// Six effect players are already cached.
		assertEquals(6, effects.size());
		// DOWN on the title plays the cursor effect.
		Game.press(Game.DOWN);
		assertEquals(Player.STARTED, ((Player)effects.get("/cursor.wav")).getState());
		assertEquals(false, Game.muted(effects.get("/cursor.wav")));

		// UP undoes the earlier DOWN, so FIRE then SELECT start a race as from a fresh title. The
		// race switches the music.
		GameScreen race = (GameScreen)Game.go(3, new int[] { Game.UP, Game.FIRE, Game.SELECT });
		Game.rockTimers(race);
		assertEquals("/game.mid", Game.field(audio, "bgmName"));
		assertEquals(Player.STARTED, ((Player)Game.field(audio, "bgmPlayer")).getState());

		// Showing a Form hides the GameView, as an incoming call would.
		Display.getDisplay(Main.Midlet).setCurrent(new Form("Call"));
		waitPaused(true);
		Vector players = Game.players();
		for (int i = 0; i < players.size(); i++) {
			assertTrue(Game.muted(players.elementAt(i)));
		}
		// While paused, speed and distance stay the same over 300 ms.
		int distance = race.getDistance();
		float speed = ((RaceScene)Game.field(race, "player")).getSpeed();
		Game.sleep(300);
		assertEquals(speed, ((RaceScene)Game.field(race, "player")).getSpeed(), 0);
		assertEquals(distance, race.getDistance());

		// Showing the GameView again resumes the loop and unmutes every player listed above.
		Display.getDisplay(Main.Midlet).setCurrent(GameView.getInstance());
		waitPaused(false);
		for (int i = 0; i < players.size(); i++) {
			assertEquals(false, Game.muted(players.elementAt(i)));
		}
	}
}
