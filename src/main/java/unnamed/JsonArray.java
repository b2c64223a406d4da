package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSON array, parsed and printed by org.json. Every failure comes out as a JsonException.
 */
public final class JsonArray {
	
	JSONArray json;
	
	public JsonArray() {
		json = new JSONArray();
	}
	
	public JsonArray(String text) {
		try {
			json = new JSONArray(text);
		}
		catch(JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}
	
	JsonArray(JSONArray json) {
		this.json = json;
	}
	
	public final void add(Object value) {
		json.put(value);
	}
	
	public final Object get(int index) {
		try {
			return json.get(index);
		}
		catch(JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}
	
	public final int getNumber(int index) {
		try {
			return json.getInt(index);
		}
		catch(JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}
	
	public final double getDouble(int index) {
		try {
			return json.getDouble(index);
		}
		catch(JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}
	
	public final JsonObject getObject(int index) {
		try {
			return new JsonObject(json.getJSONObject(index));
		}
		catch(JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}
	
	public final int length() {
		return json.length();
	}
	
	public final int size() {
		return json.length();
	}
	
	public final String toString() {
		return json.toString();
	}
}
