/*
 * Writes and reads strings in the private oaid_prefs SharedPreferences file; saveOAID uses key
 * meryOaid, so getSavedString with that key reads it back, and an absent key gives an empty
 * string.
 */
package com.dalravex.BaiDuSDK;

import android.content.Context;

public class OUtil {
    private static final String PREFS = "oaid_prefs";

    // 保存获取到的OAID
    public static void saveOAID(Context context, String oaid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("meryOaid", oaid).apply();
        ADLog.d("saveOAID: " + oaid);
    }

    public static String getSavedString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
