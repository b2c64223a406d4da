package unnamed;

/** Ranking feedback handler. */
public final class StepHandler extends Handler {

	/** Called to handle overtaking.
	 *	@param vehicle to handle */
	public final void handle( Car vehicle ) {
		// Only EnemyRacer vehicles are accepted; any other Car fails this cast with
		// ClassCastException.
		EnemyRacer ai = (EnemyRacer)vehicle;

		// overtaking?
		if (ai.hasTarget()) {
			// show overtake rank
			ai.getStateMachine().switchToSecondary( 1 );
		}
	}

}
