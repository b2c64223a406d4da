package com.quabenia.piggy;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MessageHandler;
import unnamed.GameView;

public class Main extends MIDlet {

	/**
	 * Set by startApp so other classes can reach the running MIDlet; it stays null until the first
	 * start.
	 */
	public static Main Midlet = null;
	
	/**
	 * Opens a URL in the external browser.
	 * 
	 * @param	url		URL to open.
	 */
	public void openURL(String url) {
		try {
			this.platformRequest(url);
		}
		catch(ConnectionNotFoundException exception) {
			// If the platform cannot handle the URL, the request is dropped without notice.
			return;
		}
	}
	
	/**
	 * Called when the MIDlet is started.
	 */
	public void startApp() {
		// A start after pauseApp resumes the running game, so the setup below runs only once
		boolean resumed = (Main.Midlet != null);
		// Set current display
		Main.Midlet = this;
		Display display = Display.getDisplay(this);
		display.setCurrent(GameView.getInstance());
		if(resumed) {
			return;
		}
		
		// Initial Setup
		MessageHandler.getInstance().dispatch(0, null, false);
		
		// Begin Asynchronus Handler
		Thread handlerThread = new Thread(MessageHandler.getInstance());
		// The handler thread starts only after the initial dispatch above has been made.
		handlerThread.start();
	}
	
	/**
	 * Called when the MIDlet is paused.
	 */
	public void pauseApp() {}
	
	/**
	 * Called when the MIDlet is destroyed.
	 */
	public void destroyApp(boolean force) {}
	
}
