/*
 * A Screen with no behaviour of its own, built with the value 2.
 */
package unnamed;

public final class EmptyScreen extends Screen {
	
	public EmptyScreen() {
		super(2);
	}
	
}
