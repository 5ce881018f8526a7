/*
 * Runs the analytics facade end to end, the way a game would call it. The sequence is init, seven
 * kinds of event, one pay event with no money, and a three-minute foreground span measured on
 * Robolectric's clock. It then prints every body the local collector received. Finally it asks for
 * the OAID on a faked Huawei device and a faked Lenovo device, each answered by a stub ID service
 * bound through Robolectric. The collector URL goes into the app's manifest meta-data before
 * initialize runs, so the facade can read it there.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.elsavia.sdk.SdkApi;
import com.elsavia.sdk.SdkConfig;
import com.elsavia.sdk.SdkFacade;
import com.elsavia.sdk.callback.OaidListener;
import com.elsavia.service.SdkService;
import com.huawei.hwid.OpenIdsService;
import com.zui.deviceidservice.DeviceidService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.CollectorServer;

/** The analytics SDK as a game would call it. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CollectorServer collector = new CollectorServer();
        // Written straight into the live package info, so it is in place before either initialize
        // call.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(SdkService.COLLECTOR_URL_KEY, collector.url());

        // A no-argument initialize comes first; the configured call follows it.
        SdkFacade.initialize();
        SdkFacade.initialize(SdkConfig.builder(app).setAppId("20240601").setAppName("Dragon Quest Lite")
                .setAppChannel("example-channel").build());
        System.out.println("initialized, collector at " + collector.url());

        SdkFacade.report(SdkApi.registerEventBuilder().setSuccess(true).setType("phone").build());
        SdkFacade.report(SdkApi.payEventBuilder().setSuccess(true).setMoney(30f).setConType("gem")
                .setConName("Gem pack").setConId(77).setConNum(2).setPayChannel("wechat").setMoneyType("CNY").build());
        SdkFacade.report(SdkApi.roleEventBuilder().addParam("role_id", "r-9").build());
        SdkFacade.report(SdkApi.upgradeEventBuilder().setLevel(12).build());
        SdkFacade.report(SdkApi.customEventBuilder().setName("boss_killed").addParam("boss", "dragon").build());
        SdkFacade.report(SdkApi.openEventBuilder().setType("push").build());
        SdkFacade.report(SdkApi.useEventBuilder().setTime(42000).setDetail("arena").build());
        System.out.println("reporting an invalid pay event (no money): it must not arrive");
        SdkFacade.report(SdkApi.payEventBuilder().setSuccess(false).build());
        // resume and pause bracket the use span. The clock is advanced rather than waited on, so
        // the three minutes pass instantly in the test.
        SdkFacade.resume();
        System.out.println("the game stays in front for 3 minutes (Robolectric's clock)");
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        SdkFacade.pause();

        String body;
        // Prints bodies until take returns null within its 2000 wait. This includes whatever the
        // facade sent for the events and the use span.
        while ((body = collector.take(2000)) != null) {
            System.out.println("collector received: " + body);
        }

        // Each vendor service is matched by intent: Huawei by action plus package, Lenovo by an
        // explicit class name. Each stub service holds the OAID it will hand back.
        Intent huawei = new Intent(OpenIdsService.ACTION).setPackage("com.huawei.hwid");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(huawei,
                new ComponentName("com.huawei.hwid", "OpenIdsService"), new OpenIdsService("HW-1234-OAID"));
        Intent zui = new Intent().setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(zui, zui.getComponent(),
                new DeviceidService("LENOVO-5678-OAID"));
        System.out.println("OAID on a Huawei device: " + oaidOn("HUAWEI"));
        System.out.println("OAID on a Lenovo device: " + oaidOn("LENOVO"));
        collector.stop();
    }

    /**
     * Sets Build.MANUFACTURER to the given vendor, asks the facade for the OAID, then waits until
     * the listener has fired. MANUFACTURER keeps that value afterwards; the next call simply
     * overwrites it.
     */
    private static String oaidOn(String manufacturer) throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        // One-element arrays let the anonymous listener store values that the method reads once
        // the wait ends.
        final String[] result = {null};
        final boolean[] done = {false};
        SdkFacade.getOaid(new OaidListener() {
            @Override
            public void onOaidGet(String oaid) {
                result[0] = oaid;
                done[0] = true;
            }
        });
        // Idling the main looper runs any callbacks posted to it. The 10 ms sleep gives other
        // threads time to deliver the result.
        while (!done[0]) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

}
