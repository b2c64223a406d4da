package unnamed;

/*
 * Handles a car by letting the racer shift when ready
 */
public final class ActionDispatcher extends Handler
{
    /**
     * Throws ClassCastException unless the car is an EnemyRacer.
     */
    public final void handle(Car vehicle)
    {
        ((EnemyRacer)vehicle).shiftIfReady();
    }
}
