/*
 * Overlays a pause board showing the title and the three current reward objectives, with Back,
 * Retry and Menu choices. All images, the objective lines included, are built once in the
 * constructor, so they reflect the reward slots at that time. It repaints the board only on the
 * first paint after onShow and then redraws just the menu when the cursor moves; clearing active
 * closes it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class PauseScreen extends Screen {
	
	private Image boardImage = null;
	private Image titleImage = null;
	private Image[] itemImages = null;
		
	private ImageMenu menu = null;
	private boolean dirty;
	private boolean firstDraw;
	
	private GameScreen listener;
	
	public PauseScreen(GameScreen listener) {
		super(4, (Image) ResourceLoader.getInstance().getResource("Shadow"));
		
		boardImage = (Image) ResourceLoader.getInstance().getResource("/img/interfaces/menu_board.png");
		
		menu = new ImageMenu(Graphics.LEFT);
		menu.setPosition(12, 185);
		
		Image backSelected = (Image) ResourceLoader.getInstance().getResource("/img/interfaces/back_label_on.png");
		Image backDeselected = (Image) ResourceLoader.getInstance().getResource("/img/interfaces/back_label_off.png");
		menu.addImageItem(1, backSelected, backDeselected);
		
		Image retrySelected = (Image) ResourceLoader.getInstance().getResource("/img/interfaces/retry_label_on.png");
		Image retryDeselected = (Image) ResourceLoader.getInstance().getResource("/img/interfaces/retry_label_off.png");
		menu.addImageItem(2, retrySelected, retryDeselected);
		
		Image menuSelected = (Image) ResourceLoader.getInstance().getResource("/img/interfaces/menu_label_on.png");
		Image menuDeselected = (Image) ResourceLoader.getInstance().getResource("/img/interfaces/menu_label_off.png");
		menu.addImageItem(3, menuSelected, menuDeselected);
		
		titleImage = BitmapFont.get(BitmapFont.TITLE).render(Localizer.getInstance().getString("quest_pause"), 0);		

		itemImages = new Image[3];
		for(int i = 0; i < itemImages.length; i++) {
			// Lines read "1 ...", "2 ...", "3 ...": the number is i+1, followed by the description
			// of reward slot i.
			itemImages[i] = BitmapFont.get(BitmapFont.DEFAULT).render((i+1) + " " + Objective.describe(RewardSlots.getInstance().getSlot(i)), 0);
		}
		
		this.listener = listener;
	}
	
	public final void onShow() {
		super.onShow();
		dirty = true;
		firstDraw = true;
	}
	
	public final void onKey(int key) {
		// Either soft key closes the pause the same way as Back, but plays the cursor sound rather
		// than the select sound.
		if(key == Viewport.getInstance().getRightSoftKey()||key == Viewport.getInstance().getLeftSoftKey()) {
			Platform.getInstance().playSound("/cursor.wav");
			active = false;
		}
	}
	
	public final void onUpdate(long delta, int keys, DragTracker tracker) {
		super.onUpdate(delta, keys, tracker);
		if(menu.moveCursor(keys)) {
			dirty = true;
		}

		if((keys & GameCanvas.FIRE_PRESSED) != 0) {
			Platform.getInstance().playSound("/select.wav");
			int id = menu.currentValue();
			switch(id) {
			case 1:
				active = false;
				return;					
			// Retry runs listener.onEnter() first and then clears active, the same as Back.
			case 2:
				listener.onEnter();
				active = false;
				return;
			case 3:
				// Menu dispatches message 8 without clearing active, unlike the other two choices.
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
			for(int i = 0; i < itemImages.length; i++) {
				// Objective lines sit 25 pixels apart, starting at y = 80.
				g.drawImage(itemImages[i], 30, 80 + 25 * i, Graphics.TOP | Graphics.LEFT);
			}
			firstDraw = false;
		}
		
		menu.draw(g);		
		dirty = false;
	}
}
