/*
 * Robolectric tests that drive the plugin as a phone would: application start, launching
 * C_BaiDuSDKAgent, the phone-state permission flow, game events, device queries, messages to Unity
 * and logging. Before each test, setUp plants an IMEI and android_id and starts a local HTTPS
 * report server whose handler puts each request's query on the reports queue; tearDown stops it.
 * Results are checked through the log lines ShadowLog captures under the tags BaiduAction, Unity
 * and myoaid, and through that queue.
 */
package com.dalravex.BaiDuSDK;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.baidu.mobads.action.i.i;
import com.sdk.SDKUtility;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Planted in setUp and expected back verbatim from the getters, the Unity messages and the
     * report query.
     */
    static final String IMEI = "860000000000001";
    static final String ANDROID_ID = "a1b2c3d4e5f60718";

    Application app;
    HttpsServer server;
    /**
     * Thread-safe because the server's handler adds to it on the server's own thread while the
     * test thread waits on it with poll.
     */
    final BlockingQueue<String> reports = new LinkedBlockingQueue<>();

    /**
     * Gives only the message text of lines logged under one tag, in logged order.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Before
    public void setUp() throws Exception {
        // Robolectric has already created this application and run its onCreate, so the app-start
        // work is done before any test looks at it.
        app = RuntimeEnvironment.getApplication();
        // The phone's ids, as the phone would hold them
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        // A phone's Settings.System hands android_id on to Settings.Secure; Robolectric's does not
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // The report server that config.txt names, speaking only TLS with a certificate for 127.0.0.1
        KeyStore keys = KeyStore.getInstance("PKCS12");
        // One PKCS12 store from the test classpath supplies both the server's key and the trust
        // anchor, so the client trusts the certificate held in that same store.
        keys.load(getClass().getResourceAsStream("/report.p12"), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // The phone trusts the report server's certificate
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        // The port is fixed, so tearDown must free it before the next setUp binds it again;
        // backlog 0 leaves the queue length to the system.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 9222), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/hit/report", exchange -> {
            // The raw query keeps its percent-encoding, so assertions compare against the exact
            // text sent.
            reports.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Grants only to the app; calling it before building the activity takes the already-held path,
     * calling it afterwards stands for the user answering the dialog.
     */
    void grantPhoneState() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * After app start the Baidu SDK must be initialised with the configured id and key and an
     * activation interval of 7, the channel must be read, and a 36-character OAID must be held in
     * OAIDManger, saved under meryOaid, logged and returned by the activity.
     */
    @Test
    public void appStartInitsBaiduAndSavesOaid() {
        assertTrue(app instanceof BaiDuApplication);
        assertTrue(logs("BaiduAction").contains("init 12345 test_app_secret_key"));
        assertTrue(logs("BaiduAction").contains("setActivateInterval 7"));
        assertEquals("test_channel", BaiDuApplication.ChannelNumber);
        String oaid = OAIDManger.getInstance().getOaId();
        assertEquals(36, oaid.length());
        assertEquals(oaid, OUtil.getSavedString(app, "meryOaid"));
        assertTrue(logs("myoaid").contains("OAID: " + oaid));
        C_BaiDuSDKAgent agent = Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup().get();
        assertEquals(oaid, agent.getPhoneOaid1());
    }

    /**
     * Without the permission the activity asks only for READ_PHONE_STATE, with request code 1024,
     * and sends nothing to Unity yet.
     */
    @Test
    public void launcherStartRequestsPhoneState() {
        C_BaiDuSDKAgent agent = Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(agent).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        assertTrue(logs("Unity").isEmpty());
    }

    /**
     * With the permission already held no request is made, privacy status 1 is reported, and Unity
     * gets five messages in a fixed order, the last a newline-separated key=value list ending in
     * os=2.
     */
    @Test
    public void launcherStartWithPhoneStateHeldSendsIdsToUnityAndReport() throws Exception {
        grantPhoneState();
        C_BaiDuSDKAgent agent = Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup().get();
        assertEquals(null, shadowOf(agent).getLastRequestedPermission());
        assertTrue(logs("BaiduAction").contains("setPrivacyStatus 1"));
        String oaid = OAIDManger.getInstance().getOaId();
        String ua = agent.getUserAgent1();
        List<String> unity = logs("Unity");
        assertEquals("SDKMgr.SetOaid(" + oaid + ")", unity.get(0));
        assertEquals("SDKMgr.SetImei(" + IMEI + ")", unity.get(1));
        assertEquals("SDKMgr.SetUA(" + ua + ")", unity.get(2));
        assertEquals("SDKMgr.SetAndroidId(" + ANDROID_ID + ")", unity.get(3));
        assertTrue(unity.get(4).startsWith("SDKMgr.ReceiveIOSDeviceInfo(imei=" + IMEI + "\nimei_md5="));
        assertTrue(unity.get(4).endsWith("\nos=2)"));

        // Waits up to 10 seconds for the server thread to record the report; null means none
        // arrived in time.
        String query = reports.poll(10, TimeUnit.SECONDS);
        assertNotNull(query);
        // The field order is fixed; the MD5 values come from getMd5Value so the test holds no
        // precomputed hashes, and mac, ip, ua and model vary by environment, so only their keys
        // are checked.
        assertTrue(query.startsWith("imei=" + IMEI + "&imei_md5=" + C_BaiDuSDKAgent.getMd5Value(IMEI)
                + "&oaid=" + oaid + "&oaid_md5=" + C_BaiDuSDKAgent.getMd5Value(oaid)
                + "&android_id=" + ANDROID_ID + "&android_id_md5=" + C_BaiDuSDKAgent.getMd5Value(ANDROID_ID) + "&mac="));
        assertTrue(query.contains("&ip="));
        assertTrue(query.contains("&ua=") && query.contains("&model="));
        assertTrue(query.endsWith("&os=2&type=0"));
    }

    /**
     * The user grants after launch: the permission is granted first, then the answer is delivered
     * with grant result 0, PERMISSION_GRANTED, and must be forwarded unchanged to BaiduAction
     * before device data reaches Unity and the report server.
     */
    @Test
    public void permissionAnswerTellsBaiduAndSendsDeviceData() throws Exception {
        C_BaiDuSDKAgent agent = Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup().get();
        grantPhoneState();
        agent.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        assertTrue(logs("BaiduAction").contains("onRequestPermissionsResult 1024 [android.permission.READ_PHONE_STATE] [0]"));
        assertTrue(logs("BaiduAction").contains("setPrivacyStatus 1"));
        assertTrue(logs("Unity").contains("SDKMgr.SetImei(" + IMEI + ")"));
        String query = reports.poll(10, TimeUnit.SECONDS);
        assertNotNull(query);
        assertTrue(query.startsWith("imei=" + IMEI + "&"));
    }

    /**
     * The one-argument call must pass; with false it must fail while the permission is missing and
     * log a line naming it; with true it fails again but logs nothing; once granted, the call with
     * false passes.
     */
    @Test
    public void sdkChecksManifestAndPhonePermission() {
        assertTrue(i.a(app));
        assertFalse(i.a(app, false));
        assertTrue(logs("BaiduAction").stream().anyMatch(m -> m.contains("[android.permission.READ_PHONE_STATE]动态权限")));
        int logged = logs("BaiduAction").size();
        assertFalse(i.a(app, true));
        assertEquals(logged, logs("BaiduAction").size());
        grantPhoneState();
        assertTrue(i.a(app, false));
    }

    /**
     * The permission is granted first because logAction records events only while READ_PHONE_STATE
     * is held; each event becomes one logAction with a single-key JSON object, numbers unquoted
     * and an empty name kept as an empty string.
     */
    @Test
    public void gameEventsReachBaidu() {
        grantPhoneState();
        Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup();
        C_BaiDuSDKAgent.SendRegister("alice");
        C_BaiDuSDKAgent.SendLogin("bob");
        C_BaiDuSDKAgent.SendCreateRole("");
        C_BaiDuSDKAgent.SendUpLevel(12);
        C_BaiDuSDKAgent.SendPay(6);
        List<String> baidu = logs("BaiduAction");
        assertTrue(baidu.contains("logAction REGISTER {\"registename\":\"alice\"}"));
        assertTrue(baidu.contains("logAction LOGIN {\"loginname\":\"bob\"}"));
        assertTrue(baidu.contains("logAction CREATE_ROLE {\"createrole\":\"\"}"));
        assertTrue(baidu.contains("logAction UPGRADE {\"upgrade\":12}"));
        assertTrue(baidu.contains("logAction PURCHASE {\"purchase_money\":6}"));
    }

    /**
     * Plants a SIM operator, a subscriber id and a Wi-Fi connection with a fixed IP address, then
     * expects each getter to return the planted value.
     */
    @Test
    public void deviceQueriesForUnity() throws Exception {
        grantPhoneState();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator("46000");
        shadowOf(tm).setSubscriberId("460001234567890");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

        C_BaiDuSDKAgent agent = Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup().get();
        assertSame(agent, C_BaiDuSDKAgent.GetInstance());
        assertEquals(OAIDManger.getInstance().getOaId(), agent.getPhoneOaid());
        assertEquals(IMEI, agent.getPhoneIMEI());
        assertEquals(agent.getUserAgent1(), agent.getUserAgent());
        assertFalse(agent.getUserAgent().isEmpty());
        assertEquals(ANDROID_ID, agent.getAndroidId());
        assertEquals("46000", agent.getCarrier());
        assertEquals("460001234567890", agent.getIMSI());
        assertEquals("192.168.1.23", agent.getIP());
        // Wi-Fi must give network code 1; the active network is then swapped in place to a mobile
        // LTE connection, which must give 4.
        assertEquals(Integer.valueOf(1), agent.getNetwork());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals(Integer.valueOf(4), agent.getNetwork());
        // The empty first alternative lets an empty string match, so the MAC may be blank or six
        // upper-case hex pairs joined by colons.
        assertTrue(agent.getMacAddress().matches("|([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        // getMd5Value gives lower-case hex, and empty input yields an empty string rather than a
        // digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", C_BaiDuSDKAgent.getMd5Value("abc"));
        assertEquals("", C_BaiDuSDKAgent.getMd5Value(""));
    }

    /**
     * Every message goes to the SDKMgr object, with method and message passed through unchanged
     * even when both are empty.
     */
    @Test
    public void messagesToUnityGoToSdkMgr() {
        SDKUtility.SendMessage("SetOaid", "x");
        SDKUtility.SendMessage("", "");
        assertEquals(List.of("SDKMgr.SetOaid(x)", "SDKMgr.()"), logs("Unity"));
    }

    /**
     * With isDebug off, d and dd are dropped while i, w and e still log; a null throwable is
     * accepted and a given one is attached to the entry.
     */
    @Test
    public void logsFollowDebugFlag() {
        ADLog.isDebug = false;
        ADLog.d("hidden");
        ADLog.dd("hidden");
        ADLog.i("info");
        ADLog.w("warn", null);
        ADLog.e("error", null);
        ADLog.isDebug = true;
        ADLog.d("shown");
        ADLog.e("failed", new RuntimeException("x"));
        // Only the last five myoaid lines are compared because app start also logs under that tag.
        assertEquals(List.of("info", "warn", "error", "shown", "failed"), logs("myoaid").subList(logs("myoaid").size() - 5, logs("myoaid").size()));
        assertEquals("x", ShadowLog.getLogsForTag("myoaid").get(logs("myoaid").size() - 1).throwable.getMessage());
        C_BaiDuSDKAgent.PrientLog("tag", "msg");
        assertEquals(List.of("msg"), logs("tag"));
    }
}
