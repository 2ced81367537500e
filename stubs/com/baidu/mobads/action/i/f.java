// Stand-in for the logger of Baidu's conversion tracking SDK (can't be had here), tag "BaiduAction".
package com.baidu.mobads.action.i;

import android.util.Log;

public class f {
    public static void d(String msg) {
        Log.d("BaiduAction", String.valueOf(msg));
    }

    public static void c(String msg) {
        Log.e("BaiduAction", String.valueOf(msg));
    }
}
