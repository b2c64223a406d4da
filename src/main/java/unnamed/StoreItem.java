/*
 * One row of the upgrade store, showing a background, an icon chosen by index, the upgrade's name,
 * description and effect text, and a status image at the right. Owned state comes from
 * UpgradeStore and equipped state from SaveData. markOwned, select and deselect each change a flag
 * and call refreshStatus, which prefers equipped text, then bought text, then the price. paint
 * places everything relative to the position given to setPosition.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StoreItem {
	
	/**
	 * Built when the class is first initialised, so the DEFAULT font must be loaded and Localizer
	 * ready before any StoreItem is used.
	 */
	private static Image boughtImage = BitmapFont.get(BitmapFont.DEFAULT).render(Localizer.getInstance().getString("bought"), 0);
	private static Image equippedImage = BitmapFont.get(BitmapFont.DEFAULT).render(Localizer.getInstance().getString("equip"), 0);
	
	private int posX = 0;
	private int posY = 0;
	private int index = 0;
	private Image background = null;
	private Image icon = null;
	private Image nameImage = null;
	private Image descImage = null;
	private Image effectImage = null;
	private Image priceImage = null;
	private Image currentImage = null;
	private boolean owned = false;
	private boolean selected = false;
	
	/**
	 * Constructor
	 * @param index
	 * @param isBought
	 * @param equipped
	 */
	public StoreItem(int index, int isBought, int equipped) {
		this.index = index;
		this.background = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/store_item_bg.png");
		// Index 2 loads "/img/interfaces/store_item_2.png".
		this.icon = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/store_item_" + this.index + ".png");
		
		// Get State
		this.owned = UpgradeStore.getInstance().isUnlocked(this.index);
		// An item counts as equipped when its index equals the saved equipped rider.
		this.selected = (this.index == SaveData.getInstance().getEquipped());
		
		// Get Upgrade Data
		Upgrade upgrade = UpgradeStore.getInstance().getUpgrade(this.index);
		this.nameImage = BitmapFont.get(BitmapFont.DEFAULT).render(upgrade.getName(), 0);
		this.descImage = BitmapFont.get(BitmapFont.TINY).render(upgrade.getDesc(), 0);
		this.effectImage = BitmapFont.get(BitmapFont.TINY).render(upgrade.getEffect(), 0);
		// A price of 500 reads as "500 G".
		this.priceImage = BitmapFont.get(BitmapFont.DEFAULT).render(upgrade.getPrice() + " G", 0);
		
		// Current Status Image
		this.refreshStatus();
	}
	
	/**
	 * Determines which image to display.
	 */
	private void refreshStatus() {
		// Equipped wins over owned, so an item that is both bought and equipped shows the equip
		// text.
		if(this.selected) {
			this.currentImage = StoreItem.equippedImage;
		}
		else {
			if(this.owned) {
				this.currentImage = StoreItem.boughtImage;
			}
			else {
				this.currentImage = this.priceImage;
			}
		}
	}
	
	/**
	 * Set Position
	 * @param x
	 * @param y
	 */
	public final void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}
	
	/**
	 * Mark as Owned
	 */
	public final void markOwned() {
		this.owned = true;
		this.refreshStatus();
	}
	
	/**
	 * Mark as Selected
	 */
	public final void select() {
		this.selected = true;
		this.refreshStatus();
	}
	
	/**
	 * Unmark as Selected
	 */
	public final void deselect() {
		this.selected = false;
		this.refreshStatus();
	}
	
	public final void paint(Graphics g) {
		// Background
		g.drawImage(this.background, this.posX, this.posY, Graphics.TOP | Graphics.LEFT);
		
		// Icon
		g.drawImage(this.icon, this.posX + 5, this.posY + 5, Graphics.TOP | Graphics.LEFT);
		
		// Name, Desc, Effect
		int textX = this.posX + 10 + this.icon.getWidth();
		int textY = this.posY + 1;
		g.drawImage(this.nameImage, textX, textY, Graphics.TOP | Graphics.LEFT);
		// Description and effect stack from posY without the 1 pixel offset given to the name.
		g.drawImage(this.descImage, textX, this.posY + this.nameImage.getHeight(), Graphics.TOP | Graphics.LEFT);
		g.drawImage(this.effectImage, textX, this.posY + this.nameImage.getHeight() + this.descImage.getHeight(), Graphics.TOP | Graphics.LEFT);
		
		// Status
		int statX = this.posX + 268;
		// Status is right-aligned at posX + 268; with name and description heights of 14 and 10,
		// its top is at posY + 22.
		int statY = (this.posY - 2) + this.nameImage.getHeight() + this.descImage.getHeight();
		g.drawImage(this.currentImage, statX, statY, Graphics.TOP | Graphics.RIGHT);
	}
	
}
