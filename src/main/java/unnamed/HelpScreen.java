/*
 * A ten-page help viewer. Every page's title, description and note images are rendered from
 * localized strings in the constructor, and page selects which set is drawn. Left and right input
 * or the soft keys move between pages. Fire, or back on the first page, plays a sound and sets
 * active to false. Painting happens only when dirty is set, and the background and soft key labels
 * are drawn only on the first paint after onShow.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class HelpScreen extends Screen
{
	private Image backLabel,
		nextLabel,
		boardImage;

	/**
	 * Kept within 0 to 9 by the checks in onKey and onUpdate, since previousPage and nextPage do
	 * not check bounds themselves.
	 */
	private int page;

	private Image[] titles;
	private Image[] descriptions;
	private Image[] notes;

	/**
	 * dirty requests a repaint of the page area. initialized requests the one-off drawing of the
	 * background and labels.
	 */
	private boolean dirty;
	private boolean initialized;

	public HelpScreen()
	{
		super(7, (Image)ResourceLoader.getInstance().getResource("Shadow"));

		page = 0;
		titles = new Image[10];
		descriptions = new Image[10];
		notes = new Image[10];

		backLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/back_label_on.png");
		nextLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/next_label_on.png");
		boardImage = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/menu_board.png");

		// Keys are built from the index, for example "help_title_3", "help_desc_3" and
		// "help_note_3" for the fourth page.
		for(int i = 0; i < 10; ++i)
		{
			titles[i] = BitmapFont.get(BitmapFont.TITLE).render(
				Localizer.getInstance().getString("help_title_" + String.valueOf(i)) , 0);
			descriptions[i] = BitmapFont.get(BitmapFont.DEFAULT).render(
				Localizer.getInstance().getString("help_desc_" + String.valueOf(i)) , 0);
			notes[i] = BitmapFont.get(BitmapFont.DEFAULT).render(
				Localizer.getInstance().getString("help_note_" + String.valueOf(i)) , 0);
		}
	}

	public final void onShow()
	{
		super.onShow();

		dirty = true;

		initialized = true;
	}

	private void previousPage()
	{
		Platform.getInstance().playSound("/select.wav");

		--page;

		dirty = true;
	}

	private void nextPage()
	{
		Platform.getInstance().playSound("/select.wav");

		++page;

		dirty = true;
	}

	public final void onKey(int key)
	{
		if (key == Viewport.getInstance().getLeftSoftKey())
		{
			// On page 0, back does not change the page. It plays the cursor sound and sets
			// active to false.
			if(page == 0)
			{
				Platform.getInstance().playSound("/cursor.wav");
				active = false;
			}
			else
			{
				previousPage();
			}
		}
		else if (key == Viewport.getInstance().getRightSoftKey())
		{
			// On the last page the right soft key does nothing.
			if(page < 9)
			{
				nextPage();
			}
		}
	}

	public final void onUpdate(long deltaTime, int inputMask, DragTracker dragTracker)
	{
		super.onUpdate(deltaTime, inputMask, dragTracker);

		// Fire is checked first, so it wins when more than one bit is set in the same mask.
		if ((inputMask & GameCanvas.FIRE_PRESSED) != 0)
		{
			Platform.getInstance().playSound("/cursor.wav");
			active = false;
		}
		else if ((inputMask & GameCanvas.LEFT_PRESSED) != 0)
		{
			if(page > 0)
			{
				previousPage();
			}
		}
		else if ((inputMask & GameCanvas.RIGHT_PRESSED) != 0)
		{
			if(page < 9)
			{
				nextPage();
			}
		}
	}

	public final void onPaint(Graphics g)
	{
		if (!dirty)
		{
			return;
		}

		if (initialized)
		{
			super.onPaint(g);

			g.drawImage(backLabel, 7, Viewport.getInstance().getHeight() - 7,
				Graphics.LEFT | Graphics.BOTTOM);
			g.drawImage(nextLabel,
				Viewport.getInstance().getWidth() - 7,
				Viewport.getInstance().getHeight() - 7,
				Graphics.RIGHT | Graphics.BOTTOM);

			initialized = false;
		}

		// The board is drawn again before the page text so that it covers the previous page's
		// images.
		g.drawImage(boardImage, 6, 165, Graphics.LEFT | Graphics.BOTTOM);
		g.drawImage(titles[page], Viewport.getInstance().getWidth() / 2, 80,
			Graphics.HCENTER | Graphics.BOTTOM);
		g.drawImage(descriptions[page], Viewport.getInstance().getWidth() / 2, 110,
			Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(notes[page], Viewport.getInstance().getWidth() / 2, 135,
			Graphics.HCENTER | Graphics.BOTTOM);

		dirty = false;
	}
}
