/*
 * Reads a string from the private "mcpa_config" shared preferences, giving an empty string when
 * the key is missing.
 */
package com.bradalio.teacher.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    public static String getPreference(String key, Context context) {

        SharedPreferences preferences = context.getSharedPreferences("mcpa_config", Context.MODE_PRIVATE);
        String value = preferences.getString(key, "");
        return value;
    }
}
