package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/** The main title screen. */
public final class TitleScreen extends Screen {

// ===============================================================

	/** Redraw needed */
	private boolean dirty;

	/** Main menu */
	private ImageMenu menu;

	/** Soundtab image on */
	private Image soundOnImage;

	/** Soundtab image off */
	private Image soundOffImage;

	/** Version image */
	private Image versionImage;

// ===============================================================

	/** Creates a new title screen. */
	public TitleScreen() {
		// Type 1. The background and every label image come only from the loader cache.
		super( 1, (Image)ResourceLoader.getInstance().getResource( "/img/backgrounds/title.png" ) );
		// load version info
		versionImage = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/version.png" );

		// create main menu
		menu = new ImageMenu( -1, 0, Graphics.LEFT, false );

		// set menu position
		menu.setPosition( 16, 8 );

		// load soundtab images
		soundOnImage = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/sound_label_on.png" );
		soundOffImage = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/sound_label_off.png" );

		// add all items
		Image itemOn;
		Image itemOff;

		// start game
		itemOn = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/play_label_on.png" );
		// Item values 1 to 4 are added in this order and are exactly the cases handled in
		// onUpdate.
		itemOff = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/play_label_off.png" );

		// add menu items
		menu.addImageItem( 1, itemOn, itemOff );

		// about menu
		itemOn = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/about_label_on.png" );
		itemOff = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/about_label_off.png" );

		// add menu items
		menu.addImageItem( 2, itemOn, itemOff );

		// help menu
		itemOn = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/help_label_on.png" );
		itemOff = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/help_label_off.png" );

		// add menu items
		menu.addImageItem( 3, itemOn, itemOff );

		// exit game
		itemOn = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/exit_label_on.png" );
		itemOff = (Image)ResourceLoader.getInstance().getResource( "/img/interfaces/exit_label_off.png" );

		// add menu items
		menu.addImageItem( 4, itemOn, itemOff );

	}

// ===============================================================

	/** Called when setting main screen. */
	public final void onShow() {
		// must redraw
		dirty = true;

		// cache main menu music
		Platform.getInstance().loadMusic( "/main.mid" );
		// Only dirty is set here; the menu cursor is kept across shows.
		Platform.getInstance().playMusic();
	}

// ===============================================================

	/** Called when a key is pressed.
	 *	@param key pressed */
	public final void onKey( int key ) {
		// handle back key
		if (key == Viewport.getInstance().getLeftSoftKey()) {
			// play sound
			Platform.getInstance().playSound( "/cursor.wav" );

			// exit game
			active = false;
		} else if (key == Viewport.getInstance().getRightSoftKey()) {
			// toggle sound on / off
			Platform.getInstance().setEnabled( !Platform.getInstance().isEnabled() );
			// must redraw
			dirty = true;
		}
	}

// ===============================================================

	/** Called for state update.
	 *	@param elapsed time between two updates
	 *	@param buttons pressed at this frame
	 *	@param drag tracker  */
	public final void onUpdate( long elapsed, int buttons, DragTracker drag ) {
		// Movement and selection read the same buttons value. The cursor moves first, so a
		// selection in the same update picks the item after the move.
		super.onUpdate( elapsed, buttons, drag );

		// update menu state?
		if (menu.moveCursor( buttons ))
			dirty = true;

		// handle selection
		if ((buttons & GameCanvas.FIRE_PRESSED) != 0) {
			// play sound
			Platform.getInstance().playSound( "/select.wav" );

			// choose selected item
			int selected = menu.currentValue();

			// play selected menu
			switch (selected) {
				// Each case dispatches its own message: 8 for start, 6 for about and 7 for help.
				case 1:
					// start
					MessageHandler.getInstance().dispatch( 8,
						null, false );
					break;

				case 2:
					// about
					MessageHandler.getInstance().dispatch( 6,
						null, false );
					break;

				case 3:
					// help
					MessageHandler.getInstance().dispatch( 7,
						null, false );
					break;

				// Same effect as the back key: active is cleared.
				case 4:
					// exit game
					active = false;
					// dirty is set after any selection, even when no message was sent.
					break;
			}

			// must redraw
			dirty = true;
		}
	}

// ===============================================================

	/** Renders user interface.
	 *	@param graphics for drawing */
	public final void onPaint( Graphics graphics ) {
		// no draw if not in foreground
		if (!dirty)
			return;

		// Runs only while dirty, so the whole screen is redrawn once per change. The off image is
		// drawn while sound is enabled, and the on image while it is disabled.
		super.onPaint( graphics );

		// draw version
		graphics.drawImage( versionImage, 12, Viewport.getInstance().getHeight() - 8,
			Graphics.BOTTOM | Graphics.LEFT );

		// draw menu canvas
		menu.draw( graphics );

		// draw sound toggle label
		if( Platform.getInstance().isEnabled() )
			graphics.drawImage( soundOffImage, Viewport.getInstance().getWidth() - 7, Viewport.getInstance().getHeight() - 7, Graphics.BOTTOM | Graphics.RIGHT );
		else graphics.drawImage( soundOnImage, Viewport.getInstance().getWidth() - 7, Viewport.getInstance().getHeight() - 7, Graphics.BOTTOM | Graphics.RIGHT );

		// clear
		dirty = false;
	}

}
