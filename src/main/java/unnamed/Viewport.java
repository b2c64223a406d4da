package unnamed;

/**
 * Abstract display configuration holding the frame rate, the key hold time, the soft key
 * codes, margins, the screen size and a random number helper.
 */
public abstract class Viewport
{
    /** Frames per second targeted by the game loop. */
    protected int frameRate;
    protected int keyHoldTime;
    protected int leftSoftKey;
    protected int rightSoftKey;
    protected int marginX;
    protected int marginY;
    protected int cellWidth;
    protected int cellHeight;

    /**
     * Always delegates to the ScreenViewport singleton.
     */
    public static Viewport getInstance()
    { return ScreenViewport.getInstance(); }

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * GameThread divides 1000 by this value, so it must be non-zero.
     */
    public final int getFrameRate()
    { return frameRate; }

    public final int getKeyHoldTime()
    { return keyHoldTime; }

    public final int getLeftSoftKey()
    { return leftSoftKey; }

    public final int getRightSoftKey()
    { return rightSoftKey; }

    public final int getMarginX()
    { return marginX; }

    public final int getMarginY()
    { return marginY; }

    /**
     * Implementations return a value from min up to, but not including, max.
     */
    public abstract int randomInt(int min, int max);
}
