/*
 * Turns an int into a row of digit images taken from a font's pre-rendered digits, measures the
 * row, and paints it at a position with left, centred or right alignment. Values of zero or below
 * show a single 0. The y position is the top edge: digits are drawn bottom-aligned at y plus the
 * tallest digit's height.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class NumberDisplay {
	
	/// Fields
	private int x = 0;
	private int y = 0;
	private int align;
	private int width = 0;
	private int height = 0;
	private int spacing = 0;
	private Image[] digits = null; // Most significant digit first
	
	/**
	 * Default Constructor
	 */
	protected NumberDisplay() {
		this.align = Graphics.LEFT;
	}

	/**
	 * Initialization
	 * @param value
	 * @param fontID
	 */
	public NumberDisplay(int value, int fontID) {
		this(value, fontID, 0, 0, 0, Graphics.LEFT);
	}
	
	/**
	 * Initialization
	 * @param value
	 * @param fontID
	 * @param align
	 */
	public NumberDisplay(int value, int fontID, int align) {
		this(value, fontID, 0, 0, 0, align);
	}
	
	private NumberDisplay(int value, int fontID, int x, int y, int spacing, int align) {
		this();
		this.x = 0;
		this.y = 0;
		this.spacing = 0;
		this.align = align;
		
		// Ensure the viewport exists
		Viewport.getInstance();
		
		// Break into Digits
		int[] digitValues = null;
		int reducer = value;
		if(reducer <= 0) {
			digitValues = new int[1];
			digitValues[0] = 0;
		}
		else {
			Vector<Integer> reversedDigits = new Vector<Integer>();
			while(reducer > 0) {
				int result = (reducer % 10);
				reversedDigits.addElement(new Integer(result));
				// For positive values this equals reducer / 10, so 407 yields 7, 0, 4.
				reducer = (reducer - result) / 10;
			}
			// Unreduce Values
			digitValues = new int[reversedDigits.size()];
			for(int i = 0; i < reversedDigits.size(); i += 1) {
				digitValues[i] = reversedDigits.elementAt(i).intValue();
			}
		}
		
		// Build Digit Images
		this.digits = new Image[digitValues.length];
		for(int i = 0; i < this.digits.length; i += 1) {
			// Reading from the end restores the order, so 7, 0, 4 becomes 4, 0, 7.
			int digit = digitValues[(digitValues.length - 1) - i];
			this.digits[i] = BitmapFont.get(fontID).digit(digit);
		}
		
		// Width
		this.width = this.spacing * (this.digits.length - 1);
		for(int i = 0; i < this.digits.length; i += 1) {
			this.width += this.digits[i].getWidth();
			if(this.digits[i].getHeight() > this.height) {
				this.height = this.digits[i].getHeight();
			}
		}
	}
	
	public final void setPosition(int newX, int newY) {
		this.x = newX;
		this.y = newY;
	}
	
	public final int getX() {
		return this.x;
	}
	
	public  final int getY() {
		return this.y;
	}
	
	public final int getWidth() {
		return this.width;
	}
	
	public final int getHeight() {
		return this.height;
	}
	
	public final void paint(Graphics g) {
		// Bottom-Left Corner
		int writerX = this.x;
		int writerY = this.y + this.height;
		
		// Adjust Horizontal
		if(this.align == Graphics.HCENTER) {
			// align must equal HCENTER or RIGHT exactly to shift; any other value, including
			// combined anchors, draws left-aligned from x. A 24 pixel number centred at x 100
			// starts at 88.
			writerX -= this.width / 2;
		}
		else if(this.align == Graphics.RIGHT) {
			writerX -= this.width;
		}
		
		// Draw Number
		for(int i = 0; i < this.digits.length; i += 1) {
			g.drawImage(this.digits[i], writerX, writerY, Graphics.BOTTOM | Graphics.LEFT);
			writerX += this.digits[i].getWidth() + this.spacing;
		}
	}
}
