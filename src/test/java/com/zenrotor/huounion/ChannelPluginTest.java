/*
 * Robolectric tests drive the channel plug-in through the union framework's entry points: app
 * start, permission results, login, role submission, pay and destroy. Each test checks the outcome
 * by reading back messages logged under the HuoUnion and ZenroTorManager tags. Singletons outlive
 * a single test, so setUp resets the shared state before each one: the framework context, the
 * account and paid flag on ZenroTorManager, and the captured log. Most tests get their UserImpl
 * from initializedUser, so only the step under test shows up in the log. fetched both reads and
 * clears the log, so two calls in a row never see the same line.
 */
package com.zenrotor.huounion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.poster.AdReportManager;
import com.zenrotor.gamesdk.poster.impl.KuaiShouImpl;
import com.zenrotor.huounion.huochannel.ChannelSDK;
import com.zenrotor.huounion.huochannel.UserImpl;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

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

@RunWith(RobolectricTestRunner.class)
public class ChannelPluginTest {

    /**
     * The two permissions that init waits for. Tests deny, or flag for a rationale, only the
     * second one, WRITE_EXTERNAL_STORAGE.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HuoUnionSDK.getInstance().setContext(activity);
        HuoUnionAppFetcher.onResult(0, "test start");
        // Login reads this account and pay reads the paid flag, so both are cleared here. The
        // logout type is not reset here, which is why the test that changes it puts it back
        // itself.
        ZenroTorManager.getInstance().setLoginAccount(null);
        ZenroTorManager.getInstance().setPaid(false);
        // Drops the lines logged during setup, so a test's first fetched sees only its own output.
        ShadowLog.reset();
    }

    /**
     * Returns the HuoUnion messages in the order they were logged, then clears the whole log,
     * every tag included. Any ZenroTorManager line a test needs must therefore be read before the
     * next fetched call.
     */
    private static List<String> fetched() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HuoUnion")) {
            out.add(item.msg);
        }
        ShadowLog.reset();
        return out;
    }

    /**
     * Grants both permissions before construction, then discards whatever construction logged, so
     * the returned user starts with an empty log.
     */
    private UserImpl initializedUser() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        UserImpl user = new UserImpl(activity);
        fetched();
        return user;
    }

    /**
     * The adreport_* entries are written into the app's manifest meta-data through Robolectric's
     * package manager. The app-start hooks then run in the order Android uses, attachBaseContext
     * before onCreate. With type kuaishou, the ad-report manager has to end up holding
     * KuaiShouImpl.
     */
    @Test
    public void appStartHandsTheAppToAdReporting() {
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        meta.putString("adreport_type", "kuaishou");
        meta.putString("adreport_aid", "1");
        meta.putString("adreport_appname", "demo");
        meta.putString("adreport_channel", "ch");
        HuoUnionSDK.getInstance().onAppAttachBaseContext(app, app.getBaseContext());
        HuoUnionSDK.getInstance().onAppCreate(app);
        assertTrue(AdReportManager.getInstance().getAdReportApi() instanceof KuaiShouImpl);
    }

    @Test
    public void initWaitsForBothPermissions() {
        new UserImpl(activity);
        // With neither permission granted, construction logs nothing at all.
        assertEquals(new ArrayList<String>(), fetched());
        // The denied storage permission is flagged for a rationale. A {0, -1} result then logs
        // nothing, and the plug-in asks again, with READ_PHONE_STATE first in the new request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], true);
        HuoUnionSDK.getInstance().onRequestPermissionsResult(1, PERMISSIONS, new int[] {0, -1});
        assertEquals(new ArrayList<String>(), fetched());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission()
                .requestedPermissions[0]);

        shadowOf(app).grantPermissions(PERMISSIONS);
        // Only once both permissions are actually granted does a second all-zero result finish
        // init with code 1.
        HuoUnionSDK.getInstance().onRequestPermissionsResult(1, PERMISSIONS, new int[] {0, 0});
        assertEquals("[onResult code=1 msg=初始化成功]", fetched().toString());
    }

    @Test
    public void missingPermissionsBelowApi23OrDeniedForGoodFailInit() {
        // At SDK_INT 22 construction takes the pre-runtime-permission path, and with nothing
        // granted init fails straight away. The finally block restores 35 even if construction
        // throws, so later tests are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            new UserImpl(activity);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        List<String> results = fetched();
        // Two lines are expected: an init failure with code -1, then a request to show the app
        // settings dialog.
        assertEquals(2, results.size());
        assertTrue(results.get(0).startsWith("onResult code=-1"));
        assertTrue(results.get(1).startsWith("showAppSettingDialog"));

        // Back at API 35, no rationale flag is set, so denying the second permission counts as a
        // final denial. It must produce exactly the same two lines as the old-API case.
        new UserImpl(activity);
        HuoUnionSDK.getInstance().onRequestPermissionsResult(1, PERMISSIONS, new int[] {0, -1});
        assertEquals(results, fetched());
    }

    @Test
    public void loginBeforeInitFailsAndStartsInitAgain() {
        UserImpl user = new UserImpl(activity);
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Login while init is still waiting fails at once with accountResult -1. Because the
        // permissions are granted by now, login also starts init again, so its success follows the
        // failure.
        user.login();
        assertEquals("[accountResult code=-1 msg=登录失败 switch=false, onResult code=1 msg=初始化成功]",
                fetched().toString());
    }

    @Test
    public void accountLoginSwitchAndLogout() {
        UserImpl user = initializedUser();
        // With no channel account set, login fails and reports switch=false.
        user.login();
        assertEquals("[accountResult code=-1 msg=登录失败 switch=false]", fetched().toString());

        LogincallBack account = new LogincallBack();
        account.mem_id = "m1";
        account.user_token = "t1";
        ZenroTorManager.getInstance().setLoginAccount(account);
        // mem_id and token are set but authInfo is not, so is_auth, real_name and id_card all
        // print as null.
        user.login();
        assertEquals("[accountSuccess Mem{mem_id=m1, user_token=t1, is_auth=null, real_name=null, id_card=null}]",
                fetched().toString());

        account.authInfo = new LogincallBack.AuthInfo();
        account.authInfo.isAuthentication = true;
        account.authInfo.realname = "Li";
        account.authInfo.idNumber = "110";
        // switchLogin first logs onLogoutFinished 0 and then logs in again. An authenticated
        // authInfo maps to is_auth=2, and the name and ID number are passed through as they are.
        user.switchLogin();
        assertEquals("[onLogoutFinished 0, accountSuccess Mem{mem_id=m1, user_token=t1, is_auth=2, real_name=Li,"
                + " id_card=110}]", fetched().toString());
        account.authInfo.isAuthentication = false;
        // isAuthentication false maps to is_auth=1.
        user.login();
        assertTrue(fetched().get(0).contains("is_auth=1"));

        ZenroTorManager.getInstance().setLogoutType(2);
        // Logout types give different outcomes. Type 2 logs onLogoutFinished 1. Type 3 logs -1 and
        // then logs the account back in. Type 4 logs nothing.
        user.logout();
        assertEquals("[onLogoutFinished 1]", fetched().toString());
        ZenroTorManager.getInstance().setLogoutType(3);
        user.logout();
        assertEquals("[onLogoutFinished -1, accountSuccess Mem{mem_id=m1, user_token=t1, is_auth=1, real_name=Li,"
                + " id_card=110}]", fetched().toString());
        ZenroTorManager.getInstance().setLogoutType(4);
        user.logout();
        assertEquals("[]", fetched().toString());
        // Puts the logout type back to 1, because setUp does not reset it.
        ZenroTorManager.getInstance().setLogoutType(1);
    }

    @Test
    public void submitRoleReportsTheChannelAnswer() {
        UserImpl user = initializedUser();
        user.submitRoleEvent(new HuoUnionUserInfo("2", "r1", "hero", 3, "1", "s1", "server"));
        // The first role has role id r1 and is reported with code 1. The second has an empty role
        // id and gets code -1 with "no role id".
        user.submitRoleEvent(new HuoUnionUserInfo("x", "", "hero", 3, "1", "s1", "server"));
        assertEquals("[onSubmitRoleEventResult code=1 msg=提交成功, onSubmitRoleEventResult code=-1 msg=no role id]",
                fetched().toString());
    }

    @Test
    public void payTakesPriceAndOrderFromExtElseFromPayInfo() {
        initializedUser();
        PayInfo payInfo = new PayInfo(6f, "cp-1", "p1", "gems", null);
        // ext is JSON. Its game_price replaces the PayInfo price and its ext replaces the cp order
        // id, so this call resolves to 12.5 and cp-ext.
        pay(payInfo, "{\"game_price\":\"12.5\",\"ext\":\"cp-ext\"}");
        assertTrue(lastShowPay().contains("price=12.5, cp_order_id=cp-ext"));
        // The paid flag is false, so the channel answers code -1 unpaid.
        assertEquals("[onChannelPayResult code=-1 msg=unpaid]", fetched().toString());

        // Each field falls back on its own. ext A1 with no game_price gives 6.0 and A1. A
        // game_price of "0" falls back to 6.0 and, lacking ext, to cp-1. An empty string falls
        // back on both fields.
        pay(payInfo, "{\"ext\":\"A1\"}");
        assertTrue(lastShowPay().contains("price=6.0, cp_order_id=A1"));
        pay(payInfo, "{\"game_price\":\"0\"}");
        assertTrue(lastShowPay().contains("price=6.0, cp_order_id=cp-1"));
        pay(payInfo, "");
        assertTrue(lastShowPay().contains("price=6.0, cp_order_id=cp-1"));

        // Discards the unpaid results left by the three fallback pays.
        fetched();
        ZenroTorManager.getInstance().setPaid(true);
        pay(payInfo, null);
        // With the paid flag set, success carries the union order id union-1, not the cp order id.
        // A null ext is also accepted.
        assertEquals("[onChannelPaySuccess union-1]", fetched().toString());
    }

    private static void pay(PayInfo payInfo, String ext) {
        // The union order id is always union-1, and the UserToken is a fresh, empty one.
        ChannelSDK.getInstance().showPay(new PayInfoWrapper(payInfo, new OrderInfo("union-1", ext)), new UserToken());
    }

    /**
     * Returns the latest ZenroTorManager message, which is where showPay logs the price and
     * cp_order_id it resolved. It throws if nothing has been logged under that tag since the last
     * reset.
     */
    private static String lastShowPay() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ZenroTorManager");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void destroyReleasesTheChannelSdk() {
        UserImpl user = initializedUser();
        LogincallBack account = new LogincallBack();
        account.mem_id = "m1";
        ZenroTorManager.getInstance().setLoginAccount(account);
        // After onDestroy, login with an account set must log nothing at all.
        ChannelSDK.getInstance().onDestroy();
        user.login();
        assertEquals("[]", fetched().toString());
    }

}
