package unnamed;

/** Delegate a task to a car. */
public abstract class Handler {

	/** Called to handle a vehicle.
	 *	@param vehicle to handle */
	public abstract void handle( Car vehicle );

}
