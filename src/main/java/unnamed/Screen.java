package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A game screen. */
public class Screen {

// ================================================

	// screen type
	private int screenType;
	// active flag
	protected boolean active;
	// ready flag
	private boolean ready;

	// background image
	private Image background;

// ================================================

	/** Creates a new screen.
	 *	@param screenType to set */
	public Screen( int screenType ) {
		// The String cast picks the private constructor; its second argument is never stored.
		this( screenType, (String)null );
	}

	/** Creates a new screen with an associated cached image.
	 *	@param screenType to set
	 *	@param background to set */
	public Screen( int screenType, Image background ) {
		// Assigned after delegation, since the private constructor resets background to null.
		this( screenType, (String)null );

		// set background image
		this.background = background;
	}

	/** Creates a new screen.
	 *	@param screenType to set
	 *	@param background unused */
	private Screen( int screenType, String background ) {
		// save screen type
		this.screenType = screenType;
		// reset flag
		active = false;
		// reset ready flag
		ready = false;

		// no background by default
		this.background = null;
	}

// ================================================

	/** Called when pushing screen on stack. */
	public void onEnter() {
		// set flag on enter
		active = true;
	}

// ================================================

	/** Returns screen type. */
	public final int getType() {
		return screenType;
	}

	/** Returns true while active. */
	public final boolean isActive() {
		// onEnter sets this true. TitleScreen sets it back to false from its back key and from its
		// exit item.
		return active;
	}

// ================================================

	/** Called when ready for polling. */
	public void onShow() {

	}

// ================================================

	/** Called when a key is pressed.
	 *	@param key pressed */
	public void onKey( int key ) {

	}

// ================================================

	/** Called for state update.
	 *	@param elapsed time between two updates
	 *	@param buttons pressed at this frame
	 *	@param drag tracker  */
	public void onUpdate( long elapsed, int buttons, DragTracker drag ) {

	}

// ================================================

	/** Renders user interface.
	 *	@param graphics for drawing */
	public void onPaint( Graphics graphics ) {
		// reset colors
		graphics.setColor( 0xffffff );

		// draw background
		if (background != null)
			graphics.drawImage( background, 0, 0, Graphics.TOP | Graphics.LEFT );
		else
			graphics.fillRect( 0, 0,
				Viewport.getInstance().getWidth(),
				Viewport.getInstance().getHeight() );
	}

// ================================================

	/** Creates an uninitialized screen. */
	protected Screen() {

	}

}
