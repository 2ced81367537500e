/*
 * Activity that gets READ_PHONE_STATE, collects device identifiers and reports them, and also
 * forwards game events to BaiduAction. onCreate registers the instance with C_MainThreadTools and
 * calls RequestPhonePermission. If the permission is already held, or the API level is below 23, a
 * grant is reported to BaiduAction and InitStartData runs at once; otherwise it runs from
 * onRequestPermissionsResult. InitStartData fills the static caches and pushes each non-empty
 * value through SDKUtility.SendMessage, then calls SendAndroidDeviceInfo, which builds a query
 * with MD5 variants and GETs BaiDuApplication.ReportUrl on a background thread. The getters
 * without the 1 suffix only read those caches.
 */
package com.dalravex.BaiDuSDK;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.baidu.mobads.action.BaiduAction;
import com.m3sdk.common.Tools.C_MainThreadTools;
import com.sdk.SDKUtility;
import com.dalravex.pingtai.MainActivity;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends MainActivity so that lifecycle and permission-result callbacks arrive here; the static
 * fields below are shared by every instance.
 */
public class C_BaiDuSDKAgent extends   MainActivity {
    // 日志标签
    private static final String TAG = "百度SDK";
    /**
     * onCreate overwrites this with the live activity. GetInstance only creates an object with new
     * when none exists yet, and such an object has not run onCreate, so its activity and app
     * fields stay null.
     */
    static C_BaiDuSDKAgent _instance;
    /**
     * Set in onCreate together with app. The methods that read app (getIP, getCarrier, getIMSI,
     * getNetwork) need an instance that has gone through onCreate.
     */
    public Activity activity;
    // 应用上下文
    Context app;
    // Debug 显示
    private static boolean isOpenLog = true;

    // 打印调度器 需要AppLog分析 使用此函数替换Log.e
    public static void PrientLog(String classTag,String msg) {
        // Every PrientLog call goes through this flag; it starts true and nothing here changes it,
        // so all messages reach Log.e at error level.
        if (isOpenLog) {
            Log.e(classTag, msg);
        }
    }
    // 获取单例
    public static C_BaiDuSDKAgent GetInstance() {
        // Lazy creation: a second call returns the same object until onCreate replaces it.
        if (_instance == null) {
            _instance = new C_BaiDuSDKAgent();
            if (_instance != null) {
                PrientLog(TAG, "获取到对象成功......GetInstance()成功.....");
            } else {
                PrientLog(TAG,"无法获取到对象......GetInstance()失败.....");
            }
        }

        return _instance;
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrientLog(TAG,"C_BaiDuSDKAgent onCreate Start");
        // These assignments must come before RequestPhonePermission. The permission check and the
        // identifier getters obtain the activity through C_MainThreadTools.S_GetMainActivity, not
        // through this.
        _instance = this;
        activity = this;
        C_MainThreadTools.o_mainActivity = this;
        // app is the application context, not the activity, so methods that hold it do not depend
        // on this activity's lifecycle.
        app = getApplicationContext();
        // 请求手机状态权限
        RequestPhonePermission();
        PrientLog(TAG,"C_BaiDuSDKAgent onCreate End");
    }
// 给手机申请读取相关权限
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void RequestPhonePermission() {
        PrientLog(TAG,"C_BaiDuSDKAgent RequestPhonePermission Start");
        // From API 23 the permission may need a runtime request. Below that, permissions are
        // granted at install, so a granted READ_PHONE_STATE is reported straight to BaiduAction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PrientLog(TAG,"C_BaiDuSDKAgent RequestPhonePermission 高版本 开始获取权限");
            // 高版本检处理兼容性
            checkAndRequestPermission();
            PrientLog(TAG,"C_BaiDuSDKAgent RequestPhonePermission 高版本 获取权限完成");
        } else {
            // 低版本SDK权限
            {
                //设置APP授权状态为允许，初始化信息授权
                BaiduAction.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
                // Same order as the already-granted branch of checkAndRequestPermission: report
                // the grant with request code 1024, set privacy status 1, then collect with
                // InitStartData.
                BaiduAction.setPrivacyStatus(1);
                InitStartData();
            }
            PrientLog(TAG,"C_BaiDuSDKAgent RequestPhonePermission 直接调用授权接口");
        }
        PrientLog(TAG,"C_BaiDuSDKAgent RequestPhonePermission End");
    }
    // 初始化函数
    public void Init() {
        // Init only writes its start and end log lines; it sets up no state.
        PrientLog(TAG,"C_BaiDuSDKAgent Init Start");
        PrientLog(TAG,"C_BaiDuSDKAgent Init End");
    }
    /**
     * 检查是否有缺失的权限并请求他们，注意的是这个方法会在权限请求完成前立刻返回
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        try {
            // If the lookup yields null, nothing is requested or reported, and InitStartData is
            // not reached through this path. Any exception below is only printed.
            Activity activity = C_MainThreadTools.S_GetMainActivity();
            if (activity != null) {
                PrientLog(TAG,"C_BaiDuSDKAgent checkAndRequestPermission 开始检测");
                // 所有权限都授予了则不进行请求了
                List<String> lackedPermission = new ArrayList<String>();
                // Only READ_PHONE_STATE is checked, so the list holds either zero or one entry.
                if (activity.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    lackedPermission.add(android.Manifest.permission.READ_PHONE_STATE);
                }
                if (lackedPermission.size() > 0) {
                    PrientLog(TAG,"C_BaiDuSDKAgent checkAndRequestPermission 需要申请权限");
                    // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
                    String[] requestPermissions = new String[lackedPermission.size()];
                    lackedPermission.toArray(requestPermissions);
                    // Returns before the user answers. The result arrives in
                    // onRequestPermissionsResult with the same request code 1024, and collection
                    // starts there.
                    activity.requestPermissions(requestPermissions, 1024);
                } else {
                    PrientLog(TAG,"C_BaiDuSDKAgent checkAndRequestPermission 已经有权限");
                    //设置APP授权状态为允许，初始化信息授权
                    BaiduAction.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
                    // Permission already held: the grant is reported and collection runs
                    // synchronously, with no dialog.
                    BaiduAction.setPrivacyStatus(1);
                    InitStartData();
                }
            }else{
                PrientLog(TAG,"C_BaiDuSDKAgent checkAndRequestPermission 失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass call runs first so that MainActivity still receives the result for its
        // own requests.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //循环对每个权限进行判断
        for (int i=0;i<permissions.length;i++)
        {
            // The whole permissions and grantResults arrays go to BaiduAction once, at the first
            // READ_PHONE_STATE entry; break stops further matches. The grant value is not read
            // here.
            if(permissions[i].equals(Manifest.permission.READ_PHONE_STATE))
            {
                BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
                BaiduAction.setPrivacyStatus(1);
                break;
            }
        }
        // 在这里可以继续调用需要READ_PHONE_STATE权限的方法
        InitStartData();
        PrientLog(TAG,"C_BaiDuSDKAgent onRequestPermissionsResult 有授权");

    }
    /**
     * 判断是否获取所有权限
     *
     * @param grantResults
     * @return
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // Returns false at the first PERMISSION_DENIED entry; an empty array yields true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onPause() {
        super.onPause();

    }
    // 注册事件
    public static void SendRegister(String registename) {
        // Each Send* method follows one pattern. A new JSONObject holds a single field named after
        // the parameter, and BaiduAction.logAction sends it with a fixed action name, here
        // REGISTER.
        try {
            JSONObject json = new JSONObject();
            json.put("registename", registename);
            BaiduAction.logAction("REGISTER", json);
            PrientLog(TAG,"C_BaiDuSDKAgent SendRegister name:" + registename);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // 登录事件
    public static void SendLogin(String loginname){
        try {
            // Same pattern, with key loginname and action LOGIN.
            JSONObject json = new JSONObject();
            json.put("loginname", loginname);
            BaiduAction.logAction("LOGIN", json);
            PrientLog(TAG,"C_BaiDuSDKAgent SendLogin name:" + loginname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // 角色创建事件
    public static void SendCreateRole(String createrole){
        try {
            // Same pattern, with key createrole and action CREATE_ROLE.
            JSONObject json = new JSONObject();
            json.put("createrole", createrole);
            BaiduAction.logAction("CREATE_ROLE", json);
            PrientLog(TAG,"C_BaiDuSDKAgent SendCreateRole name:" + createrole);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /* 升级
    upgrade

    int

    用户角色升级，可在此记录角色的升级记录

    12

    int

    无

    无
    */
    public static void SendUpLevel(int upgrade){
        try {
            JSONObject json = new JSONObject();
            // The level is stored as a JSON number, not a string, under key upgrade with action
            // UPGRADE.
            json.put("upgrade", upgrade);
            BaiduAction.logAction("UPGRADE", json);
            PrientLog(TAG,"C_BaiDuSDKAgent SendUpLevel level:" + upgrade);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /* 购买
    purchase_money

    int

    用户购买商品时的数量

    12

    int

    无

    无
    */
    public static void SendPay(int purchase_money){
        try {
            JSONObject json = new JSONObject();
            // Amount stored as a JSON number under purchase_money with action PURCHASE.
            // JSONException is only printed, so the event is dropped.
            json.put("purchase_money", purchase_money);
            BaiduAction.logAction("PURCHASE", json);
            PrientLog(TAG,"C_BaiDuSDKAgent SendPay amount:" + purchase_money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These four static caches are written only by InitStartData. The suffix-less getters return
     * them, so they read "" until InitStartData has run.
     */
    public static  String startOaid="";// 本地缓存OaId
    public static  String startImei="";// 本地缓存Imei
    public static  String startUA="";// 本地缓存UA
    public static  String startAndroidID="";// 本地缓存AndroidID
    // 配合权限控制的方法
    public void InitStartData(){

        // Each value is fetched fresh, cached, and passed to SDKUtility.SendMessage only when
        // non-empty. An empty OAID leaves the receiver without a SetOaid message.
        startOaid = getPhoneOaid1();
        if(!TextUtils.isEmpty(startOaid)) {
            PrientLog(TAG,"DevicesUtils InitStartData startOaid ....."+startOaid);
            SDKUtility.SendMessage("SetOaid", startOaid);
        }
        startImei = getPhoneIMEI1();
        if(!TextUtils.isEmpty(startImei)) {
            PrientLog(TAG,"DevicesUtils InitStartData startImei ....."+startImei);
            SDKUtility.SendMessage("SetImei", startImei);
        }
        startUA = getUserAgent1();
        if(!TextUtils.isEmpty(startUA)) {
            PrientLog(TAG,"DevicesUtils InitStartData startUA ....."+startUA);
            SDKUtility.SendMessage("SetUA", startUA);
        }
        startAndroidID = getAndroidId1();
        if(!TextUtils.isEmpty(startAndroidID)) {
            PrientLog(TAG,"DevicesUtils InitStartData startAndroidID ....."+startAndroidID);
            SDKUtility.SendMessage("SetAndroidId", startAndroidID);
        }
        // SendAndroidDeviceInfo does not use the caches; it calls the 1-suffixed getters again, so
        // each identifier is read twice per InitStartData.
        SendAndroidDeviceInfo();
    }
    // 发送所有设备信息
    public void SendAndroidDeviceInfo() {
        try {
            // Both buffers get the same fields in the same order. queryBuffer joins them with &
            // for the URL, and infoBuffer joins them with newlines for SendMessage.
            StringBuffer queryBuffer = new StringBuffer();
            StringBuffer infoBuffer = new StringBuffer();
            String imei = getPhoneIMEI1();
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo imei == "+imei);
            // String concatenation turns a null value into the text "null", whereas getMd5Value
            // returns "" for null or empty input.
            queryBuffer.append("imei="+imei+"&");
            infoBuffer.append("imei="+imei+"\n");
            String imei_md5 = getMd5Value(imei);
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo imei_md5 == "+imei_md5);
            queryBuffer.append("imei_md5="+imei_md5+"&");
            infoBuffer.append("imei_md5="+imei_md5+"\n");

            String oaid = getPhoneOaid1();
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo oaid == "+oaid);
            queryBuffer.append("oaid="+oaid+"&");
            infoBuffer.append("oaid="+oaid+"\n");
            String oaid_md5 = getMd5Value(oaid);
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo oaid_md5 == "+oaid_md5);
            queryBuffer.append("oaid_md5="+oaid_md5+"&");
            infoBuffer.append("oaid_md5="+oaid_md5+"\n");

            String android_id = getAndroidId1();
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo android_id == "+android_id);
            queryBuffer.append("android_id="+android_id+"&");
            infoBuffer.append("android_id="+android_id+"\n");
            String android_id_md5 = getMd5Value(android_id);
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo android_id_md5 == "+android_id_md5);
            queryBuffer.append("android_id_md5="+android_id_md5+"&");
            infoBuffer.append("android_id_md5="+android_id_md5+"\n");

            // getMacAddress returns "" on any failure and a fixed fallback when neither eth1 nor
            // wlan0 exists, so it returns a string in every case.
            String mac = getMacAddress();
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo mac == "+mac);
            String macUpper = mac.toUpperCase();
            // Example: "aa:bb:cc:dd:ee:ff" becomes "AA:BB:CC:DD:EE:FF", then "AABBCCDDEEFF". The
            // MD5 of that form is sent under key mac.
            String macUpperNoColon_md5 = getMd5Value(macUpper.replace(":",""));
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo macup1_md5 == "+macUpperNoColon_md5);
            queryBuffer.append("mac="+macUpperNoColon_md5+"&");
            infoBuffer.append("mac="+macUpperNoColon_md5+"\n");

            // The MD5 of the colon-separated upper-case form goes under two keys, mac_md5 and
            // mac1, with the same value.
            String macUpper_md5 = getMd5Value(macUpper);
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo mac_md5 == "+macUpper_md5);
            queryBuffer.append("mac_md5="+macUpper_md5+"&");
            infoBuffer.append("mac_md5="+macUpper_md5+"\n");
            queryBuffer.append("mac1="+macUpper_md5+"&");
            infoBuffer.append("mac1="+macUpper_md5+"\n");

            mac = mac.toLowerCase();
            String macLowerNoColon_md5 = getMd5Value(mac.replace(":",""));// 暂不使用
            String macLower_md5 = getMd5Value(mac);// 暂不使用

            // getIP reads the app field, so this call relies on onCreate having run on this
            // instance.
            String ip = getIP();
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo ip == "+ip);
            queryBuffer.append("ip="+ip+"&");
            infoBuffer.append("ip="+ip+"\n");

            String ua = getUserAgent1();
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo ua == "+ua);
            // Only ua and model are URL-encoded, as UTF-8, and in both buffers. imei, oaid,
            // android_id and ip are appended raw.
            queryBuffer.append("ua="+ URLEncoder.encode(ua, "UTF-8")+"&");
            infoBuffer.append("ua="+ URLEncoder.encode(ua, "UTF-8")+"\n");

            String model = android.os.Build.MODEL;
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo model == "+model);
            queryBuffer.append("model="+ URLEncoder.encode(model, "UTF-8")+"&");
            infoBuffer.append("model="+ URLEncoder.encode(model, "UTF-8")+"\n");

            // os is the last field and has no trailing separator. The type field below is added to
            // the URL query only, not to deviceInfo.
            queryBuffer.append("os="+"2");
            infoBuffer.append("os="+"2");

            String query = queryBuffer.toString();

            String deviceInfo = infoBuffer.toString();
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo buffer2 == "+deviceInfo);
            // The newline-separated text is sent under the message name ReceiveIOSDeviceInfo, as
            // written.
            SDKUtility.SendMessage("ReceiveIOSDeviceInfo", deviceInfo);

            query+="&type=0";
            // Example result: ReportUrl followed by
            // "?imei=...&imei_md5=...&...&model=...&os=2&type=0".
            String url = BaiDuApplication.ReportUrl+"?"+query;

            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo url == "+url);
            // Android forbids network access on the main thread, so the GET runs on a new thread.
            // url is captured unchanged, and the result of doGet is not read.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    NetUtils.doGet(url);
                    PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo run url == "+url);
                }
            }).start();
        }catch (Exception ex){
            // Any failure while building the fields ends the method before the thread starts, so
            // nothing is sent or reported; the error is only logged.
            PrientLog(TAG,"DevicesUtils SendAndroidDeviceInfo run e == "+ex.toString());
        }

    }
    // 获取OaId （sdk已经获取缓存）
    public String getPhoneOaid() {
        // Returns the cache only, with no fetch; the three getters below behave the same way.
        PrientLog(TAG,"DevicesUtils getPhoneOaid startOaid ....."+startOaid);
        return startOaid;
    }

    // 获取IMEI (sdk已经获取缓存)
    public String getPhoneIMEI() {
        PrientLog(TAG,"DevicesUtils getPhoneIMEI startImei ....."+startImei);
        return startImei;
    }

    // 获取UserAgent(sdk已经获取缓存)
    public String getUserAgent() {
        PrientLog(TAG,"DevicesUtils getUserAgent startUA ....."+startUA);
        return startUA;
    }
    // 获取AndroidID(sdk已经获取缓存)
    public String getAndroidId() {
        PrientLog(TAG,"DevicesUtils getAndroidId startAndroidID ....."+startAndroidID);
        return startAndroidID;
    }

    // 初次获取OaId
    public String getPhoneOaid1() {
        // The OAIDManger value is preferred. When it is empty, the value saved under meryOaid
        // through OUtil is used instead, and both are read on every call.
        String oaid = OAIDManger.getInstance().getOaId();
        String savedOaid = OUtil.getSavedString(this,"meryOaid");

        if(TextUtils.isEmpty(oaid)){
            oaid= savedOaid;
        }
        PrientLog(TAG,"DevicesUtils getPhoneOaid1 oaid ....."+oaid);
        return oaid;
    }

    // 初次获取 IMEI
    public String getPhoneIMEI1(){
        String imei="";
        try{

            Context ctx = null;
            // ctx stays null when no main activity is registered.
            Activity activity = C_MainThreadTools.S_GetMainActivity();
            if (activity != null) {
                ctx = activity.getApplicationContext();
            }

            // Vivo and Oppo ROMs go through getImeiNew, which returns "" for a null context. Other
            // ROMs call getDeviceId directly, where a null ctx or a SecurityException is caught
            // and yields "".
            if (RomUtils.isVivo() || RomUtils.isOppo()) {
                imei=getImeiNew(ctx);
            } else {
                try {
                    TelephonyManager phoneMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

                    // getDeviceId is called twice, once for the log and once for the return value.
                    PrientLog(TAG,"DevicesUtils getPhoneIMEI1 imei_2 ....."+phoneMgr.getDeviceId());
                    return phoneMgr.getDeviceId();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }catch (Throwable e){

        }

        return imei;
    }

    /**
     * On API 26 and above it first calls the no-argument getImei through reflection, falling back
     * to getDeviceId when that fails or gives an empty value. Below 26 only getDeviceId is used.
     * Any Throwable leaves whatever was obtained so far, initially "".
     */
    private static String getImeiNew(Context context) {
        String imeiNew = "";
        if (null != context) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (null != telephonyManager) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Method method;
                        try {
                            //通过反射，从telephonyManager中获取getImei方法对象,该方法会返回设备的imei号
                            method = telephonyManager.getClass().getMethod("getImei");
                            // setAccessible lets invoke run even if the reflected method is not
                            // reachable through normal access checks.
                            method.setAccessible(true);

                            //获取imei
                            imeiNew = (String) method.invoke(telephonyManager);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if(TextUtils.isEmpty(imeiNew)){
                            imeiNew = telephonyManager.getDeviceId();
                        }
                    } else {
                        imeiNew = telephonyManager.getDeviceId();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        PrientLog(TAG,"DevicesUtils getImeiNew imei_1 ....."+imeiNew);
        return imeiNew;
    }

    // 初次获取AndroidId
    public String getAndroidId1() {
        Context ctx = null;
        // There is no catch in this method. If the activity lookup gives null, ctx stays null, and
        // getContentResolver throws to the caller, InitStartData included.
        Activity activity = C_MainThreadTools.S_GetMainActivity();
        if (activity != null) {
            ctx = activity.getApplicationContext();
        }
        String androidId = Settings.System.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        PrientLog(TAG,"DevicesUtils getAndroidId1 androidId ....."+androidId);
        return  androidId;
    }

    // 获取运营商
    public String getCarrier() {
        String carrier = "";
        try {
            // Uses app, so it needs onCreate. getSimOperator gives the MCC+MNC digits, and any
            // failure returns "".
            TelephonyManager phoneMgr = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            carrier = phoneMgr.getSimOperator();
        } catch (Throwable e) {
        }
        return carrier;
    }

    // 获取UA
    public String getUserAgent1() {
        String userAgent = "";
        Context ctx = null;
        try {
            Activity activity = C_MainThreadTools.S_GetMainActivity();
            if (activity != null) {
                ctx = activity.getApplicationContext();
            }
            // WebSettings.getDefaultUserAgent exists only from API 17, so older versions, and
            // failures on newer ones, fall back to the http.agent system property.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = System.getProperty("http.agent");
            } else {
                if (ctx != null) {
                    try {
                        userAgent = WebSettings.getDefaultUserAgent(ctx);
                    } catch (Throwable e) {
                        userAgent = System.getProperty("http.agent");
                    }
                } else {
                    userAgent = "";
                }
            }
            // The http.agent property can be absent, in which case System.getProperty returns
            // null; that case returns "".
            if (userAgent == null) {
                return "";
            }
            // 非可打印字符转为\\uXXXX形式
            StringBuilder sb = new StringBuilder();
            int len = userAgent.length();
            for (int i = 0; i < len; i++) {
                char c = userAgent.charAt(i);
                if (c > 31 && c < 127) {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
            PrientLog(TAG,"DevicesUtils getUserAgent1 UserAgent ....."+sb.toString());
            return sb.toString();
        } catch (Throwable e) {
        }

        // Reached only when an exception occurred; the user agent is then returned without the
        // escaping above.
        return userAgent;
    }

    /**
     * On mobile data it returns the first non-loopback IPv4 address over all interfaces, in
     * enumeration order. On Wi-Fi it converts WifiInfo's integer address. For any other network
     * type, with no connection, or on failure it returns "".
     */
    public String getIP() {
        String ip = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) app
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                            .getNetworkInterfaces();
                    while (networkInterfaces.hasMoreElements()) {
                        NetworkInterface networkInterface = networkInterfaces
                                .nextElement();
                        Enumeration<InetAddress> inetAddresses = networkInterface
                                .getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            InetAddress inetAddress = inetAddresses
                                    .nextElement();
                            if (!inetAddress.isLoopbackAddress()) {
                                if (inetAddress instanceof Inet4Address) {
                                    return inetAddress.getHostAddress();
                                }
                            }
                        }
                    }
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifiMgr = (WifiManager) app.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                    int ipAsInt = wifiInfo.getIpAddress();
                    ip = intIP2StringIP(ipAsInt);
                }
            }
        } catch (Throwable e) {
        }

        return ip;
    }

    /**
     * WifiInfo stores the address with the first octet in the lowest byte. Example: 0x0101A8C0
     * gives 192.168.1.1. The shift happens before the mask, and & 0xFF removes the sign bits.
     */
    private String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF)
                + "." + (ip >> 24 & 0xFF);
    }

    /**
     * Returns the subscriber ID from getSubscriberId, or "" if any exception occurs, including a
     * missing permission or a null app.
     */
    public String getIMSI() {
        String imsi = "";
        try {
            TelephonyManager phoneMgr = (TelephonyManager) app
                    .getApplicationContext().getSystemService(
                            Context.TELEPHONY_SERVICE);
            imsi = phoneMgr.getSubscriberId();
        } catch (Throwable e) {

        }

        return imsi;
    }

    // 获取Mac地址
    public String getMacAddress() {
        String mac = "";
        try {
            StringBuffer sb = new StringBuffer();
            // try read eth1 mac
            NetworkInterface ni = NetworkInterface.getByName("eth1");
            if (ni == null) {
                ni = NetworkInterface.getByName("wlan0");
            }
            // if eth1 and wlan0 are null then return default mac
            if (ni == null) {
                return "02:00:00:00:00:02";
            }
            // getHardwareAddress can return null, and the loop then throws, which is caught and
            // gives "". %02X prints each byte unsigned, so -1 prints as FF.
            byte[] macBytes = ni.getHardwareAddress();
            for (byte b : macBytes) {
                sb.append(String.format("%02X:", b));
            }
            if (sb.length() > 0) {
                // Removes the trailing colon after the last byte; an empty address gives "".
                sb.deleteCharAt(sb.length() - 1);
            }
            mac = sb.toString();
        } catch (Throwable e) {
            return "";
        }

        return mac;
    }

    /**
     * Returns 0 for no connection, failure or unknown subtype, 1 for Wi-Fi, and 2 to 5 for mobile
     * subtypes grouped by the switch below.
     */
    public Integer getNetwork() {
        int net = 0;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) app
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr == null) {
                return 0;
            }
            NetworkInfo info = conMgr.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    net = 1;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    String mobileType = info.getSubtypeName();
                    int type = info.getSubtype();
                    switch (type) {
                        case TelephonyManager.NETWORK_TYPE_NR: // 5G
                            net = 5;
                            break;
                        case TelephonyManager.NETWORK_TYPE_1xRTT: // ~ 50-100
                        case TelephonyManager.NETWORK_TYPE_CDMA: // ~ 14-64 kbps
                        case TelephonyManager.NETWORK_TYPE_EDGE: // ~ 50-100
                        case TelephonyManager.NETWORK_TYPE_GPRS: // ~ 100kbps
                        case TelephonyManager.NETWORK_TYPE_IDEN: // ~ 25 kbps
                            net = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS: // ~ 400-7000 kbps
                        case TelephonyManager.NETWORK_TYPE_EVDO_0: // ~ 400-1700
                        case TelephonyManager.NETWORK_TYPE_EVDO_A: // ~ 600-1400
                        case TelephonyManager.NETWORK_TYPE_EVDO_B: // ~ 5 Mbps
                        case TelephonyManager.NETWORK_TYPE_HSDPA: // ~ 2-14 Mbps
                        case TelephonyManager.NETWORK_TYPE_HSPA: // ~ 700-1700
                        case TelephonyManager.NETWORK_TYPE_HSUPA: // ~ 1-23 Mbps
                        case TelephonyManager.NETWORK_TYPE_EHRPD: // ~ 1-2 Mbps
                        case TelephonyManager.NETWORK_TYPE_HSPAP: // ~ 10-20 Mbps
                            net = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            net = 4;
                            break;
                        default:
                            // Subtypes with no case above are matched by subtype name; these three
                            // names count as 3, any other as 0.
                            if (mobileType.equalsIgnoreCase("TD-SCDMA")
                                    || mobileType.equalsIgnoreCase("WCDMA")
                                    || mobileType.equalsIgnoreCase("CDMA2000")) {
                                net = 3;
                            } else {
                                net = 0;
                            }
                    }
                }
            }
        } catch (Throwable e) {

        }

        return net;
    }


    // md5转码，返回32位小写十六进制
    public static String getMd5Value(String sSecret) {
        try {
            if (sSecret == null || sSecret.equals("")){
                return "";
            }
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android, so non-ASCII
            // input hashes its UTF-8 bytes.
            bmd5.update(sSecret.getBytes());
            int i;
            StringBuffer buf = new StringBuffer();
            byte[] b = bmd5.digest();
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Converts the signed byte to 0 to 255, and the zero padding below keeps two hex
                // digits per byte, giving 32 characters for the 16-byte digest.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
