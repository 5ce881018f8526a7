/*
 * Robolectric tests for AdReportManager, which reads the ad report type, id, app name and channel
 * from manifest meta-data and picks the matching reporter. The UC reporter posts JSON events to a
 * CollectorServer stub; the stub's URL is put into meta-data under SdkService.COLLECTOR_URL_KEY,
 * and its bodies are read back one at a time. The SDK-backed reporters are checked through the log
 * lines they write under their tags. The pay parameter lives on the AdReportManager singleton and
 * is read when a purchase is reported.
 */
package com.zenrotor.gamesdk.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elsavia.service.SdkService;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.gamesdk.poster.impl.BaiduImpl;
import com.zenrotor.gamesdk.poster.impl.EmptyAdReportImpl;
import com.zenrotor.gamesdk.poster.impl.KuaiShouImpl;
import com.zenrotor.gamesdk.poster.impl.TouTiaoImpl;
import com.zenrotor.gamesdk.poster.impl.UCImpl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubs.CollectorServer;

@RunWith(RobolectricTestRunner.class)
public class AdReportManagerTest {

    private Application app;
    private Bundle meta;
    private CollectorServer collector;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The mutable meta-data bundle of the installed package, so later puts are seen whenever
        // the code reads its application info.
        meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        collector = new CollectorServer();
        meta.putString(SdkService.COLLECTOR_URL_KEY, collector.url());
    }

    @After
    public void tearDown() {
        collector.stop();
    }

    private void setAdMeta(String type, String aid) {
        meta.putString("adreport_type", type);
        meta.putString("adreport_aid", aid);
        meta.putString("adreport_appname", "demogame");
        meta.putString("adreport_channel", "ch1");
    }

    private IAdReportApi chosenFor(String type, String aid) {
        setAdMeta(type, aid);
        // Builds a new manager through its constructor, so each call chooses a reporter again
        // instead of reusing the singleton's earlier choice.
        AdReportManager manager = ReflectionHelpers.callConstructor(AdReportManager.class);
        manager.initOnApplicationOncreate(app);
        return manager.getAdReportApi();
    }

    @Test
    public void reporterIsChosenFromMetaData() {
        // The type matches regardless of case. An unknown type or an empty aid falls back to
        // EmptyAdReportImpl.
        assertTrue(chosenFor("TouTiao", "1") instanceof TouTiaoImpl);
        assertTrue(chosenFor("kuaishou", "1") instanceof KuaiShouImpl);
        assertTrue(chosenFor("baidu", "1") instanceof BaiduImpl);
        assertTrue(chosenFor("uc", "1") instanceof UCImpl);
        assertTrue(chosenFor("other", "1") instanceof EmptyAdReportImpl);
        assertTrue(chosenFor("baidu", "") instanceof EmptyAdReportImpl);
    }

    @Test
    public void ucReportsReachTheCollector() throws Exception {
        setAdMeta("uc", "778899");
        AdReportManager manager = AdReportManager.getInstance();
        manager.initOnApplicationOncreate(app);
        // Initialising with an activity sends the open event.
        manager.init(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals("open", next().getString("name"));

        IAdReportApi api = manager.getAdReportApi();
        // A failed register is sent with success 0 and the aid as app_id.
        api.setRegister("phone", false);
        JSONObject register = next();
        assertEquals("register", register.getString("name"));
        assertEquals("0", register.getJSONObject("params").getString("success"));
        assertEquals("778899", register.getString("app_id"));

        // With no pay parameter a purchase sends nothing; the next body is the later purchase,
        // where a price of 6f is shown as 6.0.
        manager.setPayParam(null);
        api.setPurchase(true);
        CustomPayParam pay = new CustomPayParam();
        pay.setProduct_price(6f);
        pay.setProduct_name("gems");
        manager.setPayParam(pay);
        api.setPurchase(true);
        JSONObject purchase = next();
        assertEquals("pay", purchase.getString("name"));
        assertEquals("6.0", purchase.getJSONObject("params").getString("money"));

        // Role event 2 is sent as role, and event 3 as upgrade with the level. Event 5 sends
        // nothing, since the next body is the use event sent by exit.
        api.submitRole(role(2, 1));
        assertEquals("role", next().getString("name"));
        api.submitRole(role(3, 15));
        JSONObject upgrade = next();
        assertEquals("upgrade", upgrade.getString("name"));
        assertEquals("15", upgrade.getJSONObject("params").getString("level"));
        api.submitRole(role(5, 16));
        api.exit();
        assertEquals("use", next().getString("name"));
        // Nothing else arrives within 300 ms.
        assertNull(collector.take(300));
    }

    @Test
    public void sdkReportersPassOnOnlyWhatTheirRulesAllow() {
        CustomPayParam pay = new CustomPayParam();
        pay.setProduct_price(6.5f);
        pay.setProduct_name("gems");
        // Set on the singleton; the reporters built by chosenFor still read it.
        AdReportManager.getInstance().setPayParam(pay);

        IAdReportApi baidu = chosenFor("baidu", "123");
        // Two register calls yield a single REGISTER action. The purchase money is the price in
        // hundredths, 6.5 × 100 = 650, and role event 2 becomes CREATE_ROLE.
        baidu.setRegister("phone", false);
        baidu.setRegister("phone", true);
        baidu.setPurchase(true);
        baidu.submitRole(role(2, 1));
        assertEquals("[init appId=123 appName=demogame, logAction REGISTER, logAction PURCHASE {\"purchase_money\":650},"
                + " logAction CREATE_ROLE]", actions("BaiduAction", "init", "logAction"));

        IAdReportApi toutiao = chosenFor("toutiao", "9");
        // A failed purchase is still logged, with success=false, and the 6.5 price appears as the
        // whole number 6. Event 3 logs the level update.
        toutiao.initConfig(app, new AdReportConfigBean("toutiao", "9", "demogame", "ch1"));
        toutiao.setPurchase(false);
        toutiao.submitRole(role(3, 7));
        assertEquals("[onEventPurchase type=null name=gems id=null num=1 channel=内部 currency=¥ success=false amount=6,"
                + " onEventUpdateLevel 7]", actions("AppLog", "onEvent"));

        // With no pay parameter this reporter logs no pay line, and role event 4 logs no upgrade
        // or create.
        AdReportManager.getInstance().setPayParam(null);
        IAdReportApi kuaishou = chosenFor("kuaishou", "5");
        kuaishou.setPurchase(true);
        kuaishou.submitRole(role(4, 8));
        assertEquals("[]", actions("KuaiShouSdk", "pay", "upgrade", "createRole"));
    }

    /**
     * Collects the messages under a tag that start with any of the prefixes, in log order, each at
     * most once.
     */
    private String actions(String tag, String... prefixes) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            for (String prefix : prefixes) {
                if (item.msg.startsWith(prefix)) {
                    out.add(item.msg);
                    break;
                }
            }
        }
        return out.toString();
    }

    private static RoleInfo role(int event, int level) {
        RoleInfo role = new RoleInfo();
        role.setEvent(event);
        role.setRole_id("r1");
        role.setRole_name("hero");
        role.setRole_level(level);
        return role;
    }

    /**
     * Waits up to five seconds for the next body sent to the collector and parses it as JSON.
     */
    private JSONObject next() throws Exception {
        String body = collector.take(5000);
        if (body == null) {
            throw new AssertionError("nothing reached the collector");
        }
        return new JSONObject(body);
    }

}
