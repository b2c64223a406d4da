/*
 * A quest menu screen that lists three reward objectives as ItemCards on a board, with tab labels,
 * the player's gold and soft key labels. Soft keys and left or right play a sound and then
 * dispatch message ids to MessageHandler. Fire claims a completed objective, pays its reward,
 * replaces that slot and saves. Painting is incremental: redraw gates all drawing and is set by
 * onShow, cursor movement or a claim, while layoutDirty, set only in onShow, gates the background
 * and labels. Later repaints therefore draw only the board, list and gold over the previous frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class MainMenuScreen extends Screen {
	
	/// Fields
	private int spacing = 8;
	private boolean redraw;
	private boolean layoutDirty;
	private Image boardImage = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/menu_board.png");
	private Image playerLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/player_label_off.png");
	private Image trophyLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/trophy_label_off.png");
	private Image storeLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/store_label_off.png");
	private Image questLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/quest_label_on.png");
	private Image backLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/back_label_on.png");
	private Image playLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/play_label_off.png");
	private Image moneyLabel = null;
	private Image moneyImage = null;
	private MenuList menu = null;
	
	public MainMenuScreen() {
		super(11, (Image)ResourceLoader.getInstance().getResource("/img/backgrounds/menu.png"));
		
		ResourceLoader.getInstance().getResource("/img/interfaces/rider.png");
		
		// Text
		this.moneyLabel = BitmapFont.get(BitmapFont.DEFAULT).render(Localizer.getInstance().getString("player_money"), 0);
		// Shows the gold with a suffix, so 150 gold renders as "150 G"; it is rebuilt after each
		// claim.
		this.moneyImage = BitmapFont.get(BitmapFont.DEFAULT).render(SaveData.getInstance().getGold() + " G", 0);
		
		// Detail Menu
		this.menu = new MenuList(2, 0);
		this.menu.setPosition(23, 80);
		this.menu.setHeader((Image)ResourceLoader.getInstance().getResource("/img/interfaces/store_item_cursor.png"), 23);
		for(int i = 0; i < 3; i += 1) {
			this.menu.addItem(i, new ItemCard(i, 0, 0));
		}
	}
	
	public final void onShow() {
		super.onShow();
		this.redraw = true;
		this.layoutDirty = true;
	}
	
	public final void onKey(int key) {
		if(key == Viewport.getInstance().getRightSoftKey()) {
			Platform.getInstance().playSound("/select.wav");
			MessageHandler.getInstance().dispatch(3, null, true);
		}
		else if(key == Viewport.getInstance().getLeftSoftKey()) {
			Platform.getInstance().playSound("/cursor.wav");
			MessageHandler.getInstance().dispatch(1, null, true);
		}
	}
	
	public final void onUpdate(long delta, int buttons, DragTracker drag) {
		super.onUpdate(delta, buttons, drag);
		
		// Handle Menu
		if(this.menu.moveCursor(buttons) == true) {
			this.redraw = true;
		}
		
		// Cursor movement is handled first. Then only the first of left, right and fire that is
		// set acts in a frame.
		if((buttons & GameCanvas.LEFT_PRESSED) != 0) {
			Platform.getInstance().playSound("/select.wav");
			MessageHandler.getInstance().dispatch(10, null, true);
		}
		
		else if((buttons & GameCanvas.RIGHT_PRESSED) != 0) {
			Platform.getInstance().playSound("/select.wav");
			MessageHandler.getInstance().dispatch(8, null, true);
		}
		
		// Claim the reward of a completed objective
		else if((buttons & GameCanvas.FIRE_PRESSED) != 0) {
			// The menu's current value is used as the slot index; getSlot returns null outside 0
			// to 2, so the value must stay in that range.
			int index = this.menu.currentValue();
			Objective slot = RewardSlots.getInstance().getSlot(index);
			if(slot.isComplete()) {
				Platform.getInstance().playSound("/buy.wav");
				// Gold and the quest count change first, then the slot is replaced, and saveSlots
				// hands all slots to SaveData before SaveData.save writes.
				SaveData.getInstance().setGold(SaveData.getInstance().getGold() + slot.getReward());
				SaveData.getInstance().setQuests(SaveData.getInstance().getQuests() + 1);
				RewardSlots.getInstance().generateSlot(index);
				RewardSlots.getInstance().saveSlots();
				SaveData.getInstance().save();
				
				// Reload Menu
				this.menu.clearItems();
				for(int i = 0; i < 3; i += 1) {
					this.menu.addItem(i, new ItemCard(i, 0, 0));
				}
				
				// Update Main Items
				this.moneyImage = BitmapFont.get(BitmapFont.DEFAULT).render(SaveData.getInstance().getGold() + " G", 0);
				
				// Update
				this.redraw = true;
			}
		}
	}
	
	public final void onPaint(Graphics g) {
		if(this.redraw == true) {
			
			// The background and labels are drawn only on the first paint after onShow, which
			// clears this flag.
			if(this.layoutDirty == true) {
				// Draw Background
				super.onPaint(g);
				
				// Buttons
				g.drawImage(this.playerLabel, 6, 46, Graphics.BOTTOM | Graphics.LEFT);
				// Tabs are spaced by the player label's width plus spacing; with a 60 pixel label
				// they start at x 6, 74, 142 and 210.
				g.drawImage(this.trophyLabel, 6 + this.playerLabel.getWidth() + this.spacing, 46, Graphics.BOTTOM | Graphics.LEFT);
				g.drawImage(this.storeLabel, 6 + (2 * (this.playerLabel.getWidth() + this.spacing)), 46, Graphics.BOTTOM | Graphics.LEFT);
				g.drawImage(this.questLabel, 6 + (3 * (this.playerLabel.getWidth() + this.spacing)), 46, Graphics.BOTTOM | Graphics.LEFT);
				g.drawImage(this.backLabel, 6, Viewport.getInstance().getHeight() - 8, Graphics.BOTTOM | Graphics.LEFT);
				g.drawImage(this.playLabel, Viewport.getInstance().getWidth() - 12, Viewport.getInstance().getHeight() - 4, Graphics.BOTTOM | Graphics.RIGHT);
				
				this.layoutDirty = false;
			}
			
			// Quests
			g.drawImage(this.boardImage, 6, 195, Graphics.BOTTOM | Graphics.LEFT);
			
			// Mission List
			this.menu.draw(g);
			
			// Money
			g.drawImage(this.moneyImage, 293, 64, Graphics.TOP | Graphics.RIGHT);
			// The label's right edge sits 10 pixels left of the gold image, so a 40 pixel gold
			// image puts it at x 243.
			g.drawImage(this.moneyLabel, 293 - this.moneyImage.getWidth() - 10, 64, Graphics.TOP | Graphics.RIGHT);
			
			this.redraw = false;
		}
	}
}
