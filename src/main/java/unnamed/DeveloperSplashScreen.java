/*
 * A loading screen that shows a logo, queues every shared asset, then loads them one step per
 * update while drawing a progress bar. The first onPaint draws the background and logo and sets
 * started. Until that happens, onUpdate neither counts time nor loads anything. Once the loader
 * reports it is done and at least 2000 ms have passed since started was set, onUpdate dispatches
 * message 1. Each paint redraws only the progress bar, using the loader's getProgress value scaled
 * to the screen width.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DeveloperSplashScreen extends Screen
{
	/**
	 * Fetched in the constructor, before onShow queues any assets.
	 */
	private Image developerLogo;

	/**
	 * Milliseconds counted from the first update after started is set, covering both loading time
	 * and any wait after it.
	 */
	private long elapsedTime;

	/**
	 * Set by the first onPaint. It holds loading back until the logo has been drawn once, and it
	 * stops later paints from redrawing the logo.
	 */
	private boolean started;

	public DeveloperSplashScreen()
	{
		super(0);

		started = false;

		developerLogo = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/developer.png");
	}

	/**
	 * The queue calls below only register work. onUpdate carries out that work through step()
	 * until isDone(), and start() is called only after the last item has been queued.
	 */
	public final void onShow()
	{
		super.onShow();

		ResourceLoader.getInstance().queueLanguage(Language.ENGLISH);
		ResourceLoader.getInstance().queueSave();
		ResourceLoader.getInstance().queueText("/data/enemy.json");
		ResourceLoader.getInstance().queueText("/data/player.json");
		ResourceLoader.getInstance().queueText("/data/upgrades.json");
		ResourceLoader.getInstance().queueFont(BitmapFont.TITLE);
		ResourceLoader.getInstance().queueFont(BitmapFont.TINY);
		ResourceLoader.getInstance().queueFont(BitmapFont.DEFAULT);
		ResourceLoader.getInstance().queueDigits(BitmapFont.TITLE);
		ResourceLoader.getInstance().queueDigits(BitmapFont.TINY);
		ResourceLoader.getInstance().queueSound("/cursor.wav");
		ResourceLoader.getInstance().queueSound("/select.wav");
		ResourceLoader.getInstance().queueSound("/blocked.wav");
		ResourceLoader.getInstance().queueSound("/buy.wav");
		ResourceLoader.getInstance().queueSound("/jump.wav");
		ResourceLoader.getInstance().queueSound("/gear_perfect.wav");
		ResourceLoader.getInstance().queueImage("/img/backgrounds/title.png");
		ResourceLoader.getInstance().queueImage("/img/backgrounds/menu.png");
		ResourceLoader.getInstance().queueImage("/img/backgrounds/forest.png");
		ResourceLoader.getInstance().queueImage("/img/backgrounds/forest_reversed.png");
		ResourceLoader.getInstance().queueDefaults();
		ResourceLoader.getInstance().queueImage("/img/interfaces/logo.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/menu_cursor.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/version.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/menu_board.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/play_label_off.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/about_label_off.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/help_label_off.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/exit_label_off.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/sound_label_off.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/player_label_off.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/trophy_label_off.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/store_label_off.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/quest_label_off.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/back_label_off.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/retry_label_off.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/menu_label_off.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/play_label_on.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/about_label_on.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/help_label_on.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/exit_label_on.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/sound_label_on.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/player_label_on.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/trophy_label_on.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/store_label_on.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/quest_label_on.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/back_label_on.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/retry_label_on.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/menu_label_on.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/next_label_on.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/rider.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/store_item_0.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/store_item_1.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/store_item_2.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/store_item_3.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/store_item_4.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/store_item_5.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/store_item_cursor.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/store_item_bg.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/meter_board.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/needle.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/nos_bar.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/rank_board.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/rank_player.png");
		ResourceLoader.getInstance().queueImage("/img/interfaces/rank_enemy.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_normal_0.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_normal_1.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_normal_2.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_normal_3.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_angel_0.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_angel_1.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_angel_2.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_angel_3.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_gatotkaca_0.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_gatotkaca_1.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_gatotkaca_2.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_gatotkaca_3.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_iron_0.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_iron_1.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_iron_2.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_iron_3.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_knight_0.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_knight_1.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_knight_2.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_knight_3.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_monster_0.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_monster_1.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_monster_2.png");
		ResourceLoader.getInstance().queueImage("/img/characters/rider_monster_3.png");
		ResourceLoader.getInstance().queueImage("/img/characters/enemy_normal_0.png");
		ResourceLoader.getInstance().queueImage("/img/characters/enemy_normal_1.png");
		ResourceLoader.getInstance().queueImage("/img/characters/enemy_normal_2.png");
		ResourceLoader.getInstance().queueImage("/img/characters/enemy_normal_3.png");
		ResourceLoader.getInstance().queueImage("/img/objects/bumped_0.png");
		ResourceLoader.getInstance().queueImage("/img/objects/bumped_1.png");
		ResourceLoader.getInstance().queueImage("/img/objects/gear_green.png");
		ResourceLoader.getInstance().queueImage("/img/objects/gear_red.png");
		ResourceLoader.getInstance().queueImage("/img/objects/gear_yellow.png");
		ResourceLoader.getInstance().queueImage("/img/objects/rock.png");
		ResourceLoader.getInstance().queueImage("/img/objects/obstacle_indicator.png");
		// Must follow every queue call, since all loading is done after this point through step().
		ResourceLoader.getInstance().start();
	}

	public final void onUpdate(long deltaTime, int inputMask, DragTracker dragTracker)
	{
		super.onUpdate(deltaTime, inputMask, dragTracker);

		// Before the first paint no time is counted and no loading step runs.
		if (!started)
		{
			return;
		}

		elapsedTime += deltaTime;

		// Each update either runs one loading step or checks whether it can move on, never both.
		// The completion reached by a final step() is therefore acted on at the next update.
		if (ResourceLoader.getInstance().isDone())
		{
			// Holds the logo for a minimum time. If loading ends at 1500 ms, the dispatch waits
			// until elapsedTime reaches 2000. If loading takes 3500 ms, the dispatch happens on
			// the first update after isDone. It then repeats on every later update for as long as
			// this screen keeps getting updates.
			if (elapsedTime >= 2000L)
			{
				MessageHandler.getInstance().dispatch(1, null, true);
			}
		}
		else
		{
			ResourceLoader.getInstance().step();
		}
	}

	public final void onPaint(Graphics g)
	{
		// Only the first paint draws the background and logo; later paints draw nothing but the
		// bar.
		if (!started)
		{
			super.onPaint(g);

			// Centred horizontally and 20 px above the vertical centre, which leaves room for the
			// bar near the bottom edge.
			g.drawImage(developerLogo,
				(Viewport.getInstance().getWidth() / 2),
				(Viewport.getInstance().getHeight() / 2) - 20,
				Graphics.HCENTER | Graphics.VCENTER);

			started = true;
		}

		g.setColor(0xf5b327);

		// This leaves a 12 px margin on each side. On a 240 px wide screen barWidth is 216, so a
		// progress of 0.5 gives a 108 px bar starting at x = 12. The bar is 12 px tall and its
		// bottom edge sits 12 px above the bottom of the screen.
		final float barWidth = Viewport.getInstance().getWidth() - 24;

		g.fillRect(12, Viewport.getInstance().getHeight() - 24,
			(int)(ResourceLoader.getInstance().getProgress() * barWidth), 12);
	}
}
