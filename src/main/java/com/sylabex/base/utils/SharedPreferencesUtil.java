/*
 * Reads and writes one private SharedPreferences file by key, with one setter overload and two
 * getter overloads for each of String, boolean, int and long. Every call looks up the file again
 * from the given Context. Each write opens its own editor and applies it. The one-argument getters
 * pass a fixed default down to the two-argument form, and removeKeyArray deletes several keys in
 * one edit.
 */
package com.sylabex.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的读写
 */
public class SharedPreferencesUtil {

    /**
     * The file name is fixed, so every caller shares one store. Renaming it would leave existing
     * saved values behind in the old file.
     */
    private static final String NAME = "base_shared_preferences";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setValue(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void setValue(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setValue(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setValue(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public static String getStringValue(Context context, String key) {
        // A missing key reads as an empty string, not null. Callers cannot tell "never set" from
        // "set to empty" through this overload.
        return getStringValue(context, key, "");
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public static boolean getBooleanValue(Context context, String key) {
        // A missing key reads as false. The int and long getters below read a missing key as 0 in
        // the same way.
        return getBooleanValue(context, key, false);
    }

    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        return getSharedPreferences(context).getBoolean(key, defValue);
    }

    public static int getIntValue(Context context, String key) {
        return getIntValue(context, key, 0);
    }

    public static int getIntValue(Context context, String key, int defValue) {
        return getSharedPreferences(context).getInt(key, defValue);
    }

    public static long getLongValue(Context context, String key) {
        return getLongValue(context, key, 0L);
    }

    public static long getLongValue(Context context, String key, long defValue) {
        return getSharedPreferences(context).getLong(key, defValue);
    }

    public static void removeKeyArray(Context context, String... keys) {
        // All removals go through one editor, so they take effect together in a single apply. An
        // empty keys array still applies an edit that changes nothing.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
