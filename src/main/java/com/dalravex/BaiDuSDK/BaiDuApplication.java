/*
 * Application subclass that starts the Baidu action SDK when the process starts. onCreate turns on
 * SDK logging and loads the config.txt asset into the static fields. Only after that does it call
 * BaiduAction.init, so the set ID and key from the file reach the SDK. It then starts an
 * OAIDHelper whose callback stores the received OAID through OUtil.
 */
package com.dalravex.BaiDuSDK;

import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.mobads.action.BaiduAction;
import com.m3sdk.common.Tools.C_FileIO;
import com.dalravex.pingtai.MyApplication;

public class BaiDuApplication extends MyApplication {

     public static long USER_ACTION_SET_ID=0L;
     private static final String TAG = "百度SDK";
     public static String APP_SECRET_KEY = "YOUR_APP_SECRET_KEY";
     public static String ChannelNumber ="";
     public static String ReportUrl = "https://203.0.113.10:9222/hit/report";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG,"开始百度SDK的初始化");
        //开启日志打印
        BaiduAction.setPrintLog(true);
        // Must run before init; otherwise init receives the field defaults for USER_ACTION_SET_ID
        // and APP_SECRET_KEY.
        ReadConfig();
        BaiduAction.init(this, USER_ACTION_SET_ID, APP_SECRET_KEY);
        BaiduAction.setActivateInterval(this,7);
        OAIDHelper oaidHelper = new OAIDHelper(new OAIDHelper.OaidUpdater(){
            @Override
            public void IdReceived(@NonNull String oaid) {
                OUtil.saveOAID(BaiDuApplication.this, oaid);//保存获取到的OAID
            }
        });
        oaidHelper.getDeviceIds(this);
        Log.e(TAG,"百度SDK的初始化完成");
    }
    public void ReadConfig() {
        for (String str : C_FileIO.S_getAssetsTxt2("config.txt",this)) {
            // Text after a second '=' is dropped, e.g. "k=a=b" gives value "a"; "appid=" splits to
            // one part because trailing empty strings are removed, so it is skipped.
            String[] strs = str.split("[=]");
            if (strs.length<2) continue;
            String k = strs[0].trim();
            String v = strs[1].trim();
            if ("appid".equals(k)) {
                // A non-numeric appid makes parseLong throw NumberFormatException, which is not
                // caught here and propagates out of onCreate.
                USER_ACTION_SET_ID = Long.parseLong(v);
                Log.e(TAG,"百度 APPID......."+v);
            } else if("appmiyao".equals(k)) {
                APP_SECRET_KEY = v;
                Log.e(TAG,"百度 APP_SECRET_KEY.......");
            } else if("ChannelNumber".equals(k)) {
                ChannelNumber = v;
                Log.e(TAG,"百度 ChannelNumber......."+v);
            } else if("ReportUrl".equals(k)) {
                ReportUrl = v;
                Log.e(TAG,"百度 ReportUrl......."+v);
            }
        }
    }
}
