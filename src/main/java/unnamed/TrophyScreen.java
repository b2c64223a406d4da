/*
 * The trophy tab of the menu. It draws the tab row with the trophy label highlighted, the board
 * and a centred title. Soft keys dispatch messages 3 and 1, and right and left input dispatch 10
 * and 8. There is no per-item state, so dirty is set only in onShow and each show produces one
 * full repaint, background included.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class TrophyScreen extends Screen
{
	private Image menuBoard,
		trophyText,
		playerLabel,
		trophyLabelOn,
		storeLabel,
		questLabel,
		backLabel,
		playLabel;

	/**
	 * The gap between tab labels. As on the store screen, the tab x positions are 6 + n *
	 * (playerLabel width + 8).
	 */
	private int itemSpacing;

	private boolean dirty;

	public TrophyScreen()
	{
		super(9, (Image)ResourceLoader.getInstance().getResource("/img/backgrounds/menu.png"));

		itemSpacing = 8;

		menuBoard = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/menu_board.png");
		playerLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/player_label_off.png");
		trophyLabelOn = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/trophy_label_on.png");
		storeLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/store_label_off.png");
		questLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/quest_label_off.png");
		backLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/back_label_on.png");
		playLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/play_label_off.png");

		trophyText = BitmapFont.get(BitmapFont.TITLE).render(
			Localizer.getInstance().getString("trophy"), 0);
	}

	public final void onShow()
	{
		super.onShow();

		dirty = true;
	}

	public final void onKey(int key)
	{
		if (key == Viewport.getInstance().getRightSoftKey())
		{
			// select
			Platform.getInstance().playSound("/select.wav");

			MessageHandler.getInstance().dispatch(3, null, true);
		}
		else if (key == Viewport.getInstance().getLeftSoftKey())
		{
			// back
			Platform.getInstance().playSound("/cursor.wav");

			MessageHandler.getInstance().dispatch(1, null, true);
		}
	}

	public final void onUpdate(long deltaTime, int inputMask, DragTracker dragTracker)
	{
		// Runs before the input checks below, so whatever the base class does on update happens on
		// every frame.
		super.onUpdate(deltaTime, inputMask, dragTracker);

		// Only one branch runs per update, and right takes priority over left.
		if ((inputMask & GameCanvas.RIGHT_PRESSED) != 0)
		{
			Platform.getInstance().playSound("/select.wav");

			MessageHandler.getInstance().dispatch(10, null, true);
		}
		else if ((inputMask & GameCanvas.LEFT_PRESSED) != 0)
		{
			Platform.getInstance().playSound("/select.wav");

			MessageHandler.getInstance().dispatch(8, null, true);
		}
	}

	public final void onPaint(Graphics g)
	{
		if (!dirty)
		{
			return;
		}

		// There is no separate first-paint flag, so every paint that passes the dirty check
		// redraws the background and labels.
		super.onPaint(g);

		g.drawImage(playerLabel, 6, 46, Graphics.LEFT | Graphics.BOTTOM);
		// The highlighted variant sits in the second tab slot, marking this screen as the active
		// tab.
		g.drawImage(trophyLabelOn, 6 + playerLabel.getWidth() + itemSpacing, 46, Graphics.LEFT | Graphics.BOTTOM);
		g.drawImage(storeLabel, 6 + 2 * (playerLabel.getWidth() + itemSpacing), 46, Graphics.LEFT | Graphics.BOTTOM);
		g.drawImage(questLabel, 6 + 3 * (playerLabel.getWidth() + itemSpacing), 46, Graphics.LEFT | Graphics.BOTTOM);
		g.drawImage(menuBoard, 6, 195, Graphics.LEFT | Graphics.BOTTOM);
		g.drawImage(backLabel, 6,
			Viewport.getInstance().getHeight() - 8,
			Graphics.LEFT | Graphics.BOTTOM);
		g.drawImage(playLabel,
			Viewport.getInstance().getWidth() - 12,
			Viewport.getInstance().getHeight() - 4,
			Graphics.RIGHT | Graphics.BOTTOM);

		// Placed at fixed coordinates 160, 120 rather than at a position worked out from the
		// viewport size.
		g.drawImage(trophyText, 160, 120, Graphics.HCENTER | Graphics.VCENTER);

		dirty = false;
	}
}
