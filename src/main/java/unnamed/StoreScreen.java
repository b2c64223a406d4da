/*
 * A store tab that lists six upgrade items in an ItemList and shows the player's gold. Fire on the
 * selected item first tries to buy it through UpgradeStore if it is locked. If the item is
 * unlocked after that, it is equipped and the save is written. Left and right input and the soft
 * keys dispatch messages to change screens. Painting runs only when dirty is set, and the
 * background and labels are drawn only on the first paint after onShow.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class StoreScreen extends Screen
{
	private Image menuBoard,
		playerLabel,
		trophyLabel,
		storeLabel,
		questLabel,
		backLabel,
		playLabel;

	private Image moneyText;
	private Image goldText;

	private ItemList itemMenu;

	/**
	 * The gap between tab labels. Each label is placed at 6 + n * (playerLabel width + 8), so with
	 * 60 px labels the tabs start at x = 6, 74, 142 and 210.
	 */
	private int itemSpacing;

	private boolean dirty;
	private boolean initialized;

	public StoreScreen()
	{
		super(10, (Image)ResourceLoader.getInstance().getResource("/img/backgrounds/menu.png"));

		itemSpacing = 8;

		menuBoard = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/menu_board.png");
		playerLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/player_label_off.png");
		trophyLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/trophy_label_off.png");
		storeLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/store_label_on.png");
		questLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/quest_label_off.png");
		backLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/back_label_on.png");
		playLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/play_label_off.png");

		moneyText = BitmapFont.get(BitmapFont.DEFAULT).render(
			Localizer.getInstance().getString("player_money"), 0);

		// Reflects the gold amount when the screen is built, and is rendered again here only after
		// a successful purchase.
		goldText = BitmapFont.get(BitmapFont.DEFAULT).render(String.valueOf(SaveData.getInstance().getGold() + " G"), 0);

		itemMenu = new ItemList(2, 0);
		itemMenu.setPosition(23, 80);
		itemMenu.setHeader((Image)ResourceLoader.getInstance().getResource("/img/interfaces/store_item_cursor.png"), 23);
		for(int i = 0; i < 6; ++i)
		{
			itemMenu.addItem(i, new StoreItem(i, 0, 0));
		}
	}

	public final void onShow()
	{
		super.onShow();

		dirty = true;

		initialized = true;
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
		super.onUpdate(deltaTime, inputMask, dragTracker);

		// A cursor move only marks the screen for repainting; the same mask is then also tested
		// below.
		if (itemMenu.moveCursor(inputMask))
		{
			dirty = true;
		}

		// Only one input branch runs per update, checked in this order: right, then left, then fire.
		if ((inputMask & GameCanvas.RIGHT_PRESSED) != 0)
		{
			Platform.getInstance().playSound("/select.wav");

			MessageHandler.getInstance().dispatch(11, null, true);
		}
		else if ((inputMask & GameCanvas.LEFT_PRESSED) != 0)
		{
			Platform.getInstance().playSound("/select.wav");

			MessageHandler.getInstance().dispatch(9, null, true);
		}
		else if ((inputMask & GameCanvas.FIRE_PRESSED) != 0)
		{
			final int itemID = itemMenu.currentValue();

			// buy or activate
			if (!UpgradeStore.getInstance().isUnlocked(itemID))
			{
				if (UpgradeStore.getInstance().purchase(itemID))
				{
					Platform.getInstance().playSound("/buy.wav");

					itemMenu.activate(itemID);

					goldText = BitmapFont.get(BitmapFont.DEFAULT).render(String.valueOf(SaveData.getInstance().getGold()
						+ " G"), 0);
				}
			}

			// Unlocked status is read again after the purchase, so a newly bought item is equipped
			// by the same press.
			if (UpgradeStore.getInstance().isUnlocked(itemID))
			{
				SaveData.getInstance().setEquipped(itemID);
				SaveData.getInstance().save();
				itemMenu.select(itemID);
			}

			// Set even when the purchase fails, so every fire press causes a repaint.
			dirty = true;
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

			g.drawImage(playerLabel, 6, 46, Graphics.LEFT | Graphics.BOTTOM);
			g.drawImage(trophyLabel, 6 + playerLabel.getWidth() + itemSpacing, 46, Graphics.LEFT | Graphics.BOTTOM);
			g.drawImage(storeLabel, 6 + 2 * (playerLabel.getWidth() + itemSpacing), 46, Graphics.LEFT | Graphics.BOTTOM);
			g.drawImage(questLabel, 6 + 3 * (playerLabel.getWidth() + itemSpacing), 46, Graphics.LEFT | Graphics.BOTTOM);
			g.drawImage(backLabel, 6, Viewport.getInstance().getHeight() - 8,
				Graphics.LEFT | Graphics.BOTTOM);
			g.drawImage(playLabel,
				Viewport.getInstance().getWidth() - 12,
				Viewport.getInstance().getHeight() - 4,
				Graphics.RIGHT | Graphics.BOTTOM);

			initialized = false;
		}

		g.drawImage(menuBoard, 6, 195,
			Graphics.LEFT | Graphics.BOTTOM);

		itemMenu.draw(g);

		// Gold is right-aligned at x = 293, and the money label ends 10 px to its left. For
		// example, with gold text 40 px wide the label's right edge is at 243.
		g.drawImage(goldText, 293, 64, Graphics.RIGHT | Graphics.TOP);
		g.drawImage(moneyText, 293 - goldText.getWidth() - 10, 64
			, Graphics.RIGHT | Graphics.TOP);

		dirty = false;
	}
}
