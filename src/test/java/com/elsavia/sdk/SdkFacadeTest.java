/*
 * Robolectric tests for the SDK facade: config checking, event reporting to a local collector
 * server, foreground-time reporting, event validity rules and OAID lookup per device maker. Each
 * test starts a fresh collector, points the SDK at it through the app's meta-data before
 * initializing, and stops it afterwards. OAID tests set Build.MANUFACTURER by reflection and drive
 * the main looper until the listener fires.
 */
package com.elsavia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.android.id.impl.IdProviderImpl;
import com.elsavia.sdk.callback.OaidListener;
import com.elsavia.service.SdkService;
import com.huawei.hwid.OpenIdsService;
import com.zui.deviceidservice.DeviceidService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import java.util.concurrent.atomic.AtomicReference;

import stubs.CollectorServer;

@RunWith(RobolectricTestRunner.class)
public class SdkFacadeTest {

    private Application app;
    private CollectorServer collector;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        collector = new CollectorServer();
        // Set ahead of both initialize calls, so the SDK starts with this test's collector URL.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(SdkService.COLLECTOR_URL_KEY, collector.url());
        SdkFacade.initialize();
        SdkFacade.initialize(SdkConfig.builder(app).setAppId("1001").setAppName("demo")
                .setAppChannel("test").build());
    }

    @After
    public void tearDown() {
        collector.stop();
    }

    @Test
    public void initializeRefusesIncompleteConfig() {
        // Each config lacks one requirement in turn: a null context, no app id, no app name, then
        // an empty channel; every one must throw IllegalArgumentException.
        assertRefused(SdkConfig.builder(null).setAppId("1").setAppName("n").setAppChannel("c").build());
        assertRefused(SdkConfig.builder(app).setAppName("n").setAppChannel("c").build());
        assertRefused(SdkConfig.builder(app).setAppId("1").setAppChannel("c").build());
        assertRefused(SdkConfig.builder(app).setAppId("1").setAppName("n").setAppChannel("").build());
    }

    private static void assertRefused(SdkConfig config) {
        try {
            SdkFacade.initialize(config);
            // Reached only if initialize accepted the config.
            fail("accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void reportSendsValidEventWithConfigAndDropsInvalid() throws Exception {
        long before = System.currentTimeMillis();
        // This pay event has no money, so it is invalid and must never reach the collector; the
        // next one is valid.
        SdkFacade.report(SdkApi.payEventBuilder().setSuccess(true).build());
        SdkFacade.report(SdkApi.payEventBuilder().setSuccess(true).setMoney(6f).setConName("sword").build());
        JSONObject sent = new JSONObject(collector.take(5000));
        // Besides the event fields, the sent JSON carries type 4, category beh, a timestamp no
        // earlier than the test start, and the app id, name and channel from the config.
        assertEquals(4, sent.getInt("type"));
        assertEquals("beh", sent.getString("category"));
        assertEquals("pay", sent.getString("name"));
        // Money given as 6f is sent as the string 6.0.
        assertEquals("6.0", sent.getJSONObject("params").getString("money"));
        assertEquals("sword", sent.getJSONObject("params").getString("con_name"));
        assertTrue(sent.getLong("time") >= before);
        assertEquals("1001", sent.getString("app_id"));
        assertEquals("demo", sent.getString("app_name"));
        assertEquals("test", sent.getString("channel"));
        // Nothing more arrives within 300 ms, which confirms the invalid event was dropped.
        assertNull(collector.take(300));
    }

    @Test
    public void resumeReportsOpenAndPauseReportsTimeInFront() throws Exception {
        SdkFacade.resume();
        JSONObject open = new JSONObject(collector.take(5000));
        assertEquals("open", open.getString("name"));
        // Only the shadow clock moves, and the use event must report exactly the 1500 ms it was
        // moved forward.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        SdkFacade.pause();
        JSONObject use = new JSONObject(collector.take(5000));
        assertEquals("use", use.getString("name"));
        assertEquals(1500, use.getJSONObject("params").getLong("time"));
    }

    @Test
    public void eventValidityRules() {
        // Traced case by case: a successful registration needs a type while a failed one with a
        // type passes; money 0 fails a pay event; a role event needs nothing; an upgrade needs a
        // level, and 0 counts; a custom event needs a name and non-empty param values; an open
        // event rejects an empty type; a use event accepts time 0 but not -1.
        assertFalse(SdkApi.registerEventBuilder().setSuccess(true).build().isValid());
        assertTrue(SdkApi.registerEventBuilder().setSuccess(false).setType("phone").build().isValid());
        assertFalse(SdkApi.payEventBuilder().setSuccess(true).setMoney(0f).build().isValid());
        assertTrue(SdkApi.roleEventBuilder().build().isValid());
        assertFalse(SdkApi.upgradeEventBuilder().addParam("x", "1").build().isValid());
        assertTrue(SdkApi.upgradeEventBuilder().setLevel(0).build().isValid());
        assertFalse(SdkApi.customEventBuilder().addParam("k", "v").build().isValid());
        assertFalse(SdkApi.customEventBuilder().setName("n").addParam("k", "").build().isValid());
        assertTrue(SdkApi.customEventBuilder().setName("n").addParam("k", "v").build().isValid());
        assertFalse(SdkApi.openEventBuilder().setType("").build().isValid());
        assertFalse(SdkApi.useEventBuilder().setTime(-1).setDetail("d").build().isValid());
        assertTrue(SdkApi.useEventBuilder().setTime(0).setDetail("d").build().isValid());
    }

    @Test
    public void getOaidAsksTheProviderOfTheDeviceMaker() throws Exception {
        // Two makers are served by bound services and the other two by static ids, so each
        // expected value shows which provider that maker was routed to.
        Intent huawei = new Intent(OpenIdsService.ACTION).setPackage("com.huawei.hwid");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(huawei,
                new ComponentName("com.huawei.hwid", "OpenIdsService"), new OpenIdsService("hw-oaid"));
        Intent zui = new Intent().setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(zui,
                zui.getComponent(), new DeviceidService("zui-oaid"));
        IdProviderImpl.setDeviceOaid("mi-oaid");
        MdidSdkHelper.setDeviceOaid("msa-oaid");

        assertEquals("hw-oaid", oaidOn("HONOR"));
        assertEquals("zui-oaid", oaidOn("motorola"));
        assertEquals("mi-oaid", oaidOn("Xiaomi"));
        assertEquals("msa-oaid", oaidOn("OPPO"));
    }

    @Test
    public void huaweiBindFailureFallsBackToSettings() throws Exception {
        shadowOf(app).declareActionUnbindable(OpenIdsService.ACTION);
        // With the bind refused and nothing in Settings.Global the result is null; once the global
        // setting oaid is written, that value is returned instead.
        assertNull(oaidOn("HUAWEI"));
        Settings.Global.putString(app.getContentResolver(), "oaid", "settings-oaid");
        assertEquals("settings-oaid", oaidOn("HUAWEI"));
    }

    @Test
    public void huaweiServiceThatNeverConnectsTimesOut() throws Exception {
        // Robolectric connects an unknown bind with a null binder: nothing is ever queued.
        long start = System.currentTimeMillis();
        assertNull(oaidOn("HUAWEI"));
        // The lookup gives up after at least 5000 ms and still calls the listener with null,
        // within oaidOn's 10 s wait.
        assertTrue(System.currentTimeMillis() - start >= 5000);
    }

    private static String oaidOn(String manufacturer) throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        // An AtomicReference and a one-element array let the anonymous listener hand results back
        // to the test.
        final AtomicReference<String> result = new AtomicReference<>();
        final boolean[] called = {false};
        SdkFacade.getOaid(new OaidListener() {
            @Override
            public void onOaidGet(String oaid) {
                // The listener must be called on the main thread.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result.set(oaid);
                called[0] = true;
            }
        });
        long deadline = System.currentTimeMillis() + 10000;
        // The loop idles Robolectric's main looper every 10 ms so tasks posted to it run, until
        // the listener is called or 10 s pass.
        while (!called[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("listener called", called[0]);
        return result.get();
    }

}
