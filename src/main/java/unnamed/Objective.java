package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Represents a quest objective with type, target, and progress tracking.
 * Defines four objective types: reach a distance (0), jump over stones (1),
 * jump (2), and use nitrous (3). Each objective has a type, a flag
 * indicating whether it must be completed in a single race, a target
 * value, current progress, and a reward amount.
 */
public final class Objective
{
    /** The type of objective (0=distance, 1=stone jumps, 2=jumps, 3=nitrous). */
    private int type;
    /** Whether the objective must be completed in a single race. */
    private int inRace;

    /** The target value to achieve. */
    private int target;
    /** The progress toward the target value. */
    private int progress;
    /** The reward granted upon completion. */
    private int reward;

    /**
     * Returns a human-readable description of the given objective.
     *
     * @param obj the objective to describe
     * @return a readable description string
     */
    public static String describe(Objective obj)
    {
        StringBuffer sb = new StringBuffer();
        // An unknown type yields empty text, or just " in a race" when inRace is 1.
        if (obj.type == TYPE_DISTANCE)
        {
            sb.append("Reach ");
            sb.append(obj.target);
            sb.append(" meters");
        }
        else if (obj.type == TYPE_STONE_JUMP)
        {
            sb.append("Jump over the stone ");
            sb.append(obj.target);
            sb.append(" times");
        }
        else if (obj.type == TYPE_JUMP)
        {
            sb.append("Just jump ");
            sb.append(obj.target);
            sb.append(" times");
        }
        else if (obj.type == TYPE_NITROUS)
        {
            sb.append("Use nitrous ");
            sb.append(obj.target);
            sb.append(" times");
        }

        // Only exactly 1 adds the suffix; any other value is treated as 0.
        if (obj.inRace == 1)
            sb.append(" in a race");

        return sb.toString();
    }

    /** Creates a default distance objective with a target of 1. */
    public Objective()
    {
        type = TYPE_DISTANCE;
        inRace = 0;
        target = 1;
        progress = 0;
        reward = 0;
    }

    /**
     * Creates an objective with the given parameters.
     *
     * @param type    the objective type ({@link #TYPE_DISTANCE}, etc.)
     * @param inRace  1 if must be completed in a single race, 0 otherwise
     * @param target  the target threshold
     * @param reward  the reward amount
     */
    public Objective(int type, int inRace, int target, int reward)
    {
        this.type = type;
        this.inRace = inRace;
        this.target = target;
        this.progress = 0;
        this.reward = reward;
    }

    /**
     * Adds progress to this objective. Progress is capped at the target
     * value.
     *
     * @param amount the number of progress units to add
     */
    public final void addProgress(int amount)
    {
        // Example: target 5, progress 4, adding 3 gives 5. Negative amounts are not clamped at
        // zero.
        progress += amount;
        if (progress > target) progress = target;
    }

    /** Resets the progress counter to zero. */
    public final void reset()
    { progress = 0; }

    /** Returns the objective type. */
    public final int getType()
    { return type; }

    /** Returns whether the objective must be completed in a single race. */
    public final int getInRace()
    { return inRace; }

    /** Returns the current progress toward the target. */
    public final int getProgress()
    { return progress; }

    /** Returns the target value to achieve. */
    public final int getTarget()
    { return target; }

    /** Returns the reward amount for completing this objective. */
    public final int getReward()
    { return reward; }

    /** Returns {@code true} if progress has reached the target. */
    public final boolean isComplete()
    {
        // Equality works because addProgress caps at target. A progress loaded above target reads
        // as incomplete until addProgress clamps it.
        return progress == target;
    }

    // --- Type constants ---
    private static final int TYPE_DISTANCE   = 0;
    private static final int TYPE_STONE_JUMP = 1;
    private static final int TYPE_JUMP       = 2;
    private static final int TYPE_NITROUS    = 3;

    /**
     * Populates this objective from a JSON array of five elements:
     * [type, inRace, target, progress, reward].
     *
     * @param obj the JSON array to populate from
     */
    public final void load(JSONArray obj)
    {
        try
        {
            // Any other length leaves all fields unchanged. An exception partway leaves the
            // earlier fields updated.
            if (obj.length() != 5) return;
            // Element order must match serialize.
            type = obj.getInt(0);
            inRace = obj.getInt(1);
            target = obj.getInt(2);
            progress = obj.getInt(3);
            reward = obj.getInt(4);
        }
        catch (JSONException e) { /* ignore */ }
    }

    /**
     * Serializes this objective into a JSON array string of five elements:
     * [type, inRace, target, progress, reward].
     *
     * @return the JSON array string representation
     */
    public final String serialize()
    {
        // Element order must match load.
        JSONArray obj = new JSONArray();
        obj.put(type);
        obj.put(inRace);
        obj.put(target);
        obj.put(progress);
        obj.put(reward);
        return obj.toString();
    }
}
