/*
 * A vertical ScrollMenu of StoreItem rows 52 pixels apart, with a cursor that stops at both ends
 * instead of wrapping.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class ItemList extends ScrollMenu {
	
	private boolean movedUp = false;
	private boolean movedDown = false;
	
	public ItemList(int visibleRows, int index) {
		super(visibleRows, index);
	}
	
	public final void addItem(int value, StoreItem item) {
		items.addElement(item);
		this.values.addElement(new Integer(value));
	}
	
	public final void activate(int index) {
		((StoreItem) items.elementAt(index)).markOwned();
	}
	
	/**
	 * Selects the item at index and deselects the rest; an out-of-range index deselects them all.
	 */
	public final void select(int index) {
		for(int i = 0; i < items.size(); i++) {
			StoreItem item = (StoreItem) items.elementAt(i);
			if(i == index) {
				item.select();
			}
			else {
				item.deselect();
			}
		}
	}
	
	public final boolean moveCursor(int keys) {
		int prevIndex = index;
		// topRow is the cursor's row on screen: the first UP after moving down puts it at row 0,
		// and the first DOWN after moving up puts it at row 1, so the list scrolls around it.
		if((keys & GameCanvas.UP_PRESSED) != 0&&index>0) {
			--index;
			
			if(!movedUp) {
				movedDown = false;
				movedUp = true;
				topRow = 0;
			}
		}
		else if((keys & GameCanvas.DOWN_PRESSED) != 0&&index<items.size()-1) {
			++index;
			
			if(!movedDown) {
				movedDown = true;
				movedUp = false;
				topRow = 1;
			}
		}
		
		if(index != prevIndex) {
			Platform.getInstance().playSound("/cursor.wav");
		}
		return index != prevIndex;
	}
	
	protected final void drawItem(Graphics g, int id, int off) {
		int index = id;
		if(id < 0) {
			index += items.size();
		}
		if(index >= items.size()) {
			index = index % items.size();
		}
		StoreItem item = (StoreItem) items.elementAt(index);
		
		item.setPosition(x, y + (id - off) * 52);
		item.paint(g);
	}
	
	public final void draw(Graphics g) {
		// With index 3, topRow 1 and 3 visible rows, items 2, 3 and 4 are drawn at y, y+52 and
		// y+104, and the header is placed level with the cursor's row.
		int top = index - topRow;
		int end = top + visibleRows;
		
		int baseY = y + topRow * 52;
		
		for(int i = top; i < end; i++) {
			drawItem(g, i, top);
		}
		
		if(header != null) {
			g.drawImage(header, labelX, baseY, Graphics.TOP | Graphics.LEFT);
		}
	}
}
