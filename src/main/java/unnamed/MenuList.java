package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * A vertical scrollable list menu built on {@link ScrollMenu}, with items
 * spaced 52 pixels apart.
 */
public final class MenuList extends ScrollMenu
{
    /** Whether the last cursor move went up. */
    private boolean movedUp;
    /** Whether the last cursor move went down. */
    private boolean movedDown;

    /**
     * Creates an empty menu list.
     *
     * @param visibleRows unused
     * @param topRow      unused
     */
    public MenuList(int visibleRows, int topRow)
    {
        super(2, 0);
        movedUp = false;
        movedDown = false;
    }

    /**
     * Adds an item card with the given value.
     *
     * @param row  the value stored with the item
     * @param item the {@link ItemCard} to display
     */
    public final void addItem(int row, ItemCard item)
    {
        // items and values are parallel: entry i of one belongs to entry i of the other. Both must
        // change together.
        items.addElement(item);
        values.addElement(new Integer(row));
    }

    /** Removes all items from the menu. */
    public final void clearItems()
    {
        items.removeAllElements();
        values.removeAllElements();
    }

    /**
     * Moves the cursor based on key scancodes.
     *
     * @param keys bitmask of pressed keys
     * @return {@code true} if the cursor index changed
     */
    public final boolean moveCursor(int keys)
    {
        int before = index;

        // Up wins when both bits are set. The cursor stops at either end and does not wrap.
        if ((keys & GameCanvas.UP_PRESSED) != 0 && index > 0)
        {
            --index;
            // A change of direction moves the cursor's on-screen row: to row 0 when going up, row
            // 1 when going down. Repeats in the same direction keep the row.
            if (!movedUp) { movedDown = false; movedUp = true; topRow = 0; }
        }
        else if ((keys & GameCanvas.DOWN_PRESSED) != 0 && index < items.size() - 1)
        {
            ++index;
            if (!movedDown) { movedDown = true; movedUp = false; topRow = 1; }
        }

        // The sound plays only when the cursor actually moved.
        if (index != before)
            Platform.getInstance().playSound("/cursor.wav");

        return index != before;
    }

    /**
     * Draws one item at its scroll offset, wrapping the index around the list.
     *
     * @param g       the graphics context
     * @param rowOffset the virtual row to render
     * @param scrollTop the index of the top visible row
     */
    protected final void drawItem(Graphics g, int rowOffset, int scrollTop)
    {
        int i = rowOffset;
        // Wraps past either end. With 5 items, -1 maps to 4 and 7 maps to 2. Negatives wrap only
        // once, so offsets must be at least -size. The list must not be empty.
        if (rowOffset < 0) i += items.size();
        if (i >= items.size()) i %= items.size();

        ItemCard item = (ItemCard)items.elementAt(i);
        // Rows are 52 px apart, counted from the first visible row.
        item.setPosition(x, y + (rowOffset - scrollTop) * 52);
        item.draw(g);
    }

    /**
     * Draws the visible portion of the menu.
     *
     * @param g graphics context
     */
    public final void draw(Graphics g)
    {
        // Keeps the cursor item on row topRow. Example: index 3, topRow 1 draws items from 2
        // onward. The header goes on the cursor's row, drawn last so it lies on top.
        int start  = index - topRow;
        int end    = start + visibleRows;
        int headerY = y + 52 * topRow;
        for (int i = start; i < end; i++) drawItem(g, i, start);
        if (header != null) g.drawImage(header, labelX, headerY, Graphics.LEFT | Graphics.TOP);
    }
}
