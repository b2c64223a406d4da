/*
 * Checks cursor movement for ScrollMenu and its ImageMenu, ItemList and MenuList subclasses, each
 * filled directly with dummy items. The values 1 to n let currentValue() show the cursor position.
 * The first test expects wrapping menus that ignore the other axis; the second expects lists that
 * stop at their ends and scroll through topRow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuCursorTest {

	/**
	 * These are key bit masks like those GameView reports, and moveCursor takes them.
	 */
	static final int UP = 0x02, DOWN = 0x40, LEFT = 0x04, RIGHT = 0x20;

	/**
	 * Adds count placeholder items with values 1 to count, so value k means the cursor is on item
	 * k.
	 */
	static ScrollMenu fill(ScrollMenu menu, int count) {
		for (int i = 0; i < count; i++) {
			menu.items.addElement(new Object());
			menu.values.addElement(Integer.valueOf(i + 1));
		}
		return menu;
	}

	@Test
	public void scrollAndImageMenusWrapAround() {
		ScrollMenu menu = fill(new ScrollMenu(), 4);
		// UP from the first item wraps to the last, and DOWN wraps back. moveCursor returns
		// whether the cursor moved.
		assertTrue(menu.moveCursor(UP));
		assertEquals(4, menu.currentValue());
		assertTrue(menu.moveCursor(DOWN));
		assertEquals(1, menu.currentValue());
		// UP and DOWN together cancel out: no move, and false.
		assertFalse(menu.moveCursor(UP | DOWN));
		assertEquals(1, menu.currentValue());

		// ImageMenu(4) moves sideways: DOWN is ignored, and LEFT and RIGHT wrap.
		ScrollMenu across = fill(new ImageMenu(4), 3);
		assertFalse(across.moveCursor(DOWN));
		assertTrue(across.moveCursor(LEFT));
		assertEquals(3, across.currentValue());
		assertTrue(across.moveCursor(RIGHT));
		assertEquals(1, across.currentValue());

		// This ImageMenu is vertical: RIGHT is ignored and UP wraps.
		ScrollMenu down = fill(new ImageMenu(-1, 0, 4, false), 4);
		assertFalse(down.moveCursor(RIGHT));
		assertTrue(down.moveCursor(UP));
		assertEquals(4, down.currentValue());
	}

	@Test
	public void listsStopAtTheEndsAndKeepTheCursorRow() {
		ScrollMenu[] lists = { fill(new ItemList(2, 0), 3), fill(new MenuList(2, 0), 3) };
		for (int i = 0; i < lists.length; i++) {
			ScrollMenu list = lists[i];
			// Lists refuse UP on the first item and DOWN on the last, returning false.
			assertFalse(list.moveCursor(UP));
			assertTrue(list.moveCursor(DOWN));
			// The first DOWN already moves topRow to 1. Moving back UP to value 2 brings topRow
			// back to 0.
			assertEquals(1, list.topRow);
			assertTrue(list.moveCursor(DOWN));
			assertFalse(list.moveCursor(DOWN));
			assertEquals(3, list.currentValue());
			assertTrue(list.moveCursor(UP));
			assertEquals(0, list.topRow);
			assertEquals(2, list.currentValue());
		}
	}
}
