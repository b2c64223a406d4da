package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Maintains speed, acceleration, gear shifting, and nitrous boost state for a
 * vehicle entity.
 */
public class Car extends AnimatedSprite
{
    /** Current speed. */
    protected float speed = 300.0f;
    /** Per-gear acceleration values. */
    protected float[] accelerations = new float[6];
    /** Acceleration applied in the current frame. */
    protected float acceleration;
    /** Per-gear top speeds. */
    protected float[] topSpeeds = new float[6];
    /** Per-gear minimum speeds. */
    protected float[] minThresholds = new float[6];
    /** Current gear (1-6). */
    protected int gear = 1;
    /** Total distance traveled. */
    protected float distance = 0.0f;
    /** Whether nitrous boost is currently burning. */
    private boolean nitrousActive = false;
    /** Current nitrous boost charge (0 to maxNitrous). */
    protected float nitrous = 0.0f;
    /** Maximum nitrous charge capacity. */
    protected float maxNitrous;
    /** Extra acceleration while nitrous burns. */
    protected float nitrousAcc;
    /** Nitrous regained per frame while not boosting. */
    protected float nitrousRegen;
    /** Whether a jump is in progress. */
    private boolean jumping = false;
    /** The current jump velocity in pixels/frame. */
    protected int jumpVelocity = 0;
    /** The standing y-position, restored after a jump. */
    private int homeY = y;
    /** Whether this car's nitrous is enabled. */
    protected boolean nitrousEnabled = false;
    /** Per-gear animation frame delays. */
    protected int[] animationDelays = new int[6];

    /**
     * Creates a {@code Car} at the given coordinates with a 250 ms frame delay.
     *
     * @param x      the x-coordinate of the car
     * @param y      the y-coordinate of the car
     */
    public Car(int x, int y)
    {
        // Field initialisers, including homeY = y, run right after this call, so homeY is whatever
        // y the superclass set.
        super(x, y, 250L);
    }

    /**
     * Returns the home y-position (standing y without jump offset).
     */
    public final int getHomeY()
    { return homeY; }

    /**
     * Returns the current speed.
     */
    public final float getSpeed()
    { return speed; }

    /**
     * Returns the total distance traveled.
     */
    public final float getDistance()
    { return distance; }

    /**
     * Returns {@code true} if the car is in a jump animation.
     */
    public final boolean isJumping()
    { return jumping; }

    /** Returns whether nitrous boost is available for this car. */
    public final boolean isNitrousEnabled()
    { return nitrousEnabled; }

    /** Sets whether nitrous boost is available for this car. */
    public final void setNitrousEnabled(boolean enabled)
    { nitrousEnabled = enabled; }

    /**
     * Computes the current speed band as a fraction of the gear's speed
     * range. Returns 1-4:
     * <ul>
     *   <li>1: below the gear's minimum threshold</li>
     *   <li>2: 0-70 % of the speed range</li>
     *   <li>3: 70-80 %</li>
     *   <li>4: above 80 %</li>
     * </ul>
     */
    protected final int getSpeedBand()
    {
        int band = 1;
        float min = minThresholds[gear - 1];
        float max = topSpeeds[gear - 1];
        // Example: min 300, max 700, speed 600 gives 0.75, band 3. A speed below min gives a
        // negative ratio and band 1. Equal min and max give a float NaN or infinity, not an
        // exception.
        float ratio = (speed - min) / (max - min);

        if (ratio >= 0.0f && ratio < 0.7f)
            band = 2;
        else if (ratio >= 0.7f && ratio <= 0.8f)
            band = 3;
        else if (ratio > 0.8f)
            band = 4;
        return band;
    }

    /**
     * Performs an upward gear shift if the current speed band allows it.
     * Upshifting is allowed from bands 2, 3, and 4; in band 3 the speed
     * becomes the previous gear's top speed, otherwise its minimum. In band 1
     * the speed drops to the previous gear's minimum (300 in first gear).
     *
     * @return the speed band, or 0 in the top gear
     */
    public int shiftGear()
    {
        // In top gear, speed is left unchanged.
        if (gear == 6)
        {
            return 0;
        }
        int band = getSpeedBand();
        if (band != 2 && band != 3 && band != 4)
        {
            if (band == 1)
            {
                // A failed shift in band 1 keeps the gear but drops speed to the previous gear's
                // minimum.
                speed = gear > 1 ? minThresholds[gear - 2] : 300.0f;
            }
        }
        else
        {
            // Gear rises first, so gear - 2 below indexes the gear just left.
            gear++;
            // Band 3 keeps the old gear's top speed. Bands 2 and 4 drop to the old gear's minimum.
            speed = band != 3 ? minThresholds[gear - 2] : topSpeeds[gear - 2];
            frameDuration = animationDelays[gear - 1];
        }
        return band;
    }

    /**
     * Performs a downward gear shift. In the lowest gear (1) speed is set
     * to 300. Otherwise, speed resets to the minimum threshold of the new gear.
     */
    public void shiftDown()
    {
        if (gear == 1)
        {
            speed = 300.0f;
            return;
        }
        // Read before the decrement, so gear - 2 is the new, lower gear's index.
        speed = minThresholds[gear - 2];
        gear--;
        frameDuration = animationDelays[gear - 1];
    }

    /**
     * Attempts to activate the nitrous boost if the charge is above zero.
     */
    public final boolean tryActivateNitrous()
    {
        // Only starts when not already burning and some charge is left. nitrousEnabled is not
        // checked here.
        if (!nitrousActive && nitrous > 0.0f) { nitrousActive = true; return true; }
        return false;
    }

    /**
     * Initiates a jump animation. Does nothing if already jumping.
     */
    public final boolean startJump()
    {
        // Screen y grows downward, so -10 starts upward. Velocity grows by 1 per frame: it rises
        // for 10 frames, then falls back to homeY.
        if (!jumping) { jumpVelocity = -10; jumping = true; return true; }
        return false;
    }

    @Override
    public void advance(long dt)
    {
        super.advance(dt);

        if (jumping)
        {
            // Jump
            if (y + jumpVelocity < homeY)
            {
                y += jumpVelocity;
                jumpVelocity = (int)(jumpVelocity + 1.0f);
            }
            else
            {
                jumping = false;
                y = homeY;
            }
            // During a bounce, nitrous, speed and distance are frozen.
            return;
        }

        // Nitrous
        if (nitrousActive)
        {
            if (nitrous > 0.0f)
            {
                // Burns 5 per frame regardless of dt. Burning stops on the first frame after the
                // charge reaches zero or below.
                nitrous -= 5.0f;
                acceleration = accelerations[gear - 1] + nitrousAcc;
            }
            else
            {
                nitrousActive = false;
            }
        }
        else
        {
            // Regains nitrousRegen per frame, capped at maxNitrous.
            nitrous += nitrousRegen;
            if (nitrous > maxNitrous) nitrous = maxNitrous;
        }

        // Acceleration
        speed += acceleration * dt * 0.001f;
        // Capped at the gear's top speed; there is no lower clamp.
        if (speed > topSpeeds[gear - 1]) speed = topSpeeds[gear - 1];

        // Distance
        distance = (float)(distance + speed * 0.0036 * 0.001 * dt);

        // Reset acceleration to gear base
        acceleration = accelerations[gear - 1];
    }

    @Override
    public void render(Graphics g)
    {
        // Bottom-left anchor: y is the car's bottom edge.
        g.drawImage(frames[frame], x, y, Graphics.LEFT | Graphics.BOTTOM);
    }
}
