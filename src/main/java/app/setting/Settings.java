/*
 * Reads and writes single preferences, choosing the typed setter from the value's type.
 */
package app.setting;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fongmi.android.tv.App;

/**
 * The settings store, kept in the default SharedPreferences of the app.
 */
public final class Settings {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    /**
     * Note the argument order: value first, key second.
     */
    public static void put(Object value, String key) {
        SharedPreferences.Editor editor = prefs().edit();
        // Only Boolean, Integer, Long, Float and String are written; any other type, or null,
        // writes nothing, though apply still runs.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof String) editor.putString(key, (String) value);
        // apply updates memory at once, writes to disk in the background, and reports no failure.
        editor.apply();
    }
}
