package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/** Saved game data. */
public abstract class SaveData {

// ===============================================================

	// unlock flags
	protected boolean[] flags;

	// gold coins
	protected int gold;
	// distance
	protected int distance;
	// quest
	protected int quests;
	// equipped rider
	protected int equipped;

// ====================================================

	// serialized reward slots
	protected String[] slots;

// ===============================================================

	/** Creates new save data. */
	protected SaveData() {
		// create flags
		flags = new boolean[6];

		// clear flags
		resetFlags();

		// set defaults
		gold = 0;
		distance = 0;
		quests = 0;
		equipped = 0;

		// init slots
		slots = new String[3];
		// Runs inside the constructor, so RewardSlots must already be usable here. Each of the 3
		// slots starts out holding a serialized reward.
		initSlots();
	}

// ===============================================================

	/** Returns stored save data. */
	public static synchronized SaveData getInstance() {
		// return game data
		return SaveStore.getInstance();
	}

// ===============================================================

	/** Closes the persistent store if it is still open. */
	public abstract void close();

	/** Saves saved data to persistent store. */
	public abstract void save();

	/** Loads save from persistent store. */
	public abstract void load();

// ===============================================================

	/** Returns saved gold coins. */
	public final int getGold() {
		return gold;
	}

	/** Returns saved distance. */
	public final int getDistance() {
		return distance;
	}

	/** Returns saved quest. */
	public final int getQuests() {
		return quests;
	}

	/** Returns saved equipped rider. */
	public final int getEquipped() {
		return equipped;
	}

// ===============================================================

	/** Sets saved gold coins. */
	public final void setGold( int gold ) {
		this.gold = gold;
	}

	/** Sets saved distance. */
	public final void setDistance( int distance ) {
		this.distance = distance;
	}

	/** Sets saved quest. */
	public final void setQuests( int quests ) {
		this.quests = quests;
	}

	/** Sets saved equipped rider. */
	public final void setEquipped( int equipped ) {
		this.equipped = equipped;
	}

// ===============================================================

	/** Returns number of flags. */
	public final int getFlagCount() {
		// Six flags in all; resetFlags leaves only flag 0 set.
		return flags.length;
	}

	/** Checks if a flag is set.
	 *	@param flag to check */
	public final boolean isFlagSet( int flag ) {
		// flag must be 0 to 5; other values throw ArrayIndexOutOfBoundsException. unlockFlag
		// returns true only when the flag was newly set, and false if it was already set.
		return flags[flag];
	}

	/** Sets a flag to set.
	 *	@param flag to use */
	public final boolean unlockFlag( int flag ) {
		// set if not
		if (flags[flag] == false)
			flags[flag] = true;
		else
			return false;

		// return new state
		return flags[flag];
	}

	/** Resets to default states. */
	private void resetFlags() {
		// clear all flags
		for (int i = 0; i < flags.length; i++)
			flags[i] = false;

		// starting unlocks
		flags[0] = true;
	}

// ===============================================================

	/** Saves a reward objective.
	 *	@param count of the slot
	 *	@param reward to store */
	public final void storeSlot( int count, Objective reward ) {
		// serialize reward
		slots[count] = reward.serialize();
	}

	/**  Loads a reward by objective.
	 *	@param count of the slot */
	public final Objective loadSlot( int count ) {
		JSONArray json;
		Objective reward = null;

		// free reward?
		if (slots[count] != null) {
			// create default reward
			try {
				// Created before parsing, so a JSON error returns this default Objective, possibly
				// part-loaded, rather than null. null comes back only for an empty slot.
				reward = new Objective();
				// load reward
				json = new JSONArray( slots[count] );
				reward.load( json );
			} catch (JSONException je) {
				// catch parse error
			}
		}

		// return loaded reward
		return reward;
	}

	/** Fills up all slots with new objectives. */
	private void initSlots() {
		Objective reward;

		// fill rewards
		for (int i = 0; i < slots.length; i++) {
			// create new reward
			reward = RewardSlots.getInstance().createReward();

			// store reward
			slots[i] = reward.serialize();
		}
	}

}
