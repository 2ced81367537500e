/*
 * Tells the phone maker from Build.MANUFACTURER, ignoring case, so VIVO and vivo both match.
 */
package com.dalravex.BaiDuSDK;

import android.os.Build;

public class RomUtils {
    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
