/*
 * Keeps a head image URL in its own private preferences file named "HeadImg", under a key of the
 * same name. It writes with apply(), which updates memory at once and saves to disk in the
 * background.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtil {

    public static void setHeadImg(final Context context, final String headUrl) {
        SharedPreferences preferences = context.getSharedPreferences("HeadImg", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("HeadImg", headUrl);
        editor.apply();
    }

    public static String getAgreement(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences("HeadImg", Context.MODE_PRIVATE);
        // Returns the value setHeadImg saved, or an empty string if none was saved.
        return preferences.getString("HeadImg", "");
    }
}
