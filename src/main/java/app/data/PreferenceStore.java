/*
 * Wraps one SharedPreferences file with typed getters and setters. Writes use apply(), so the
 * in-memory values change at once and the disk write happens in the background. The file name
 * matches the one PreferenceManager's default preferences use, so values written here and there
 * are the same.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (token, user id, flags, ad keys), kept in one SharedPreferences
 * file, so every instance sees the same values.
 */
public class PreferenceStore {

    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * An absent key reads as "", never null.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The default is returned only when the key is absent.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key in the file, not just ones written through this class.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
