package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Upgrade {

	/*
	 * Format
	 * 
	 * Effecting = Nitrous, Speeds
	 * Sum = Numbers (in order)
	 * Outfit = String
	 * 
	 * Name = String
	 * Desc = Description of the upgrade
	 * Effect = String
	 * Price = Integer
	 */
	private int effectType = 0;
	/**
	 * Stays null until a Sum array is read.
	 */
	private float[] sums = null;
	private String outfit = null;
	private String name = null;
	private String desc = null;
	private String effect = null;
	private int price = 0;
	
	/**
	 * Fields not read keep their defaults. A JSONException stops loading at that key, so earlier
	 * fields stay set and later ones stay at defaults.
	 */
	public final void load(JSONObject object) {
		try {
			// Effecting
			if(!object.isNull("Effecting")) {
				String effecting = object.getString("Effecting");
				// Effect codes: 0 for none or unrecognised, 1 for Nitrous, 2 for Speeds.
				this.effectType = 0;
				if(effecting == null) {
					this.effectType = 0;
				}
				else if(effecting.equals("Nitrous")) {
					this.effectType = 1;
				}
				else if(effecting.equals("Speeds")) {
					this.effectType = 2;
				}
			}
			// Sum
			if(!object.isNull("Sum")) {
				JSONArray sums = object.getJSONArray("Sum");
				this.sums = new float[sums.length()];
				for(int i = 0; i < sums.length(); i += 1) {
					double sum = sums.getDouble(i);
					// Doubles are narrowed to float and may lose precision.
					this.sums[i] = (float)sum;
				}
			}
			// Outfit
			if(!object.isNull("Outfit")) {
				this.outfit = object.getString("Outfit");
			}
			// Name
			if(!object.isNull("Name")) {
				this.name = object.getString("Name");
			}
			// Desc
			if(!object.isNull("Desc")) {
				this.desc = object.getString("Desc");
			}
			// Effect
			if(!object.isNull("Effect")) {
				this.effect = object.getString("Effect");
			}
			// Price
			if(!object.isNull("Price")) {
				this.price = object.getInt("Price");
			}
		}
		catch(JSONException e) {
			return;
		}
	}
	
	//////////////
	// GETTERS
	//////////////
	
	public final int getEffectType() {
		return this.effectType;
	}
	
	public final float[] getSums() {
		// Returns the internal array itself, so changes by callers alter this upgrade.
		return this.sums;
	}
	
	public final String getOutfit() {
		return this.outfit;
	}
	
	public final String getName() {
		return this.name;
	}
	
	public final String getDesc() {
		return this.desc;
	}
	
	public final String getEffect() {
		return this.effect;
	}
	
	public final int getPrice() {
		return this.price;
	}
}
