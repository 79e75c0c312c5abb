/*
 * Thin typed getters and setters over the context's default SharedPreferences. Every write goes
 * through apply, so reads see it at once while the save to disk happens in the background. Reading
 * a key with a type other than the one it was written with throws ClassCastException.
 */
package com.quick.readoflobster.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences (the login, cookie and settings keys).
 */
public class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        // A key saved with setPrefString and read here throws ClassCastException rather than
        // parsing, so each key must keep one type.
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static float getPrefFloat(Context context, String key, float defaultValue) {
        return prefs(context).getFloat(key, defaultValue);
    }

    public static void setPrefFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static void removePref(Context context, String key) {
        // Removing a key that is absent changes nothing.
        prefs(context).edit().remove(key).apply();
    }

    /**
     * Clears every key of the preferences file named name, or of the default preferences when name
     * is null.
     */
    public static void clearPreference(Context context, String name) {
        // With a name, only that file is cleared and the default preferences stay untouched.
        SharedPreferences p = name == null ? prefs(context) : context.getSharedPreferences(name, Context.MODE_PRIVATE);
        p.edit().clear().apply();
    }
}
