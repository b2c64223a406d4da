package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/** The main menu screen. */
public final class MenuScreen extends Screen {

// ===============================================================

	/** Redraw needed */
	private boolean dirty;
	/** Label spacing */
	private int spacing;
	/** Board image */
	private Image boardImage;
	/** Rider image */
	private Image riderImage;
	/** Player label image */
	private Image playerLabel;
	/** Trophy label image */
	private Image trophyLabel;
	/** Store label image */
	private Image storeLabel;
	/** Quest label image */
	private Image questLabel;
	/** Back label image */
	private Image backLabel;
	/** Play label image */
	private Image playLabel;
	/** Status label image */
	private Image statusText;
	/** Money image */
	private Image moneyText;
	/** Money value image */
	private Image moneyValue;
	/** Distance image */
	private Image distanceText;
	/** Distance value image */
	private Image distanceValue;
	/** Quest text image */
	private Image questText;
	/** Quest value image */
	private Image questValue;

// ===============================================================

	/** Creates a new menu screen. */
	public MenuScreen() {
		// Type 8. The background and sprites come only from the loader cache, so they must be
		// loaded beforehand. A null background makes Screen fill the view with white instead.
		super( 8, (Image)ResourceLoader.getInstance().getResource( "/img/backgrounds/menu.png" ) );

		// default spacing
		spacing = 8;

		// load sprites
		boardImage = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/menu_board.png" );
		riderImage = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/rider.png" );
		// load menu labels
		playerLabel = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/player_label_on.png" );
		trophyLabel = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/trophy_label_off.png" );
		storeLabel = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/store_label_off.png" );
		questLabel = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/quest_label_off.png" );
		backLabel = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/back_label_on.png" );
		playLabel = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/play_label_off.png" );

		// create text labels
		statusText = BitmapFont.get(BitmapFont.TITLE).render(
			Localizer.getInstance().getString( "player_status" ),
			0 );
		// The title font renders the heading; the default font renders the rows and their values.
		moneyText = BitmapFont.get(BitmapFont.DEFAULT).render(
			Localizer.getInstance().getString( "player_money" ),
			0 );
		distanceText = BitmapFont.get(BitmapFont.DEFAULT).render(
			Localizer.getInstance().getString( "player_distance" ),
			0 );
		questText = BitmapFont.get(BitmapFont.DEFAULT).render(
			Localizer.getInstance().getString( "player_quest" ),
			0 );
	}

// ===============================================================

	/** Called when setting main screen. */
	public final void onShow() {
		super.onShow();

		// set money text
		int value = SaveData.getInstance().getGold();
		// Value images are rebuilt on every show so the saved totals stay current. For example,
		// gold 120 renders "120 G".
		moneyValue = BitmapFont.get(BitmapFont.DEFAULT).render(
			String.valueOf( value + " G" ), 0 );

		// set distance text
		value = SaveData.getInstance().getDistance();
		distanceValue = BitmapFont.get(BitmapFont.DEFAULT).render(
			String.valueOf( value + " m" ), 0 );

		// quest text
		value = SaveData.getInstance().getQuests();
		questValue = BitmapFont.get(BitmapFont.DEFAULT).render(
			String.valueOf( value ), 0 );

		// must redraw
		dirty = true;

		// cache menu music
		Platform.getInstance().loadMusic( "/main.mid" );
		Platform.getInstance().playMusic();
	}

// ===============================================================

	/** Called when a key is pressed.
	 *	@param key pressed */
	public final void onKey( int key ) {
		// SELECT key?
		if (key == Viewport.getInstance().getRightSoftKey()) {
			// play sound
			Platform.getInstance().playSound( "/select.wav" );

			// end menu
			MessageHandler.getInstance().dispatch( 3,
				null, false );
		}
		// BACK key?
		else if (key == Viewport.getInstance().getLeftSoftKey()) {
			// play sound
			Platform.getInstance().playSound( "/cursor.wav" );

			// exit menu
			MessageHandler.getInstance().dispatch(
				1, null, true );
		}
	}

// ===============================================================

	/** Called for logical update.
	 *	@param elapsed time between two updates
	 *	@param buttons pressed at this frame
	 *	@param drag tracker  */
	public final void onUpdate( long elapsed, int buttons, DragTracker drag ) {
		// Right is checked first, so with both right and left pressed only message 9 is sent.
		super.onUpdate( elapsed, buttons, drag );

		// fire pressed?
		if ((buttons & GameCanvas.RIGHT_PRESSED) != 0) {
			// play sound
			Platform.getInstance().playSound( "/select.wav" );

			// switch screen
			MessageHandler.getInstance().dispatch( 9,
				null, false );
		} else if ((buttons & GameCanvas.LEFT_PRESSED) != 0) {
			// play sound
			Platform.getInstance().playSound( "/select.wav" );

			// switch screen
			MessageHandler.getInstance().dispatch( 11,
				null, false );
		}
	}

// ===============================================================

	/** Renders user interface.
	 *	@param graphics for drawing */
	public final void onPaint( Graphics graphics ) {
		// don't draw while not in foreground
		if (!dirty)
			return;

		// Reached once per onShow, or again after dirty is set. The background is repainted first
		// so earlier labels are covered.
		super.onPaint( graphics );

		// draw player label
		graphics.drawImage( playerLabel, spacing - 2 , 46, Graphics.BOTTOM | Graphics.LEFT );
		// Tabs step by playerLabel's width plus spacing, so all four are expected to share that
		// width. Spacing 8 and width 40 place them at 6, 54, 102 and 150.
		graphics.drawImage( trophyLabel, (spacing - 2) + playerLabel.getWidth() + spacing, 46, Graphics.BOTTOM | Graphics.LEFT );
		graphics.drawImage( storeLabel, (spacing - 2) + 2 * (playerLabel.getWidth() + spacing), 46, Graphics.BOTTOM | Graphics.LEFT );
		graphics.drawImage( questLabel, (spacing - 2) + 3 * (playerLabel.getWidth() + spacing), 46, Graphics.BOTTOM | Graphics.LEFT );

		// draw board
		graphics.drawImage( boardImage, spacing - 2, 195, Graphics.BOTTOM | Graphics.LEFT );
		// draw rider sprite
		graphics.drawImage( riderImage, 25 , 175, Graphics.BOTTOM | Graphics.LEFT );

		// draw menu labels
		graphics.drawImage( backLabel, spacing - 2, Viewport.getInstance().getHeight() - 8, Graphics.BOTTOM | Graphics.LEFT );
		// Right-anchored to the viewport edge, 4 pixels above the bottom; the back label sits 8
		// above it.
		graphics.drawImage( playLabel, Viewport.getInstance().getWidth() - spacing - 4, Viewport.getInstance().getHeight() - 4, Graphics.BOTTOM | Graphics.RIGHT );

		// text column
		int x = 25 + riderImage.getWidth() + 7;
		// draw status
		graphics.drawImage( statusText, x, 70, Graphics.TOP | Graphics.LEFT );
		// Rows are 25 pixels apart and line up with the value rows drawn below.
		graphics.drawImage( moneyText, x, 105, Graphics.TOP | Graphics.LEFT );
		graphics.drawImage( distanceText, x, 130, Graphics.TOP | Graphics.LEFT );
		graphics.drawImage( questText, x, 155, Graphics.TOP | Graphics.LEFT );

		// Values sit 100 pixels right of the labels. A rider 60 pixels wide gives a text column at
		// 92 and values at 192.
		x +=100;
		graphics.drawImage( moneyValue, x, 105, Graphics.TOP | Graphics.LEFT );
		graphics.drawImage( distanceValue, x, 130, Graphics.TOP | Graphics.LEFT );
		graphics.drawImage( questValue, x, 155, Graphics.TOP | Graphics.LEFT );
		// clear
		dirty = false;
	}

}
