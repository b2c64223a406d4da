/*
 * Keeps the SaveData fields in one RMS record as JSON text. The constructor makes sure the record
 * store exists with one record and writes the current fields to it when the store is new. save and
 * load each open the store, write or read record 1, and close it again in finally, while
 * getInstance lazily builds the shared instance. Errors from the store or the JSON library are
 * caught and dropped, so a failed save leaves the record as it was and a failed load keeps the
 * fields not yet read.
 */
package unnamed;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SaveStore extends SaveData {
	private static SaveData instance = null;
	private RecordStore store = null;
	
	protected SaveStore() {
		try {
			store = RecordStore.openRecordStore("Records2", true);
			// A new store has no records; adding an empty record first gives it record ID 1, which
			// save and load address directly.
			if(store.getNumRecords() <= 0) {
				store.addRecord(null, 0, 0);
				store.closeRecordStore();
				store = null;
				save();
			}
			else {
				store.closeRecordStore();
				store = null;
			}
		}
		catch(RecordStoreNotFoundException e) {
			// ignore as RecordStore.openRecordStore is called with true
		}
		catch(RecordStoreFullException e) {
			
		}
		catch(RecordStoreException e) {
			
		}
	}

	/**
	 * Synchronized so that concurrent first calls still build a single instance.
	 */
	public synchronized static SaveData getInstance() {
		if(instance == null) {
			instance = new SaveStore();
		}
		return instance;
	}
		
	public final void close() {
		if(store == null) {
			return;			
		}
		
		try {
			store.closeRecordStore();
		}
		catch(RecordStoreNotOpenException e) {
			// no recovery		
		}
		catch(RecordStoreException e) {
			// no recovery
		}
	}
	
	public final void save() {
		try {
			store = RecordStore.openRecordStore("Records2", false);
			
			JSONArray upgrades = new JSONArray();
			for(int i = 0; i < flags.length; i++) {
				upgrades.put(flags[i] ? Boolean.TRUE : Boolean.FALSE);
			}
			
			JSONObject root = new JSONObject();
			root.put("Upgrades", upgrades);
			root.put("Money", gold);
			root.put("Distance", distance);
			// "Quest" stores the int field quests; the local array with the same name is declared
			// only below, for the "Quests" key built from slots.
			root.put("Quest", quests);
			root.put("Equip", equipped);
			
			JSONArray quests = new JSONArray();
			for(int i = 0; i < slots.length; i++) {
				quests.put(slots[i]);
			}
			root.put("Quests", quests);
			
			String jsonText = root.toString();
			if(jsonText == null) {
				jsonText = new JSONObject().toString();
			}
			
			// The string is encoded with the platform's default charset, and load turns each byte
			// back into one char.
			byte[] bytes = jsonText.getBytes();				
			store.setRecord(1, bytes, 0, bytes.length);
		}
		catch(RecordStoreNotOpenException e) {
			// ignore
		}
		catch(RecordStoreFullException e) {
			// ignore
		}
		catch(RecordStoreException e) {
			// ignore
		}
		catch(JSONException e) {
			// program error
		}
		finally {
			try {
				store.closeRecordStore();
				store = null;
			}
			catch(RecordStoreNotOpenException e) {
				// ignore
			}
			catch(RecordStoreException e) {
				// no recovery
			}
		}
	}

	public final void load() {
		try {
			store = RecordStore.openRecordStore("Records2", false);

			// A JSONException in the block ends the parsing early. Fields already assigned keep
			// their new values, and later fields keep their old ones.
			parse:
			{
				byte[] buffer = store.getRecord(1);

				StringBuffer sb = new StringBuffer();
				for(int i = 0; i < buffer.length; i++) {
					sb.append((char) buffer[i]);
				}

				// A parse error here is not caught by the inner try; the outer JSONException
				// handler takes it.
				JSONObject json = new JSONObject(sb.toString());
				try {
					if(!json.isNull("Upgrades")) {
						JSONArray upgrades = json.getJSONArray("Upgrades");
						flags = new boolean[upgrades.length()];
						for(int i = 0; i < upgrades.length(); i++) {
							Object value = upgrades.get(i);
							boolean flag;
							// Each upgrade flag may be a JSON boolean or the text true or false in
							// any letter case; anything else ends the parse.
							if(value.equals(Boolean.FALSE) || value instanceof String && ((String) value).toLowerCase().equals("false")) {
								flag = false;
							}
							else if(value.equals(Boolean.TRUE) || value instanceof String && ((String) value).toLowerCase().equals("true")) {
								flag = true;
							}
							else {
								throw new JSONException("JSONArray[" + i + "] is not a Boolean.");
							}
							flags[i] = flag;
						}
					}
					// A missing or null key leaves its field unchanged, so a record that lacks a
					// key still loads.
					if(!json.isNull("Money")) {
						gold = json.getInt("Money");
					}
					if(!json.isNull("Distance")) {
						distance = json.getInt("Distance");
					}
					if(!json.isNull("Quest")) {
						quests = json.getInt("Quest");
					}
					if(!json.isNull("Equip")) {
						equipped = json.getInt("Equip");
					}
					if(!json.isNull("Quests")) {
						JSONArray quests = json.getJSONArray("Quests");
						slots = new String[quests.length()];
						for(int i = 0; i < quests.length(); i++) {
							// Slot entries are kept as text, so a number in the array becomes its
							// decimal string.
							slots[i] = quests.get(i).toString();
						}
					}
				}
				catch(JSONException e) {
					break parse;
				}
			}
		}
		catch(RecordStoreNotOpenException e) {
			// ignore and return
		}
		catch(InvalidRecordIDException e) {
			// ignore and return
		}
		catch(RecordStoreException e) {
			// ignore and return
		}
		catch(JSONException e) {
			// ignore and return
		}
		finally {
			try {
				store.closeRecordStore();
				store = null;
			}
			catch(RecordStoreNotOpenException e) {
				// ignore
			}
			catch(RecordStoreException e) {
				// no recovery
			}
		}
	}
}
