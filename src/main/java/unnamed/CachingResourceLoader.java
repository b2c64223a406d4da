package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONObject;

/** Step-wise caching loader. */
public final class CachingResourceLoader extends ResourceLoader {

// ===============================================================

	// singleton instance
	private static ResourceLoader instance = null;

// ===============================================================

	// pending objects
	private Vector queue;
	// loaded objects
	private Hashtable cache;

// ===============================================================

	/** Creates a new loader. */
	protected CachingResourceLoader() {
		// create arrays
		queue = new Vector();
		// Keyed by each action's getValue(). This class only adds entries and never removes them.
		cache = new Hashtable();

		// add first image
		queueImage( "/img/interfaces/developer.png" );

		// load first asset immediately
		start();
		// The constructor runs one full cycle. total becomes 1, this step loads the image and
		// finishes, and the queue is cleared, so the image is cached before getInstance returns.
		step();
	}

// ===============================================================

	/** Returns resource loader. */
	public static synchronized ResourceLoader getInstance() {
		// create instance
		if (instance == null)
			instance = new CachingResourceLoader();

		// return single loader
		return instance;
	}

// ===============================================================

	/** Queues loading the save data. */
	public final void queueSave() {
		// ignore while active
		if (isInProgress())
			return;

		// add save action
		queue.addElement( Action.loadSave() );
	}

	/** Queues sound effect for cache
	 *	@param filename containing sound */
	public final void queueSound( String filename ) {
		// ignore while active
		if (isInProgress())
			return;

		// Like every queue method here, the request is dropped without notice while a load is
		// running, so queue before start().
		queue.addElement( Action.loadSound( filename ) );
	}

	/** Queues JSON text for cache
	 *	@param filename containing text */
	public final void queueText( String filename ) {
		// ignore while active
		if (isInProgress())
			return;

		queue.addElement( Action.loadText( filename ) );
	}

	/** Queues temporary image for cache
	 *	@param filename containing image */
	public final void queueImage( String filename ) {
		// ignore while active
		if (isInProgress())
			return;

		queue.addElement( Action.loadImage( filename ) );
	}

	/** Queues language for setting.
	 *	@param language to load */
	public final void queueLanguage( Language language ) {
		// ignore while active
		if (isInProgress())
			return;

		queue.addElement( Action.loadLanguage( language ) );
	}

	/** Queues a font's digits for cache
	 *	@param font to load */
	public final void queueDigits( int font ) {
		// ignore while active
		if (isInProgress())
			return;

		queue.addElement( Action.loadDigits( font ) );
	}

	/** Queues font for cache
	 *	@param font to load */
	public final void queueFont( int font ) {
		// ignore while active
		if (isInProgress())
			return;

		queue.addElement( Action.loadFont( font ) );
	}

	/** Queues in default assets for cache. */
	public final void queueDefaults() {
		// ignore while active
		if (isInProgress())
			return;

		// add in default assets
		queue.addElement( BackgroundEffect.createShadow() );
		// Adds two entries, each counted in total.
		queue.addElement( BackgroundEffect.createSepia() );
	}
// ===============================================================

	/** Returns loaded object. */
	public final Object getResource( String id ) {
		// request from hashtable
		return cache.get( id );
	}

	/** Returns loaded text object. */
	public final JSONObject getTextResource( String id ) {
		// request from hashtable
		return (JSONObject)cache.get( id );
	}

// ===============================================================

	/** Starts resource loader. */
	public final void start() {
		// set total
		total = queue.size();

		// superclass handling
		super.start();
	}

	/** Fully loads to current resource. */
	public final void step() {
		// Runs the action at position loaded. Its result is cached under getValue(). A key already
		// cached is skipped and a null result is not stored, yet both still count as one step.
		Action current;
		Object loaded;

		// start() sets total from the queue size, so an empty queue never starts. Once done, total
		// returns to 0 and the queue is emptied, so the next batch starts again at position 0.
		if (!isInProgress())
			return;

		// extract action
		current = (Action)queue.elementAt( this.loaded );

		// load arbitrary resource
		if (!cache.containsKey( current.getValue() )) {
			// load object
			loaded = current.execute();

			// object?
			if (loaded != null)
				cache.put( current.getValue(), loaded );
		}

		// superclass handling
		super.step();

		// clear
		if (done) {
			// reset counting
			total = 0;
			// done queue
			queue.removeAllElements();
		}
	}

}
