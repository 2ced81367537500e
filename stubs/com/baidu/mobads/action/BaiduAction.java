// Stand-in for Baidu's conversion tracking SDK (an ad service that can't be had here): it logs
// what it is given, tag "BaiduAction". As the real SDK does, init checks the manifest's
// permissions and logAction reports only while READ_PHONE_STATE is held.
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.action.i.f;
import com.baidu.mobads.action.i.i;

import org.json.JSONObject;

import java.util.Arrays;

public class BaiduAction {
    private static final String TAG = "BaiduAction";
    private static Context context;

    public static void setPrintLog(boolean printLog) {
        Log.i(TAG, "setPrintLog " + printLog);
    }

    public static void init(Context ctx, long userActionSetId, String appSecretKey) {
        context = ctx.getApplicationContext();
        if (!i.a(context)) {
            f.c("permissions missing in AndroidManifest.xml");
        }
        Log.i(TAG, "init " + userActionSetId + " " + appSecretKey);
    }

    public static void setActivateInterval(Context ctx, int days) {
        Log.i(TAG, "setActivateInterval " + days);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }

    public static void setPrivacyStatus(int status) {
        Log.i(TAG, "setPrivacyStatus " + status);
    }

    public static void logAction(String type, JSONObject json) {
        if (context == null || !i.a(context, false)) {
            return;
        }
        Log.i(TAG, "logAction " + type + " " + json);
    }
}
