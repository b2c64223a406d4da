/*
 * Runs handlers for one owner car: on each apply, the overlay handler runs first and then the
 * current main handler. The handler arrays are static, built by the first constructor and shared
 * by every machine. switchToSecondary moves to main state 1, and revert swaps back to the state
 * that was left.
 */
package unnamed;

public final class StateMachine
{
	private static Handler[] mainStates;
    private static Handler[] overlayStates;
    private Car				 owner;
    private Handler          currentState;
    private Handler 		 previousState;
    private Handler          overlayState;
    private int              currentIndex;
    private int              previousIndex;

    public StateMachine(final Car owner, final int a, final int b)
    {
    	// Later instances reuse these same handler objects.
    	if (mainStates == null && overlayStates == null)
    	{
            final int states = 2, overlays = 1;
            (mainStates = new Handler[states])[0] = new ActionDispatcher();
            mainStates[1] = new ResetHandler();
            
            (overlayStates = new Handler[overlays])[0] = new StepHandler();
        }
    	this.owner = owner;
        currentState = mainStates[0];
        currentIndex = 0;
        previousState = null;
        previousIndex = -1;
        overlayState = overlayStates[0];
    }

    public final void switchToSecondary(final int reason)
    {
        // A repeat call while already in state 1 does nothing, so previousIndex is kept. The
        // reason argument does not affect the choice.
        if (1 < mainStates.length && 1 != currentIndex) 
        {
            previousIndex = currentIndex;
            currentIndex = 1;
            setState(mainStates[currentIndex]);
        }
    }

    /**
     * setState records the state being left, so repeated reverts toggle: after switching from 0 to
     * 1, revert returns to 0 with 1 as previous, and a second revert goes back to 1.
     */
    public final void revert()
    {
        if (previousState != null) 
        {
            // swap current and previous state indices
            final int index = previousIndex;
            previousIndex = currentIndex;
            currentIndex = index;
            setState(previousState);
        }
    }

    private void setState(final Handler newState)
    {
        if (newState == null) 
            return;
        previousState = currentState;
        currentState = newState;
    }

    public final void apply()
    {
        // The overlay handler runs before the main handler on every call.
        if (overlayState != null) 
            overlayState.handle(owner);
        if (currentState != null) 
            currentState.handle(owner);
    }
}
