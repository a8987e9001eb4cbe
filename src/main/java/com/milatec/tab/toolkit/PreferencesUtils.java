package com.milatec.tab.toolkit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value storage in the app's private shared preferences file.
 */
public final class PreferencesUtils {

    /**
     * Name of the preferences file every key is kept in.
     */
    public static final String PREFERENCE_NAME = "milatec_tab";

    private PreferencesUtils() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or null when the key is absent.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    /**
     * Writes synchronously and returns whether the write succeeded.
     */
    public static boolean putString(Context context, String key, String value) {
        return preferences(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return preferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean remove(Context context, String key) {
        return preferences(context).edit().remove(key).commit();
    }
}
