/*
 * Keeps three reward objectives in a lazily created singleton, loads and stores them through
 * SaveData by index, and makes new random ones. createReward picks a type and an inRace flag and
 * draws a target from a per-type range, which is narrower when inRace is not 0. It prices the
 * reward by type and doubles it for inRace 1. addProgress feeds incomplete objectives of one type,
 * and applyTimed resets incomplete in-race ones.
 */
package unnamed;

public final class RewardSlots {
	
	private static RewardSlots instance = null;
	private Objective[] slots;
	
	public RewardSlots() {
		// Slots stay null until loadSlots or generateSlot fills them. addProgress and
		// applyTimed need all three filled.
		this.slots = new Objective[3];
	}
	
	public static synchronized RewardSlots getInstance() {
		if(RewardSlots.instance == null) {
			RewardSlots.instance = new RewardSlots();
		}
		return RewardSlots.instance;
	}
	
	public static Objective createReward() {
		// Ranges
		int type = Viewport.getInstance().randomInt(0, 4);
		int inRace = Viewport.getInstance().randomInt(0, 2);
		int min = 0;
		int max = 0;
		if(type == 0) {
			min = 25;
			max = (inRace == 0) ? 300 : 80;
		}
		else if(type == 1) {
			min = 3;
			max = (inRace == 0) ? 20 : 8;
		}
		else if(type == 2) {
			min = 5;
			max = (inRace == 0) ? 35 : 13;
		}
		else if(type == 3) {
			min = 3;
			max = (inRace == 0) ? 10 : 5;
		}
		int target = Viewport.getInstance().randomInt(min, max);
		// Difficulty Reward Calculation
		int reward = 0;
		if(type == 0) {
			int stride = 25;
			// Type 0 pays 100 per whole 25 of target: a target of 130 gives rank 5 and a reward of
			// 500.
			int rank = target / stride;
			reward = 100 * rank;
		}
		else if(type == 1) {
			reward = target * 15;
		}
		else if(type == 2) {
			reward = target * 5;
		}
		else if(type == 3) {
			reward = target * 10;
		}
		// In-Race Pay-Off
		if(inRace == 1) {
			// Doubles the reward, so 60 becomes 120.
			reward <<= 1;
		}
		// Make Reward
		return new Objective(type, inRace, target, reward);
	}
	
	public final void generateSlot(int index) {
		this.slots[index] = RewardSlots.createReward();
	}
	
	public final void addProgress(int type, int value) {
		for(int i = 0; i < this.slots.length; i += 1) {
			Objective slot =this.slots[i];
			// Completed objectives take no more progress.
			if(!slot.isComplete() && (slot.getType() == type)) {
				slot.addProgress(value);
			}
		}
	}
	
	public final void loadSlots() {
		for(int i = 0; i < this.slots.length; i += 1) {
			this.slots[i] = SaveData.getInstance().loadSlot(i);
		}
	}
	
	public final void saveSlots() {
		for(int i = 0; i < this.slots.length; i += 1) {
			SaveData.getInstance().storeSlot(i, this.slots[i]);
		}
	}
	
	public final Objective getSlot(int index) {
		Objective objective = null;
		// An index outside 0 to 2 yields null.
		if((index >= 0) && (index < this.slots.length)) {
			objective = this.slots[index];
		}
		return objective;
	}
	
	public final void applyTimed() {
		for(int i = 0; i < this.slots.length; i += 1) {
			Objective slot = this.slots[i];
			if(!slot.isComplete() && (slot.getInRace() == 1)) {
				slot.reset();
			}
		}
	}
}
