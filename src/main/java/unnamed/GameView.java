package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/*
 * Game's view class
 * This class is a singleton
 */
public final class GameView extends GameCanvas
{
    // Singleton
    private static GameView instance = null;
    
    // Variables
    private long downTimer, rightTimer, upTimer, leftTimer;
    private boolean rightHeld, downHeld, upHeld, leftHeld,
                    fireHeld, holdEnabled;
    
    // Input controller
    private DragTracker touchController;
    
    // Last pressed key
    private int lastKey;    
    
    /**
     * The caller's flag decides whether key events reach keyPressed; getInstance passes false, so
     * they do and lastKey is filled.
     */
    private GameView(boolean suppressKeyEvents)
    {
        super(suppressKeyEvents);
        setFullScreenMode(true);
        
        // Create touch controller handler
        touchController = new DragTracker();
        
        // Initial values
        upTimer = 0;
        downTimer = 0;
        leftTimer = 0;
        rightTimer = 0;
        holdEnabled = true;
        
        // Conditions
        rightHeld = false;
        leftHeld = false;
        fireHeld = false;
        downHeld = false;
        upHeld = false;
    }
    
    public synchronized static GameView getInstance()
    {
        if (instance == null)
        {
            instance = new GameView(false);
        }
        return instance;
    }
    
    /**
     * Returns each press once, then resets to 0, so 0 means no press since the last call.
     */
    public synchronized final int consumeKey()
    {
        int ret = lastKey;
        lastKey = 0;
        return ret;
    }
    
    /**
     * Always returns the same tracker, after adding delta to its hold time.
     */
    public final DragTracker updateTouch(long delta)
    {
        touchController.addHoldTime(delta);
        return touchController;
    }
    
    /**
     * A held key is reported once per hold period, not every frame. The suppression runs before
     * the countdown, so a flag that expires this frame still blocks the bit. The key is then
     * reported again on the next frame. With getKeyHoldTime() at 300 and delta at 50, a held key
     * shows up on frames 0, 7, 14 and so on.
     */
    public final int pollKeys(long delta)
    {
        int state = getKeyStates();
            
        // Suppress keys that are still being held
        if (((state & GameCanvas.UP_PRESSED) != 0) && upHeld)
            state -= GameCanvas.UP_PRESSED;
        if (((state & GameCanvas.DOWN_PRESSED) != 0) && downHeld)
            state -= GameCanvas.DOWN_PRESSED;
        if (((state & GameCanvas.LEFT_PRESSED) != 0) && leftHeld)
            state -= GameCanvas.LEFT_PRESSED;
        if (((state & GameCanvas.RIGHT_PRESSED) != 0) && rightHeld)
            state -= GameCanvas.RIGHT_PRESSED;
        // Fire is edge-triggered: it stays masked until a frame where it is released, and that
        // frame clears fireHeld.
        if (((state & GameCanvas.FIRE_PRESSED) != 0) && fireHeld)
            state -= GameCanvas.FIRE_PRESSED;
        else if (fireHeld)
            fireHeld = false;
        
        // Count down the hold timers
        if (upTimer > 0) upTimer -= delta;
        if (upTimer <= 0 && upHeld) upHeld = false;
        if (downTimer > 0) downTimer -= delta;
        if (downTimer <= 0 && downHeld) downHeld = false;
        if (leftTimer > 0) leftTimer -= delta;
        if (leftTimer <= 0 && leftHeld) leftHeld = false;
        if (rightTimer > 0) rightTimer -= delta;
        if (rightTimer <= 0 && rightHeld) rightHeld = false;
        
        if (holdEnabled)
        {
            // Register newly pressed keys
            if (((state & GameCanvas.UP_PRESSED) != 0))
            {
                upHeld = true;
                upTimer = Viewport.getInstance().getKeyHoldTime();
                // The two keys in each pair clear each other's hold. A switch to the other key
                // then counts at once instead of waiting out the old timer.
                downHeld = false;
                downTimer = 0;
            }
            
            if (((state & GameCanvas.DOWN_PRESSED) != 0))
            {
                downHeld = true;
                downTimer = Viewport.getInstance().getKeyHoldTime();
                upHeld = false;
                upTimer = 0;
            }
            
            if (((state & GameCanvas.LEFT_PRESSED) != 0))
            {
                leftHeld = true;
                leftTimer = Viewport.getInstance().getKeyHoldTime();
                rightHeld = false;
                rightTimer = 0;
            }

            if (((state & GameCanvas.RIGHT_PRESSED) != 0))
            {
                rightHeld = true;
                rightTimer = Viewport.getInstance().getKeyHoldTime();
                leftHeld = false;
                leftTimer = 0;
            }
        }
        
        if (((state & GameCanvas.FIRE_PRESSED) != 0))
        {
            fireHeld = true;
        }
        
        return state;
    }
    
    public final void render(Screen screen)
    {
        // flushGraphics copies the off-screen buffer to the display, so nothing painted shows
        // until it runs.
        Graphics g = getGraphics();
        
        // Render the scene
        screen.onPaint(g);

        // Done
        flushGraphics();
    }
    
    public synchronized final void keyPressed(int keyCode)
    {
        // Calls super first so GameCanvas still records the key state that getKeyStates reads.
        super.keyPressed(keyCode);
        lastKey = keyCode;
    }
    
    public synchronized final void pointerPressed(int x, int y)
    {
        if (touchController != null)
            touchController.press(x, y);
    }
    
    public synchronized final void pointerDragged(int x, int y)
    {
        if (touchController != null)
            touchController.drag(x, y);
    }

    public synchronized final void pointerReleased(int x, int y)
    {
        if (touchController != null)
            touchController.release(x, y);
    }
}
