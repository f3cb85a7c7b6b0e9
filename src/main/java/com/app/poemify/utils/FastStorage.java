package com.app.poemify.utils;

import android.content.Context;

/**
 * Small int values by key in SharedPreferences (e.g. "askrating", "promocodechecked",
 * "tutorial_next_previous_image"). A missing key reads as 0.
 */
public class FastStorage {

    private static final String PREFS_NAME = "fast_storage";

    public static void save(Context context, String key, int value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
