/*
 * Reads and writes key-value pairs in one private SharedPreferences file. putValue picks the typed
 * setter from the value's runtime type, and each getter reads with either a fixed or a given
 * default.
 */
package com.evverio.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helpers over one preferences file. The "2" getters are the ones with a
 * non-null default: "" for strings, 0 for numbers.
 */
public class SpUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stored by the value's type; other objects are stored as their toString.
     */
    public static void putValue(Context context, String key, Object value) {
        // Each call uses a fresh editor; apply updates memory at once and writes the file in the
        // background.
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            // A null value removes the key instead of storing anything.
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as strings, e.g. a Double 1.5 becomes "1.5" and must be read
            // back with getString. Reading a key with a getter of another type fails with a
            // ClassCastException in SharedPreferences.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is missing.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static String getStringOrDefault(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static String getString2(Context context, String key) {
        return getString(context, key, "");
    }

    public static int getInt(Context context, String key) {
        // A missing key and a stored 0 both read as 0; contains2 tells them apart.
        return sp(context).getInt(key, 0);
    }

    public static int getInt2(Context context, String key) {
        return getInt(context, key);
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static long getLong2(Context context, String key) {
        return getLong(context, key);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static boolean contains2(Context context, String key) {
        return sp(context).contains(key);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
