package unnamed;

/**
 * State machine for tracking touch drag gestures. Records the current
 * position, the initial tap position, hold duration, and whether the
 * touch has moved at least 10 pixels from where it started.
 */
public final class DragTracker
{
    /** The current drag X position. */
    private int x;
    /** The current drag Y position. */
    private int y;
    /** The initial tap X position. */
    private int startX;
    /** The initial tap Y position. */
    private int startY;
    /** Accumulated hold duration in milliseconds. */
    private long holdTime;
    /** Whether the touch has been dragged beyond the threshold. */
    private boolean moved;
    /** Whether a touch is currently in progress. */
    private boolean active;
    /** Whether the tracker is ready for a new touch start. */
    private boolean ready;

    /** Creates a {@code DragTracker} in its initial (inactive) state. */
    public DragTracker()
    {
        // -1 marks that no touch has been seen yet.
        x = -1;
        y = -1;
        startX = -1;
        startY = -1;
        holdTime = 0L;
        moved = false;
        active = false;
        ready = true;
    }

    /**
     * Adds hold time to the current touch while it is active.
     *
     * @param dt elapsed milliseconds since the last update
     */
    public final void addHoldTime(long dt)
    {
        // Time counts only between press and release.
        if (active) holdTime += dt;
    }

    /**
     * Records the initial touch position.
     *
     * @param px the pointer X coordinate
     * @param py the pointer Y coordinate
     */
    public final void press(int px, int py)
    {
        // A press during an active touch is ignored; the first touch must be released before
        // another starts.
        if (ready)
        {
            x = px;
            y = py;
            startX = px;
            startY = py;
            moved = false;
            active = true;
            ready = false;
            holdTime = 0L;
        }
    }

    /**
     * Updates the current drag position. Compares the squared distance from
     * the start against 100 (10 pixels); if reached, marks the drag as
     * {@code moved}.
     *
     * @param px the pointer X coordinate
     * @param py the pointer Y coordinate
     */
    public final void drag(int px, int py)
    {
        if (!active) return;

        x = px;
        y = py;

        // Once set, moved stays true until the next press.
        if (!moved)
        {
            int dx = startX - x;
            int dy = startY - y;
            // Squared distance avoids a square root. Example: start (0, 0) dragged to (6, 8) gives
            // 36 + 64 = 100, so moved becomes true.
            if (dx * dx + dy * dy >= 100)
                moved = true;
        }
    }

    /**
     * Releases the touch. Resets hold time and marks the tracker ready for
     * the next touch.
     *
     * @param px the pointer X coordinate at release
     * @param py the pointer Y coordinate at release
     */
    public final void release(int px, int py)
    {
        if (!active) return;

        // Release keeps the final position and the moved flag, so both can still be read
        // afterwards.
        x = px;
        y = py;
        holdTime = 0L;
        ready = true;
        active = false;
    }
}
