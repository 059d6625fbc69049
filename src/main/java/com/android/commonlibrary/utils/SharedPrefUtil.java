/*
 * Gives typed access to one preferences file opened in private mode, with a private constructor so
 * instances come only from getNewInstance.
 */
package com.android.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. putX returns the editor, so the caller ends with apply().
 */
public class SharedPrefUtil {
    private final SharedPreferences preferences;

    private SharedPrefUtil(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Two instances made with the same name read and write the same stored values.
     */
    public static SharedPrefUtil getNewInstance(Context context, String name) {
        return new SharedPrefUtil(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * Each put starts a new editor, so two puts made through separate calls must each be applied;
     * nothing is stored until then.
     */
    public SharedPreferences.Editor putString(String key, String value) {
        return preferences.edit().putString(key, value);
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
