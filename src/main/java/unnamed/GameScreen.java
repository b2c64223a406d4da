package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/** The main game screen. */
public final class GameScreen extends Screen {

// ===============================================================

	// parallax background
	private ParallaxBackground parallax;
	// player's car
	private RaceScene player;
	// opponent car
	private EnemyRacer enemy;
	// next obstacle
	private ObstacleSpawner obstacle;
	// total distance
	private int scoreRoad;
	// last road marker
	private int mark;
	// last car proximity
	private boolean near;

// ===============================================================

	/** Creates a new game screen. */
	public GameScreen() {
		super( 3 );
	}

// ===============================================================

	/** Called when setting current screen. */
	public final void onEnter() {
		// Screen.onEnter marks the screen active before the race state is rebuilt.
		super.onEnter();

		// set parallax
		parallax = new ParallaxBackground();
		// reset player
		player = new RaceScene();
		// reset AI
		enemy = new EnemyRacer( player );
		// set obstacle
		obstacle = new ObstacleSpawner( player, enemy );
		// reset counters
		scoreRoad = 0;
		// Next distance marker. Each time distance passes it, mark times gear is added and the
		// marker moves 25 further, at most once per update. In gear 2, passing 50 adds 100 points.
		mark = 25;
		// The proximity bonus of 30 times gear is given once, when the player position moves past
		// the enemy. It is re-armed only after falling back level with or behind the enemy.
		near = false;

		// cache game music
		Platform.getInstance().loadMusic( "/game.mid" );
		Platform.getInstance().playMusic();
	}

// ===============================================================

	/** Called when a key is pressed.
	 *	@param key pressed */
	public final void onKey( int key ) {
		// BACK key?
		if (key == Viewport.getInstance().getLeftSoftKey()) {
			// play sound
			Platform.getInstance().playSound( "/cursor.wav" );

			// leave screen
			Vector params = new Vector();
			// The screen itself is passed as the message parameter.
			params.addElement( this );
			MessageHandler.getInstance().dispatch(
				4, params, false );
		}
	}

// =============================================================

	/** Returns true when track is finished. */
	public final boolean isGameOver() {
		// top ranking
		if ((int)player.getDistance() > 500)
			return true;
		// A distance of exactly 500 does not end the game; only distance beyond it does.
		return false;
	}

	/** Returns traveled distance. */
	public final int getDistance() {
		return (int)player.getDistance();
	}

	/** Returns road score. */
	public final int getScore() {
		return scoreRoad;
	}

	/** Adds score points.
	 *	@param points to add
	 *	@param elapsed since last update */
	private void addScore( int points, long elapsed ) {
		// add score
		scoreRoad += points;

		// show to player
		player.showPopup( points, elapsed );
	}

// =============================================================

	/** Called for logical update.
	 *	@param elapsed time between two updates
	 *	@param buttons pressed at this frame
	 *	@param drag tracker  */
	public final void onUpdate( long elapsed, int buttons, DragTracker drag ) {
		// The input checks below are else-chained. Fire wins over left, right and up, so
		// only one action runs per update.
		super.onUpdate( elapsed, buttons, drag );

		// update parallax
		parallax.scroll( elapsed );
		// update player
		player.advance( elapsed );
		// update opponent
		enemy.advance( elapsed );
		// update obstacles
		obstacle.update( elapsed );

		// set speed
		parallax.setScrollSpeed( player.getSpeed() );

// *** USER INPUT ****************************

		// nitrous?
		if ((buttons & GameCanvas.FIRE_PRESSED) != 0) {
			// try nitrous
			if (player.tryActivateNitrous()) {
				// add score by gears
				addScore( 15*player.getGear(), elapsed );

				// count reward
				RewardSlots.getInstance().addProgress( 3, 1 );

				// play sound
				Platform.getInstance().playSound( "/gear_perfect.wav" );
			}
		}
		// shift down?
		else if ((buttons & GameCanvas.LEFT_PRESSED) != 0) {
			// lower gear
			player.shiftDown();
		} else if ((buttons & GameCanvas.RIGHT_PRESSED) != 0) {
			// switch to next gear
			int good = player.shiftGear();

			// handle feedback
			if (good == 3) {
				// add score by gears
				addScore( 10*player.getGear(), elapsed );

				// play sound
				Platform.getInstance().playSound( "/gear_perfect.wav" );
			}
		} else if ((buttons & GameCanvas.UP_PRESSED) != 0) {
			// try jump
			if (player.startJump()) {
				// count reward
				RewardSlots.getInstance().addProgress( 2, 1 );

				// play sound
				Platform.getInstance().playSound( "/jump.wav" );

				// calculate jump score
				int dist = obstacle.getNearestRockX();
				// Gap from the car's front edge to the nearest rock. Gaps of 48 or less count as
				// perfect, including negative ones. For example, rock 300, position 200 and width
				// 60 give 40.
				dist -= player.getX();
				dist -= player.getWidth();

				// perfect timing?
				if (dist <= 48) {
					// add score by gears
					addScore( 20*player.getGear(), elapsed );

					// count reward
					RewardSlots.getInstance().addProgress( 1, 1 );
				}
			}
		}

// *** EVALUATE TRAVELED DISTANCE *************

		// update score
		if (player.getDistance() > mark) {
			// add score by distance
			addScore( mark*player.getGear(), elapsed );

			// update road marker
			mark += 25;
		}

// *** EVALUATE PROXIMITY *********************

		// near by?
		if ((near == false) && (player.getX() > enemy.getX())){
			// add score by proximity
			addScore( 30*player.getGear(), elapsed );

			// set flag
			near = true;
		} else if (near && (player.getX() <= enemy.getX())) {
			// reset flag
			near = false;
		}

// *** EVALUATE TRACK STATE *******************

		// has track ended?
		if (player.isFinished() || enemy.isFinished()) {
			// screen parameters
			Vector params = null;

			// play sound
			Platform.getInstance().playSound( "/blocked.wav" );

			// score road for reward
			RewardSlots.getInstance().addProgress(
				0, (int)player.getDistance() );

			// advance all timed rewards
			RewardSlots.getInstance().applyTimed();

			// store score
			RewardSlots.getInstance().saveSlots();

			// go to next screen
			params = new Vector();
			// Runs on every update while player or enemy reports finished, after the rewards have
			// been stored.
			params.addElement( this );
			MessageHandler.getInstance().dispatch(
				5, params, false );
		}
	}

// =============================================================

	/** Renders the screen
	 *	@param graphics for drawing */
	public final void onPaint( Graphics graphics ) {
		// The player is drawn last so it covers obstacles and the opponent.
		super.onPaint( graphics );

		// draw parallax background
		parallax.render( graphics );

		// draw obstacle
		obstacle.render( graphics );
		// draw AI state
		enemy.render( graphics );

		// draw player
		player.render( graphics );
	}

}
