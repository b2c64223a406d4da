package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/** Base asynchronous loader. */
public abstract class ResourceLoader {

// =============================================================

	// total resources
	protected int total;
	// loaded resources
	protected int loaded;
	// active flag
	private boolean started;
	// done flag
	protected boolean done;

// =============================================================

	/** Creates a new loader. */
	protected ResourceLoader() {
		// reset flag
		total = 0;
		// A total of zero keeps start() from running until something is queued.
		loaded = 0;
		started = false;
		done = false;
	}

// ===============================================================

	/** Returns resource loader. */
	public static synchronized ResourceLoader getInstance() {
		// use caching loader
		return CachingResourceLoader.getInstance();
	}

// ===============================================================

	/** Queues loading the save data. */
	public abstract void queueSave();

	/** Queues sound effect for cache
	 *	@param filename containing sound */
	public abstract void queueSound( String filename );

	/** Queues JSON text for cache
	 *	@param filename containing text */
	public abstract void queueText( String filename );

	/** Queues temporary image for cache
	 *	@param filename containing image */
	public abstract void queueImage( String filename );

	/** Queues language for setting.
	 *	@param language to load */
	public abstract void queueLanguage( Language language );

	/** Queues a font's digits for cache
	 *	@param font to load */
	public abstract void queueDigits( int font );

	/** Queues font for cache
	 *	@param font to load */
	public abstract void queueFont( int font );

	/** Queues in default assets for cache. */
	public abstract void queueDefaults();

	/** Returns true when loading is done. */
	public final boolean isDone() {
		return done;
	}

	/** Checks if a resource is active. */
	public final boolean isInProgress() {
		// True only between start() and the step that reaches total. started stays set afterwards,
		// so done alone ends the run. Until then, getProgress reports loaded over total, for
		// example 1 of 4 as 0.25.
		if (started && !done)
			return true;
		return false;
	}

	/** Returns a loaded resource.
	 *	@param id for request */
	public abstract Object getResource( String id );

	/** Returns a loaded text.
	 *	@param id for request */
	public abstract JSONObject getTextResource( String id );

	/** Returns loading progress. */
	public final float getProgress() {
		// already done
		if (done)
			return 1.0f;

		// avoid division by zero
		if (total <= 0)
			return 0.0f;

		// return loading progress
		return ((float)loaded)/((float)total);
	}

// ===============================================================

	/** Reads contents from local text file.
	 *	@param filename containing text */
	public final JSONObject readText( String filename ) {
		// Returned unchanged when reading or parsing fails.
		JSONObject json = new JSONObject();
		InputStream inputStream;
		StringBuffer textBuffer;
		int value;

		// open text file
		inputStream = getClass().getResourceAsStream( filename );
		// Each byte becomes one char, so text is taken as single-byte characters and multi-byte
		// sequences are not decoded.
		textBuffer = new StringBuffer();

		try {
			// read to last one
			value = inputStream.read();
			// read() returns -1 at the end of the stream.
			while (value != -1) {
				// add to end
				textBuffer.append( (char)value );
				// read another
				value = inputStream.read();
			}

			// create JSON
			json = new JSONObject( textBuffer.toString() );
			// close stream
			inputStream.close();
		} catch (JSONException exception) {
			// default object on failure
		} catch (IOException exception) {
			// default object on failure
		}

		// return complete object
		return json;
	}

// ===============================================================

	/** Starts resource loader. */
	public void start() {
		// only once
		if (isInProgress())
			return;

		// ensure
		if (total <= 0)
			return;

		// full queue
		loaded = 0;
		// in progress
		started = true;
		// pending
		done = false;
	}

	/** Fully loads to current resource. */
	public void step() {
		// Each call counts one resource. done is set on the call where loaded reaches total, so
		// with total 3 the third call finishes.
		if (!isInProgress())
			return;

		// increase
		loaded++;

		// marker?
		if (loaded >= total)
			done = true;
	}

}
