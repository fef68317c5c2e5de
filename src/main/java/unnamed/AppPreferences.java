/*
 * Wraps the private weight_tracker_prefs SharedPreferences file with typed getters and setters.
 * Getters without a default fall back to false, 0 or null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class AppPreferences {

    public SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("weight_tracker_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the value, but a crash before the write may lose it.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        // SharedPreferences throws ClassCastException when the key holds a value of another type.
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    // The stored value of any type, or null when the key is absent.
    public Object get(String key) {
        // Returns the value as stored, so callers must check its type before casting.
        return preferences.getAll().get(key);
    }
}
