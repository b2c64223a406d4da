package unnamed;

/**
 * Thrown for JSON text that cannot be read and for a value that is missing or of another type.
 */
public class JsonException extends RuntimeException {
	
	public JsonException(String message) {
		super(message);
	}
}
