package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashLoadsEverythingThenShowsTitle() {
		Game.start();
		assertEquals(1.0f, ResourceLoader.getInstance().getProgress(), 0.0f);
		assertTrue(ResourceLoader.getInstance().isDone());
		assertNotNull(ResourceLoader.getInstance().getResource("/img/objects/obstacle_indicator.png"));
		assertNotNull(ResourceLoader.getInstance().getTextResource("/data/upgrades.json"));
		assertNotNull(BitmapFont.get(BitmapFont.TINY));
		assertEquals("Gold", Localizer.getInstance().getString("player_money"));
		assertEquals(1, Game.topType());
	}
}
