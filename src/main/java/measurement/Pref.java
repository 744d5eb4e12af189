/*
 * Reads and writes one typed SharedPreferences key: get returns the stored value or the default,
 * while set writes Booleans and Longs natively and any other value as a string.
 */
package measurement;

import android.content.SharedPreferences;

/**
 * One stored preference. A null value removes the key, so get() gives the default again.
 */
public class Pref<T> {
    private final SharedPreferences preferences;
    private final String key;
    private final T defaultValue;

    public Pref(SharedPreferences preferences, String key, T defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        Object value = preferences.getAll().get(key);
        // A stored false or 0 is returned as it is; only a missing key yields the default.
        return value != null ? (T)value : defaultValue;
    }

    public void set(T value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean)value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long)value);
        } else {
            // Other types are stored through toString, so an Integer 5 becomes the string "5".
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once, so a following get sees the change, and
        // writes to disk in the background.
        editor.apply();
    }

    /**
     * Has the same effect as set.
     */
    public void store(T value) {
        set(value);
    }
}
