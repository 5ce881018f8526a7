/*
 * Robolectric tests for the game SDK's start-up settings, registration and activation against a
 * local account server stub, the registration and do-not-disturb screens, permission results and
 * the media analytics switch. Each test gets a fresh AccountServer with Constant.HOST pointed at
 * it, no logged-in user and a default InitData. Server answers arrive on background threads, so
 * waitFor idles the main looper until the expected state appears. The static helper open, which
 * builds QGActivity around a given fragment, is also used by GameSdkPagesTest. Results are read
 * from toasts, stored preferences, the form the server last received and the SDK's UID.
 */
package com.fenrotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;

import com.fenrotec.activity.NoticeActivity;
import com.fenrotec.activity.QGActivity;
import com.fenrotec.callback.PermissionCallback;
import com.fenrotec.constant.Constant;
import com.fenrotec.entity.InitData;
import com.fenrotec.fragment.PermissionAppFragment;
import com.fenrotec.fragment.login.AccountRegisterFragmentRss;
import com.fenrotec.fragment.login.ActiveFragment;
import com.fenrotec.fragment.usercenter.DisturbFragment;
import com.fenrotec.manager.DataManager;
import com.fenrotec.platform.Analytics;
import com.fenrotec.utils.LogUtils;
import com.fenrotec.utils.QGSdkUtils;
import com.solmetec.wdh.cqsj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

    private Application app;
    private AccountServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new server per test, stopped in tearDown, so forms and accounts from one test never
        // reach another.
        server = new AccountServer();
        Constant.HOST = server.url();
        // Clearing userInfo starts each test logged out, which leaves QGManager.getUID empty.
        DataManager.getInstance().setData("userInfo", null);
        // Some tests replace this InitData, either directly or through initMsa.
        DataManager.getInstance().setData("initData", new InitData(1));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup runs the activity through create, start and resume. Idling the main looper afterwards
     * runs work the fragment posted, so its views are ready when the activity is returned. The
     * method is package-private and static so the pages tests can use it.
     */
    static QGActivity open(Class<? extends Fragment> fragment) {
        QGActivity activity = Robolectric.buildActivity(QGActivity.class,
                QGActivity.intent(RuntimeEnvironment.getApplication(), fragment)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Polls the condition for at most ten seconds. Each round idles the main looper, so results
     * posted from network threads are delivered, then sleeps 10 ms. The final call checks once
     * more, so a condition met right at the deadline still passes.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Resetting toasts first makes the return value null when this attempt showed no toast, which
     * tells a request that went out apart from a refusal.
     */
    private static String registerWith(Activity activity, String username, String password) {
        ShadowToast.reset();
        type(activity, R.id.qg_register_username, username);
        type(activity, R.id.qg_register_password, password);
        activity.findViewById(R.id.qg_register).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void appStartReadsSettingsAndSwitchesDebug() {
        // The application class, product id and channel id come from the app's configuration.
        assertTrue(app instanceof QGApplication);
        assertEquals("cqsj", Constant.PRODUCT_ID);
        assertEquals("shuiyuhudong", QGManager.getChannelId());
        // initMsa copies a qg_real_name_node meta-data entry of 2 into the InitData held by
        // DataManager.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("qg_real_name_node", 2);
        QGManager.initMsa(app);
        assertEquals(2, ((InitData) DataManager.getInstance().getData("initData")).getRealNameNode());
        // setIsDebug sets IS_DEBUG from the app, and here it ends up true even after being forced
        // to false.
        Constant.IS_DEBUG = false;
        new LogUtils().setIsDebug(app);
        assertTrue(Constant.IS_DEBUG);
    }

    @Test
    public void registrationLogsTheNewAccountIn() throws Exception {
        QGActivity activity = open(AccountRegisterFragmentRss.class);
        // No toast means the input passed every check and the request went out.
        assertNull(registerWith(activity, "player01", "secret123"));
        waitFor(() -> !QGManager.getUID().isEmpty());
        // The password is sent as the MD5 of the typed text, and rss is 1 for this fragment. After
        // login, the username is saved under account_username.
        assertEquals(QGSdkUtils.getMD5Str("secret123"), server.lastForm().get("password"));
        assertEquals("player01", server.lastForm().get("username"));
        assertEquals("1", server.lastForm().get("rss"));
        assertEquals("cqsj", server.lastForm().get("productCode"));
        assertEquals("player01", QGSdkUtils.getString(app, "account_username"));
        assertTrue(activity.isFinishing());

        // Registering the same name again is refused by the server; the toast shows its message
        // and the page stays open.
        QGActivity again = open(AccountRegisterFragmentRss.class);
        registerWith(again, "player01", "secret123");
        waitFor(() -> "该用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void registrationChecksTheInputFirst() {
        QGActivity activity = open(AccountRegisterFragmentRss.class);
        // A 3-character username is too short. Passwords of 5 and 21 characters fail the length
        // check, while the 9-character secret123 passes. An 11-digit all-number username is
        // refused.
        assertEquals(app.getString(R.string.qg_account_regist_lengthshort), registerWith(activity, "abc", "secret123"));
        assertEquals(app.getString(R.string.toast_text_register_notice_length_error), registerWith(activity, "abcd", "12345"));
        assertEquals(app.getString(R.string.toast_text_register_notice_length_error),
                registerWith(activity, "abcd", "123456789012345678901"));
        assertEquals(app.getString(R.string.toast_text_register_account_not_number),
                registerWith(activity, "13800138000", "secret123"));
        // The agreement starts accepted, since registration succeeds elsewhere without touching
        // it. One click withdraws it, and registration is then refused with its own toast.
        activity.findViewById(R.id.qg_iv_agreement).performClick();
        assertEquals("请同意用户协议并注册", registerWith(activity, "abcd", "secret123"));
        // No attempt in this test reached the server.
        assertTrue(server.lastForm().isEmpty());
    }

    @Test
    public void accountThatNeedsActivationGoesThroughActiveFragment() throws Exception {
        // The stub now demands activation with code 8888 before it logs an account in.
        server.requireActivation("8888");
        QGActivity activity = open(AccountRegisterFragmentRss.class);
        registerWith(activity, "player02", "secret123");
        // Registration replaces the content with ActiveFragment instead of logging in, so the UID
        // stays empty.
        waitFor(() -> activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof ActiveFragment);
        assertEquals("", QGManager.getUID());
        type(activity, R.id.qg_ed_active, "1234");
        activity.findViewById(R.id.qg_active).performClick();
        // A wrong code brings the error toast and keeps the page open; the right code logs the
        // account in and closes the page.
        waitFor(() -> "激活码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.qg_ed_active, "8888");
        activity.findViewById(R.id.qg_active).performClick();
        waitFor(() -> !QGManager.getUID().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registrationScreenControls() {
        // Under InitData(2) the register button shows the next-step text.
        DataManager.getInstance().setData("initData", new InitData(2));
        QGActivity activity = open(AccountRegisterFragmentRss.class);
        assertEquals(app.getString(R.string.qg_register_nextstep), ((Button) activity.findViewById(R.id.qg_register)).getText());

        EditText password = activity.findViewById(R.id.qg_register_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The toggle switches the password between hidden and plain text.
        activity.findViewById(R.id.qg_switch_text_type).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The user agreement link opens NoticeActivity.
        activity.findViewById(R.id.qk_tv_user_agreement).performClick();
        assertEquals(NoticeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disturbSettingIsKeptOnOkOnly() {
        QGActivity activity = open(DisturbFragment.class);
        // Toggling and then cancelling stores nothing and closes the page.
        activity.findViewById(R.id.qg_iv_disturb_agreement).performClick();
        activity.findViewById(R.id.qg_btn_cancel).performClick();
        assertNull(QGSdkUtils.getString(app, "is_disturb_agreement"));
        assertTrue(activity.isFinishing());

        activity = open(DisturbFragment.class);
        // Toggling and then pressing OK stores 2 under is_disturb_agreement.
        activity.findViewById(R.id.qg_iv_disturb_agreement).performClick();
        activity.findViewById(R.id.qg_btn_ok).performClick();
        assertEquals("2", QGSdkUtils.getString(app, "is_disturb_agreement"));

        // Pressing OK without touching the toggle leaves the stored 2 in place.
        open(DisturbFragment.class).findViewById(R.id.qg_btn_ok).performClick();
        assertEquals("2", QGSdkUtils.getString(app, "is_disturb_agreement"));
    }

    @Test
    public void permissionResultsReachTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionAppFragment fragment = PermissionAppFragment.newInstance();
        // commitNow attaches the headless fragment at once, so it can request permissions straight
        // away.
        activity.getFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
        final List<String> calls = new ArrayList<>();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
        fragment.requestMyPermissions(permissions, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                calls.add("granted");
            }

            @Override
            public void onPermissionReject(String permission) {
                calls.add("reject " + permission);
            }

            @Override
            public void shouldShowRational(String permission) {
                calls.add("rational " + permission);
            }
        });
        // The request goes out as the system permission request intent, with both names in their
        // original order.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getNextStartedActivityForResult().intent
                .getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[1]);
        // Result values follow PackageManager: 0 is PERMISSION_GRANTED and -1 is
        // PERMISSION_DENIED. A denied CAMERA with no rationale to show is reported as a rejection.
        fragment.onRequestPermissionsResult(1, permissions, new int[] {0, -1});
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // The same denial, once a rationale should be shown, goes to shouldShowRational. When both
        // permissions are granted, onPermissionGranted is called.
        fragment.onRequestPermissionsResult(1, permissions, new int[] {0, -1});
        fragment.onRequestPermissionsResult(1, permissions, new int[] {0, 0});
        assertEquals("[reject android.permission.CAMERA, rational android.permission.CAMERA, granted]", calls.toString());
    }

    @Test
    public void mediaAnalyticsNeedsACompleteGdtConfig() {
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        // With the open flag and action set id set but no secret key, init and reg log nothing.
        meta.putInt("shuiyuGdtIsOpen", 1);
        meta.putInt("shuiyuGdtActionSetID", 1108);
        Analytics.getInstance().init(app);
        Analytics.getInstance().reg("u0");
        // With the secret key present but the open flag at 0, still nothing is logged.
        meta.putString("shuiyuGdtSecretKey", "key-1");
        meta.putInt("shuiyuGdtIsOpen", 0);
        Analytics.getInstance().init(app);
        Analytics.getInstance().reg("u0");
        // With all three values set, init logs them, active logs START_APP and reg logs the
        // register action.
        meta.putInt("shuiyuGdtIsOpen", 1);
        Analytics.getInstance().init(app);
        Analytics.getInstance().active();
        Analytics.getInstance().reg("u1");
        // With no meta-data at all, init and reg log nothing and do not throw.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        Analytics.getInstance().init(app);
        Analytics.getInstance().reg("u2");
        List<String> gdt = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDTAction")) {
            gdt.add(item.msg);
        }
        // Only one init line appears, so the first two configurations never initialised the
        // tracker.
        assertEquals("[init actionSetID=1108 secretKey=key-1 channel=CHANNEL_TENCENT channelId=1,"
                + " logAction START_APP, onRegister examplecorp true]", gdt.toString());
    }

}
