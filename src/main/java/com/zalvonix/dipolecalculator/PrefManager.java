package com.zalvonix.dipolecalculator;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps integer settings in the app's default SharedPreferences. A key never stored reads as 0.
 */
public class PrefManager {

    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
