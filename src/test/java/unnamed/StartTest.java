/*
 * Checks what Game.start leaves behind. The call takes at least two seconds and leaves top screen
 * type 1 with loading progress at 1.0. Every file under the /img test resource folder must be
 * cached, along with the data texts, three fonts and the localized "Gold" string. An unmapped
 * character must render fully transparent, and six sound-effect players must be registered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

	/** Asserts that the splash cached every image shipped under the folder. */
	static int assertCached(File folder, String path) {
		// Walks the folder depth-first and extends the path with forward slashes, so keys look
		// like /img/characters/rider_angel_0.png; it returns the number of files checked.
		int count = 0;
		File[] files = folder.listFiles();
		for (int i = 0; i < files.length; i++) {
			String name = path + "/" + files[i].getName();
			if (files[i].isDirectory()) {
				count += assertCached(files[i], name);
			}
			else {
				assertNotNull(name, ResourceLoader.getInstance().getResource(name));
				count++;
			}
		}
		return count;
	}

	@Test
	public void splashLoadsEverythingThenShowsTitle() throws Exception {
		long start = System.currentTimeMillis();
		Game.start();
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertEquals(1, Game.topType());
		assertEquals(1.0f, ResourceLoader.getInstance().getProgress(), 0.0f);
		// 84 is the exact count of files found, so adding or removing any image under /img breaks
		// this assertion until the number changes.
		assertEquals(84, assertCached(new File(StartTest.class.getResource("/img").toURI()), "/img"));
		assertNotNull(ResourceLoader.getInstance().getTextResource("/data/player.json"));
		assertNotNull(ResourceLoader.getInstance().getTextResource("/data/enemy.json"));
		assertNotNull(ResourceLoader.getInstance().getTextResource("/data/upgrades.json"));
		assertNotNull(BitmapFont.get(BitmapFont.TITLE));
		assertNotNull(BitmapFont.get(BitmapFont.TINY));
		assertNotNull(BitmapFont.get(BitmapFont.DEFAULT));
		assertEquals("Gold", Localizer.getInstance().getString("player_money"));
		BitmapFont font = BitmapFont.get(BitmapFont.DEFAULT);
		font.render("Gold", 0);
		Image none = font.render("\u4e2d", 0);
		int[] rgb = new int[none.getWidth() * none.getHeight()];
		none.getRGB(rgb, 0, none.getWidth(), 0, 0, none.getWidth(), none.getHeight());
		// rgb >>> 24 keeps only the alpha byte, so every pixel of the rendered image must be fully
		// transparent.
		for (int i = 0; i < rgb.length; i++) {
			assertEquals(0, rgb[i] >>> 24);
		}
		// Reads the private field sfxPlayers of Platform by reflection and expects six entries.
		assertEquals(6, ((Hashtable)Game.field(Platform.getInstance(), "sfxPlayers")).size());
	}
}
