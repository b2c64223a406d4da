/*
 * A lazily created singleton holding six upgrades read from the Upgrades array of
 * /data/upgrades.json. It also handles purchases and applies bonuses, both driven by the unlock
 * flags and gold kept in SaveData.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpgradeStore {
	
	private static UpgradeStore instance = null;
	private Upgrade[] upgrades = null;
	
	protected UpgradeStore() {
		// Init Upgrades
		upgrades = new Upgrade[6];
		for(int i = 0; i < upgrades.length; i += 1) {
			this.upgrades[i] = new Upgrade();
		}
		
		try {
			if(!ResourceLoader.getInstance().getTextResource("/data/upgrades.json").isNull("Upgrades")) {
				JSONArray items = ResourceLoader.getInstance().getTextResource("/data/upgrades.json").getJSONArray("Upgrades");
				for(int i = 0; i < upgrades.length; i += 1) {
					// JSON null entries keep the default Upgrade; org.json's get throws if the
					// array is shorter than six, which ends loading and leaves the rest at
					// defaults.
					if(!JSONObject.NULL.equals(items.get(i))) {
						this.upgrades[i].load(items.getJSONObject(i));
					}
				}
			}
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
	}
	
	public final Upgrade getUpgrade(int index) {
		return this.upgrades[index];
	}
	
	public static boolean isUnlocked(int index) {
		return SaveData.getInstance().isFlagSet(index);
	}
	
	public final boolean purchase(int index) {
		int price = UpgradeStore.getInstance().upgrades[index].getPrice();
		// Index 0 can never be bought, the previous index must be unlocked, and gold must exceed
		// the price strictly, so 500 gold does not buy a 500 G upgrade.
		if((index != 0) && SaveData.getInstance().isFlagSet(index - 1) && (SaveData.getInstance().getGold() > price)) {
			SaveData.getInstance().setGold(SaveData.getInstance().getGold() - price);
			SaveData.getInstance().unlockFlag(index);
			return true;
		}
		return false;
	}
	
	public final void forEachUnlocked(RaceScene scene) {
		// Update Scene with Bonuses
		for(int i = 0; i < SaveData.getInstance().getFlagCount(); i += 1) {
			// Only unlocked upgrades whose index does not exceed the equipped rider are
			// applied, in ascending index order.
			if(SaveData.getInstance().isFlagSet(i) && (i <= SaveData.getInstance().getEquipped())) {
				scene.applyUpgrade(this.upgrades[i]);
			}
		}
	}
	
	public static synchronized UpgradeStore getInstance() {
		if(UpgradeStore.instance == null) {
			UpgradeStore.instance = new UpgradeStore();
		}
		return UpgradeStore.instance;
	}
	
}
