package unnamed;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that manages localization strings loaded from JSON data files.
 * Maps keys to translated strings and selects the resource file based on
 * the given language.
 */
public final class Localizer
{
    private static Localizer instance = null;
    private Hashtable strings;

    protected Localizer()
    {
        strings = new Hashtable();
    }

    /**
     * Returns the singleton {@code Localizer} instance.
     */
    public static Localizer getInstance()
    {
        if (instance == null) instance = new Localizer();
        return instance;
    }

    /**
     * Returns the localized string for the given key, or {@code null} if the
     * key is not found.
     *
     * @param key the locale key
     * @return the translated string, or {@code null} if not found
     */
    public final String getString(String key)
    {
        return (String)strings.get(key);
    }

    /**
     * Loads all localized strings from the JSON resource file corresponding
     * to the given language. Clears any previously loaded strings first.
     *
     * @param language the target language
     */
    public final void loadLanguage(Language language)
    {
        // A null language keeps the current strings.
        if (language == null) return;

        // The old table is replaced before reading. A failed load keeps only the entries read
        // before the failure.
        strings = new Hashtable();
        // A language named "English" reads /data/strings/english.json.
        String resourcePath = "/data/strings/" + language.getName().toLowerCase() + ".json";
        JSONObject root = ResourceLoader.getInstance().readText(resourcePath);

        try
        {
            // get throws when the file has no Tag, so such a file loads no strings
            root.get("Tag");
            JSONArray items = root.getJSONArray("Strings");
            for (int i = 0; i < items.length(); i++)
            {
                JSONObject entry = items.getJSONObject(i);
                // A duplicate key keeps the later entry. Hashtable.put throws NullPointerException
                // on a null key or value.
                strings.put(entry.getString("Key"), entry.getString("String"));
            }
        }
        catch (JSONException e) { /* keep the strings loaded so far */ }
    }
}
