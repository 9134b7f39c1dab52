package com.zalsatra.members.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalsatra.members.MyApplication;

/**
 * One SharedPreferences file for the whole app, opened on the application context. Writes use
 * apply(), so a value put here can be read back at once from the same process.
 */
public class PreferencesManager {

    private static final String PREFERENCES_NAME = "members_preferences";

    private static PreferencesManager instance;

    private PreferencesManager() {
    }

    public static synchronized PreferencesManager getInstance() {
        if (instance == null) {
            instance = new PreferencesManager();
        }
        return instance;
    }

    /**
     * Opened through the current application each time (the system keeps the file's one
     * instance), so MyApplication must have been created first.
     */
    private SharedPreferences preferences() {
        return MyApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "", never null, so callers can split or compare the result directly.
     */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * A missing key gives false.
     */
    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key gives -1, the "not set" value ActivitySHDZ starts its type with.
     */
    public int getInteger(String key) {
        return preferences().getInt(key, -1);
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
