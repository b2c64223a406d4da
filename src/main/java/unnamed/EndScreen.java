/*
 * Shows the results board at the end of a run and offers Retry or a return to the menu. The
 * constructor reads distance and score from the GameScreen, adds the earnings to the saved gold
 * and distance, saves at once, and pre-renders every label and value as an image. onShow marks the
 * screen for a full redraw, onUpdate moves the cursor and handles FIRE, and onPaint draws the
 * static board only on the first paint after onShow, then just the menu whenever the cursor moved.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class EndScreen extends Screen {
	
	private Image boardImage = null;
	private Image titleImage = null;
	private Image distanceLabel = null;
	private Image moneyLabel = null;
	private Image totalLabel = null;
	private Image distanceValue = null;
	private Image moneyValue = null;
	private Image totalValue = null;
		
	private ImageMenu menu = null;
	/**
	 * dirty asks onPaint to redraw anything at all; firstDraw asks it to also draw the background
	 * and board, which later paints leave in place.
	 */
	private boolean dirty;
	private boolean firstDraw;
	
	private GameScreen listener;
	
	public EndScreen(GameScreen listener) {
		super(5, (Image) ResourceLoader.getInstance().getResource("Shadow"));
		
		boardImage = (Image) ResourceLoader.getInstance().getResource("/img/interfaces/menu_board.png");
		
		menu = new ImageMenu(Graphics.LEFT);
		menu.setPosition(64, 185);
		
		Image retrySelected = (Image) ResourceLoader.getInstance().getResource("/img/interfaces/retry_label_on.png");
		Image retryDeselected = (Image) ResourceLoader.getInstance().getResource("/img/interfaces/retry_label_off.png");
		menu.addImageItem(1, retrySelected, retryDeselected);
		
		Image menuSelected = (Image) ResourceLoader.getInstance().getResource("/img/interfaces/menu_label_on.png");
		Image menuDeselected = (Image) ResourceLoader.getInstance().getResource("/img/interfaces/menu_label_off.png");
		menu.addImageItem(2, menuSelected, menuDeselected);

		this.listener = listener;

		// Earnings weigh each metre as 5 gold: a distance of 100 and a score of 30 give 5*100+30 =
		// 530. Because saving happens here, each new EndScreen adds its run's earnings again.
		int score = 5 * this.listener.getDistance() + this.listener.getScore();
		SaveData.getInstance().setGold(SaveData.getInstance().getGold() + score);
		SaveData.getInstance().setDistance(SaveData.getInstance().getDistance() + this.listener.getDistance());
		SaveData.getInstance().save();
		
		titleImage = listener.isGameOver() ? BitmapFont.get(BitmapFont.TITLE).render(Localizer.getInstance().getString("end_win"), 0) : BitmapFont.get(BitmapFont.TITLE).render(Localizer.getInstance().getString("end_lose"), 0);
		
		distanceLabel = BitmapFont.get(BitmapFont.DEFAULT).render(Localizer.getInstance().getString("end_distance"), 0);
		moneyLabel = BitmapFont.get(BitmapFont.DEFAULT).render(Localizer.getInstance().getString("end_money"), 0);
		totalLabel = BitmapFont.get(BitmapFont.DEFAULT).render(Localizer.getInstance().getString("end_total"), 0);
		
		distanceValue = BitmapFont.get(BitmapFont.DEFAULT).render(this.listener.getDistance() + " m", 0);
		moneyValue = BitmapFont.get(BitmapFont.DEFAULT).render(this.listener.getScore() + " G", 0);
		totalValue = BitmapFont.get(BitmapFont.DEFAULT).render(score + " G", 0);		
	}
	
	public final void onShow() {
		super.onShow();
		dirty = true;
		firstDraw = true;
	}
	
	public final void onUpdate(long delta, int keys, DragTracker tracker) {
		super.onUpdate(delta, keys, tracker);
		if(menu.moveCursor(keys)) {
			dirty = true;
		}

		// FIRE acts on the item under the cursor; if a move and FIRE arrive in the same update,
		// the new item is used because moveCursor runs first.
		if((keys & GameCanvas.FIRE_PRESSED) != 0) {
			Platform.getInstance().playSound("/select.wav");
			int id = menu.currentValue();
			switch(id) {
			case 1:
				listener.onEnter();
				// Retry lets the GameScreen restart through onEnter and then closes this screen by
				// clearing active.
				active = false;
				return;
			case 2:
				MessageHandler.getInstance().dispatch(8, null, true);
				return;
			default:
				return;
			}
		}
	}

	public final void onPaint(Graphics g) {
		if(!dirty) {
			return;
		}

		if(firstDraw) {
			super.onPaint(g);
			g.drawImage(boardImage, 6, 175, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(titleImage, 160, 50, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(distanceLabel, 30, 85, Graphics.TOP | Graphics.LEFT);
			g.drawImage(moneyLabel, 30, 110, Graphics.TOP | Graphics.LEFT);
			g.drawImage(totalLabel, 30, 135, Graphics.TOP | Graphics.LEFT);
			g.drawImage(distanceValue, 280, 85, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(moneyValue, 280, 110, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(totalValue, 280, 135, Graphics.TOP | Graphics.RIGHT);
			firstDraw = false;
		}
		
		menu.draw(g);		
		dirty = false;
	}
}
