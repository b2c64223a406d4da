/*
 * An about screen that, after the parent's paint, draws a back label, the logo, a version image
 * and a rendered credit line. Drawing happens once per onShow: onShow sets a flag that onPaint
 * checks and clears. The left soft key or the fire button plays the cursor sound and clears the
 * inherited active flag.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class AboutScreen extends Screen {
	
	/// Fields
	private boolean shown = false;
	private Image backLabel = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/back_label_on.png");
	private Image logo = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/logo.png");
	private Image versionImage = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/version.png");
	/**
	 * Rendered once when the screen is built, so the DEFAULT font must already be loaded by
	 * BitmapFont.load.
	 */
	private Image creditText = BitmapFont.get(BitmapFont.DEFAULT).render("Created by Sample Studio @2012", 0);
	
	public AboutScreen() {
		super(6, (Image)ResourceLoader.getInstance().getResource("Shadow"));
	}
	
	public final void onShow() {
		super.onShow();
		this.shown = true;
	}
	
	public final void onKey(int key) {
		// Both this key and the fire button below play the cursor sound and clear the inherited
		// active flag.
		if(key == Viewport.getInstance().getLeftSoftKey()) {
			Platform.getInstance().playSound("/cursor.wav");
			super.active = false;
		}
	}
	
	public final void onUpdate(long delta, int buttons, DragTracker drag) {
		super.onUpdate(delta, buttons, drag);
		
		// Back Button
		if((buttons & GameCanvas.FIRE_PRESSED) != 0) {
			Platform.getInstance().playSound("/cursor.wav");
			super.active = false;
		}
	}
	
	public final void onPaint(Graphics g) {
		// Later paints draw nothing until onShow sets the flag again, since it is cleared after
		// each full draw.
		if(this.shown == false) {
			return;
		}
		
		// Parent
		super.onPaint(g);
		
		// Draw Back Label
		g.drawImage(this.backLabel, 7, Viewport.getInstance().getHeight() - 7, Graphics.LEFT | Graphics.BOTTOM);
		
		// Draw Logo
		g.drawImage(this.logo, Viewport.getInstance().getWidth() / 2, (Viewport.getInstance().getHeight() / 2) - 25, Graphics.HCENTER | Graphics.VCENTER);
		
		// Draw Version Text
		int versionX = (Viewport.getInstance().getWidth() / 2) + (this.logo.getWidth() / 2) - 5;
		// The version image is anchored by its right edge near the logo's lower right; with a
		// 240x320 viewport and a 200x80 logo it lands at 215, 182.
		int versionY = (Viewport.getInstance().getHeight() / 2) - 18 + (this.logo.getHeight() / 2);
		g.drawImage(this.versionImage, versionX, versionY, Graphics.RIGHT | Graphics.VCENTER);
		
		// Draw Credit Text
		int creditX = (Viewport.getInstance().getWidth() / 2) + 10;
		int creditY = (Viewport.getInstance().getHeight() / 2) + (this.logo.getHeight() / 2);
		g.drawImage(this.creditText, creditX, creditY, Graphics.HCENTER | Graphics.VCENTER);
		
		// Reset shown
		this.shown = false;
	}
}
