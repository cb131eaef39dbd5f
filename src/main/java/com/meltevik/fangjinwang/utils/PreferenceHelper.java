/*
 * Creates one instance on first use, bound to the "info" preferences of the application context,
 * and offers read-only string and string-set lookups.
 */
package com.meltevik.fangjinwang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads from the same "info" preference file as SpUtils.
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // The application context keeps the singleton from holding an activity.
        preferences = context.getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    /**
     * The first caller creates the instance; contexts passed in later calls are ignored.
     */
    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** A copy of the stored set, empty when nothing is stored. */
    public HashSet<String> getStringSet(String key) {
        Set<String> set = preferences.getStringSet(key, null);
        // SharedPreferences forbids changing the set returned by getStringSet, so callers get a
        // copy they may edit.
        return set == null ? new HashSet<String>() : new HashSet<>(set);
    }
}
