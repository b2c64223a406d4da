package unnamed;

/** Checkpoint handler. */
public final class ResetHandler extends Handler {

	/** Called to handle checkpoints.
	 *	@param vehicle to handle */
	public final void handle( Car vehicle ) {
		// Only EnemyRacer vehicles are accepted; the cast throws for any other Car.
		EnemyRacer ai = (EnemyRacer)vehicle;

		// restart?
		if (ai.checkTargetReached()) {
			// reset target obstacle
			ai.clearTarget();

			// hide rank
			ai.getStateMachine().revert();
		}
	}

}
