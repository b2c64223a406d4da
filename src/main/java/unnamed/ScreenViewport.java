package unnamed;

import java.util.Random;

/**
 * Viewport whose size is that of the game view, running at 30 frames per
 * second, with a random number helper.
 */
public final class ScreenViewport extends Viewport
{
    private static ScreenViewport instance = null;
    private Random random;

    protected ScreenViewport()
    {
        rightSoftKey = -7;
        leftSoftKey = -6;
        // GameThread reads frameRate as frames per second; 30 gives 33 ms frames.
        frameRate = 30;
        keyHoldTime = 160;
        marginX = 5;
        marginY = 5;
        cellWidth = 32;
        cellHeight = 32;
        random = new Random();
    }

    public static synchronized Viewport getInstance()
    {
        if (instance == null) instance = new ScreenViewport();
        return instance;
    }

    public final int getWidth()
    { return GameView.getInstance().getWidth(); }

    public final int getHeight()
    { return GameView.getInstance().getHeight(); }

    public final int randomInt(int min, int max)
    {
        // An empty range returns 0. Otherwise min is inclusive and max exclusive, so (3, 4)
        // gives 3.
        if (min >= max) return 0;
        return random.nextInt(max - min) + min;
    }
}
