package unnamed;

/**
 * Abstract display configuration holding the frame rate, offsets and margins,
 * the screen size and a random number helper.
 */
public abstract class Viewport
{
    /** Frames per second targeted by the game loop. */
    protected int startX;
    protected int startY;
    protected int offsetX;
    protected int offsetY;
    protected int marginX;
    protected int marginY;
    protected int cellWidth;
    protected int cellHeight;

    /**
     * Always delegates to the ScreenViewport singleton.
     */
    public static Viewport getInstance()
    { return ScreenViewport.getInstance(); }

    public abstract int getWidth4();

    public abstract int getHeight4();

    /**
     * GameThread divides 1000 by this value, so it must be non-zero.
     */
    public final int getStartX()
    { return startX; }

    public final int getStartY()
    { return startY; }

    public final int getOffsetX()
    { return offsetX; }

    public final int getOffsetY()
    { return offsetY; }

    public final int getMarginX()
    { return marginX; }

    public final int getMarginY()
    { return marginY; }

    /**
     * Implementations return a value from min up to, but not including, max.
     */
    public abstract int randomInt(int min, int max);
}
