/*
 * Keeps one Activity in a public static field; the getter returns null until that field is
 * assigned.
 */
package com.m3sdk.common.Tools;

import android.app.Activity;

public class C_MainThreadTools {
    // 主Activity，由启动的Activity在onCreate中设置
    public static Activity o_mainActivity;

    public static Activity S_GetMainActivity() {
        return o_mainActivity;
    }
}
