package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object, parsed and printed by org.json. Every failure comes out as a JsonException.
 */
public final class JsonObject {
	
	/** The value of a JSON null; NULL.equals(x) is true for null and for NULL itself. */
	public static final Object NULL = JSONObject.NULL;
	
	private JSONObject json;
	
	public JsonObject() {
		json = new JSONObject();
	}
	
	public JsonObject(String text) {
		try {
			json = new JSONObject(text);
		}
		catch(JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}
	
	JsonObject(JSONObject json) {
		this.json = json;
	}
	
	/**
	 * True when the key is absent or holds JSON null, so callers read a key only when this is
	 * false.
	 */
	public final boolean has(String key) {
		return json.isNull(key);
	}
	
	/**
	 * Same answer as has(key).
	 */
	public final boolean hasKey(String key) {
		return has(key);
	}
	
	public final void expectTag(String key) {
		if(!json.has(key)) {
			throw new JsonException("JSONObject[\"" + key + "\"] not found.");
		}
	}
	
	public final JsonArray getArray(String key) {
		try {
			return new JsonArray(json.getJSONArray(key));
		}
		catch(JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}
	
	public final String getString(String key) {
		try {
			return json.getString(key);
		}
		catch(JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}
	
	public final int getInt(String key) {
		try {
			return json.getInt(key);
		}
		catch(JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}
	
	public final double getNumber(String key) {
		try {
			return json.getDouble(key);
		}
		catch(JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}
	
	/**
	 * Takes an Integer, Boolean, String or JsonArray value.
	 */
	public final void put(String key, Object value) {
		json.put(key, value instanceof JsonArray ? ((JsonArray) value).json : value);
	}
	
	public final String toString() {
		return json.toString();
	}
}
