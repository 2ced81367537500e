/*
 * Bridges Java to the Unity side and defines the codes shared with it. SendMessage forwards a
 * method name and a string payload to the Unity object named by SDKMgr. The nested classes group
 * the shared constants: payment channels, SDK function types, share targets, and the callback
 * method names passed as funName.
 */
package com.sdk;

import com.unity3d.player.UnityPlayer;

public class SDKUtility {

    /**
     * The receiving GameObject in the Unity scene must have exactly this name, or the message
     * reaches no script.
     */
    private final static String SDKMgr = "SDKMgr";

    public static void  SendMessage(String funName, String data) {
        // UnitySendMessage does not wait: the target method runs later on Unity's main thread and
        // must take one string argument.
        UnityPlayer.UnitySendMessage(SDKMgr, funName, data);
    }

    /**
     * The inner classes are non-static, but their compile-time constants can be read without an
     * instance, e.g. SDKUtility.Channels.WeiXin.
     */
    public class Channels {
        // 各种充值渠道
        public final static int GooglePlay = 1;
        public final static int ZhiFuBao = 2; // 支付宝
        public final static int WangYin = 3; // 网银
        public final static int CaiFuTong = 4; // 财付通
        public final static int YiDong = 5; // 中国移动
        public final static int LianTong = 6; // 中国联通
        public final static int DianXin = 7; // 中国电信
        public final static int Paypal = 8;
        /**
         * The codes are not contiguous: 9 to 20 are unused.
         */
        public final static int WeiXin = 21; // 微信
    }

    /**
     * Codes run from 0 to 15 without gaps, one per operation.
     */
    public class SDKFUNTYPE {
        public final static int INIT = 0; //初始化
        public final static int LOGIN = 1; //登陆
        public final static int LOGOUT = 2; //注销
        public final static int PAY = 3; //游戏支付
        public final static int ZHIFUBAOPAY = 4; //支付宝支付（第三方）
        public final static int GETPLATFORM = 5; //获取平台信息
        public final static int SENDROLEINFO = 6; //向平台报送角色信息
        public final static int SETOPENLOG = 7; //开启SDK日志
        public final static int SHARE = 8; //SDK分享
        public final static int ONPROFILESIGNIN = 9; //分析用户登陆
        public final static int ONPROFILESIGNOFF = 10; //分析用户登出
        public final static int UMENGPAY = 11; //友盟支付
        public final static int UPDATEGAME = 12; //更新游戏
        public final static int GETAPKVERSION = 13; //获取安装包版本
        public final static int UMReport = 14; // 获取上报功能
        public final static int H5PAY = 15; //h5支付
    }

    public class SharePlatform {
        public final static int ShareWechat = 1; // 微信好友
        public final static int ShareWechatMoments = 2; // 微信朋友圈
        public final static int ShareSinaWeibo = 3; // 新浪微博
        public final static int ShareQQ = 4; // QQ好友
        public final static int ShareQZone = 5; // QQ空间
    }

    /**
     * Each value is a method name for SendMessage's funName, and the Unity script must define a
     * public method with exactly that name.
     */
    public class CALLBACKFUNCTIONNAME {
        public final static String NOTCHCALLBACK = "NotchCallBack"; // 回调方法名
        public final static String GETVERSIONCALLBACK = "GetVersionCallBack"; // 回调方法名
        public final static String WIFISTATECALLBACK = "WifiStateCallBack"; // 回调方法名
        public final static String BATTERYSTATECALLBACK = "BatteryCallBack"; // 回调方法名
        public final static String SETPLATFORM = "SetPlatformCallBack"; // 回调方法名
        public final static String SHOWLOGCALLBACK = "ShowLogCallBack"; // 回调方法名
        public final static String DOWNLOADCALLBACK = "DownloadCallBack"; // 回调方法名
        public final static String LOGINCALLBACK = "LoginSuccessCallBack"; // 回调方法名
        public final static String PAYCALLBACK = "PayCallBack"; // 回调方法名
        public final static String onRequestPermissionsResult = "onRequestPermissionsResult"; // 回调方法名
        public final static String OrientationCallBack = "OrientationCallBack"; // 回调方法名
    }

}
