/*
 * Wraps one private preferences file: every call opens it through prefs(context), and a null
 * context makes a read return the caller's default and a write do nothing. Null values map on
 * write, Integer to 0 and Boolean to false, while a null String is passed through. Keys such as
 * PREF_CUSTOMER_NUM are shared across the app, so each key must always be read with the type it
 * was written with.
 */
package app.api;

// Typed access to the app's SharedPreferences: one get and one put per value type (Int, String,
// Boolean). A null context reads the default and writes nothing.

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    public static final PrefsHelper INSTANCE = new PrefsHelper();

    private static final String PREFS_NAME = "dalvoice_prefs";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Integer get(Context context, String key, Integer defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        // A null default gives null when the context is null but 0 from the file. getInt throws
        // ClassCastException if the key holds another type.
        return prefs(context).getInt(key, defaultValue == null ? 0 : defaultValue);
    }

    public static String get(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return prefs(context).getString(key, defaultValue);
    }

    public static Boolean get(Context context, String key, Boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return prefs(context).getBoolean(key, defaultValue != null && defaultValue);
    }

    public static void put(Context context, String key, Integer value) {
        if (context == null) {
            return;
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs(context).edit().putInt(key, value == null ? 0 : value).apply();
    }

    public static void put(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        // Under the SharedPreferences contract, a null value removes the key, so a later get
        // returns the default.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, Boolean value) {
        if (context == null) {
            return;
        }
        prefs(context).edit().putBoolean(key, value != null && value).apply();
    }
}
