package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/** A scrollable menu. */
public class ScrollMenu {

// ==============================================================

	// current cursor index
	protected int index;
	// visible items
	protected int visibleRows;
	// top row
	protected int topRow;
	// origin
	protected int x, y;
	// label x
	protected int labelX;
	// alignment to origin
	protected int anchor;
	// menu items
	protected Vector items;
	// menu values
	protected Vector values;
	// menu header
	protected Image header;

// ==============================================================

	/** Creates a new menu. */
	public ScrollMenu() {
		// Goes through the private constructor, which ignores its argument, so a default menu gets
		// visibleRows -1, topRow 0 and anchor LEFT.
		this( 4 );
	}

	/** Creates a new menu
	 *	@param visibleRows number of visible rows (unused) */
	private ScrollMenu( int visibleRows ) {
		// A visibleRows of -1 makes draw() take its draw-all branch, which lists every item from
		// index 0.
		this( -1, 0, Graphics.LEFT );
	}

	/** Creates a new menu
	 *	@param visibleRows number of visible rows
	 *	@param topRow to draw from */
	public ScrollMenu( int visibleRows, int topRow ) {
		this( visibleRows, topRow, Graphics.LEFT );
	}

	/** Creates a new menu
	 *	@param visibleRows number of visible rows
	 *	@param topRow to draw from
	 *	@param anchor to use */
	public ScrollMenu( int visibleRows, int topRow, int anchor ) {
		this.visibleRows = visibleRows;
		this.topRow = topRow;
		this.anchor = anchor;
		x = 0;
		y = 0;
		index = 0;
		items = new Vector();
		values = new Vector();
		header = null;
	}

// ==============================================================

	/** Returns current item's image. */
	private Image currentImage() {
		return (Image)items.elementAt( index );
	}

	/** Returns current item's value. */
	public final int currentValue() {
		return ((Integer)values.elementAt( index )).intValue();
	}

	/** Sets drawing position
	 *	@param x coordinate
	 *	@param y coordinate */
	public final void setPosition( int x, int y ) {
		this.x = x;
		this.y = y;
	}

	/** Sets menu header
	 *	@param header to draw
	 *	@param x coordinate (unused) */
	public final void setHeader( Image header, int x ) {
		// The header is always placed at x 23; the x argument has no effect.
		labelX = 23;
		this.header = header;
	}

// ==============================================================

	/** Moves cursor
	 *	@param keys pressed at this frame */
	public boolean moveCursor( int keys ) {
		// Up moves up and down moves down. With both keys set they cancel and the cursor
		// stays put.
		int oldIndex = index;

		// move up or down
		if ((keys & GameCanvas.UP_PRESSED) != 0)
			index--;
		if ((keys & GameCanvas.DOWN_PRESSED) != 0)
			index++;

		// wrap ends
		if (index < 0)
			index = items.size() - 1;
		// Wraps in both directions: with 4 items, -1 becomes 3 above and 4 becomes 0 here. Needs
		// at least one item, since the modulo divides by the item count.
		index = index % items.size();

		// play sound
		if (index != oldIndex)
			Platform.getInstance().playSound( "/cursor.wav" );

		// movement?
		if (index != oldIndex)
			return true;
		// True only when the cursor actually changed, the same case that played the sound.
		return false;
	}

///////////////////////////////////////////////////////////////

	/** Draws one item
	 *	@param g graphics
	 *	@param row to draw
	 *	@param firstRow to draw from */
	protected void drawItem( Graphics g, int row, int firstRow ) {
		int n;
		Image im;

// *** DRAW ITEM *******************************

		// item index
		n = row;
		// Rows outside the list map back onto it: with 4 items, row -1 draws item 3 and row 5
		// draws item 1. Rows are spaced by the item height plus 2 pixels, counted from firstRow.
		if (n < 0) n += items.size();
		if (n >= items.size()) n = n % items.size();

		// item image
		im = (Image)items.elementAt( n );

		// draw relative to first row
		g.drawImage( im, x, y + (im.getHeight() + 2)*(row - firstRow),
			anchor | Graphics.TOP );
	}

///////////////////////////////////////////////////////////////

	/** Draws the item
	 *	@param g graphics */
	public void draw( Graphics g ) {
		// Local y shadows the field. this.y is the origin, and the local is the vertical center of
		// the cursor row, where the header is drawn. All rows are taken to be as tall as the
		// current item.
		int i, n, y;

// *** VISIBLE RANGE ****************************

		// first item
		i = index - topRow;
		// The window starts topRow rows above the cursor, so the cursor keeps the same screen row.
		// For example, index 5, topRow 1 and visibleRows 3 draw rows 4 to 6.
		n = i + visibleRows;

		// vertical origin
		y = this.y + (currentImage().getHeight() + 2)*topRow +
			(currentImage().getHeight()/2);

		// fixed cursor?
		if ((visibleRows >= items.size()) || (visibleRows == -1)) {
			// draw all items
			i = 0; n = items.size();

			// calculate new origin
			y = this.y + (currentImage().getHeight() + 2)*index +
				(currentImage().getHeight()/2);
		}

// *** DRAW MENU HEADER ************************

		// header
		if (header != null)
			g.drawImage( header, labelX, y, Graphics.VCENTER | Graphics.LEFT );

// *** DRAW MENU ITEMS *************************

		// all items
		for (int row = i; row < n; row++)
			drawItem( g, row, i );
	}

}
