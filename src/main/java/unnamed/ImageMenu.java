/*
 * A ScrollMenu whose items are pairs of images, drawing the selected image for the cursor item and
 * the plain one for the rest, laid out in a row or a column.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class ImageMenu extends ScrollMenu {

	private Image background = null;
	private Vector selectedImages = new Vector();
	private boolean horizontal;
	
	public ImageMenu() {
		this(-1,0,Graphics.LEFT,true);
	}
	
	public ImageMenu(int anchor) {
		this(-1,0,anchor,true);
	}
	
	public ImageMenu(int visibleRows, int topRow, int anchor, boolean horizontal) {
		super(visibleRows, topRow, anchor);
		this.horizontal = horizontal;
	}
	
	/**
	 * The three vectors stay in step: the same position in values, selectedImages and items
	 * belongs to one entry.
	 */
	public final void addImageItem(int value, Image select, Image deselect) {
		this.values.addElement(new Integer(value));
		this.selectedImages.addElement(select);
		this.items.addElement(deselect);
	}
	
	protected final void drawItem(Graphics g, int id, int off) {
		// Wraps a row number into the item range, so -1 maps to the last item, while the on-screen
		// offset still uses id - off.
		int index = id;
		if(id < 0) {
			index += items.size();
		}
		if(index >= items.size()) {
			index = index % items.size();
		}
		Image item = this.index == index ? (Image) selectedImages.elementAt(index) : (Image) items.elementAt(index);
		if(horizontal) {
			g.drawImage(item, x + (item.getWidth() + 10) * (id - off), y, Graphics.TOP | anchor);
		}
		else {
			g.drawImage(item, x, y + (item.getHeight() + 2) * (id - off), Graphics.TOP | anchor);
		}
	}
	
	public final boolean moveCursor(int keys) {
		int pre = this.index;
		if(horizontal) {
			if((keys & GameCanvas.LEFT_PRESSED) != 0) {
				--this.index;
			}
			if((keys & GameCanvas.RIGHT_PRESSED) != 0) {
				++this.index;
			}
		}
		else {
			if((keys & GameCanvas.UP_PRESSED) != 0) {
				--this.index;
			}
			if((keys & GameCanvas.DOWN_PRESSED) != 0) {
				++this.index;
			}
		}
		
		// The cursor wraps both ways: with 2 items, RIGHT from 1 gives 2 % 2 = 0 and LEFT from 0
		// gives the last item. Items must be non-empty, or the modulo divides by zero.
		if(this.index < 0) {
			this.index = items.size()-1;
		}		
		this.index = this.index % items.size();
		
		if(this.index != pre) {
			Platform.getInstance().playSound("/cursor.wav");
		}
		return this.index != pre;
	}

	public final void draw(Graphics g) {
		int top = index - topRow;
		int end = top + visibleRows;
		
		// A visibleRows of -1, or one covering every item, draws all items from the first.
		if(visibleRows >= items.size() || visibleRows == -1) {
			top = 0;
			end = items.size();
		}
		
		for(int i = top; i < end; i++) {
			drawItem(g, i, top);
		}
	}
}
