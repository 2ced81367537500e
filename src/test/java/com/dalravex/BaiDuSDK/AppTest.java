package com.dalravex.BaiDuSDK;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void appStartInitsBaiduAndSavesOaid() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaiDuApplication);
        assertTrue(logs("BaiduAction").contains("init 12345 test_app_secret_key"));
        assertTrue(logs("BaiduAction").contains("setActivateInterval 7"));
        assertEquals("http://127.0.0.1:9222/hit/report", BaiDuApplication.ReportUrl);
        String oaid = OAIDManger.getInstance().getOaId();
        assertEquals(36, oaid.length());
        assertEquals(oaid, OUtil.getSavedString(app, "meryOaid"));
        assertTrue(logs("myoaid").contains("OAID: " + oaid));
        C_BaiDuSDKAgent agent = Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup().get();
        assertEquals(oaid, agent.getPhoneOaid1());
    }

    @Test
    public void launcherStartRequestsPhoneState() {
        C_BaiDuSDKAgent agent = Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(agent).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        assertTrue(logs("Unity").isEmpty());
    }
}
