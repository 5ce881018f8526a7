/*
 * Drives the SDK under Robolectric in one test and prints what happens instead of asserting it. It
 * reads the build constants and feeds GDT metadata to Analytics, then prints the GDTAction log
 * lines. It points Constant.HOST at a local AccountServer and registers through the registration
 * screen, unticks do-not-disturb, and runs a permission request that gets a mixed answer. The
 * helpers share the main looper: open idles it after setup, register reads the latest toast right
 * after the click, and waitFor polls until the screen finishes or a toast appears.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.fenrotec.QGManager;
import com.fenrotec.activity.QGActivity;
import com.fenrotec.callback.PermissionCallback;
import com.fenrotec.constant.Constant;
import com.fenrotec.fragment.PermissionAppFragment;
import com.fenrotec.fragment.login.AccountRegisterFragmentRss;
import com.fenrotec.fragment.usercenter.DisturbFragment;
import com.fenrotec.platform.Analytics;
import com.fenrotec.utils.QGSdkUtils;
import com.solmetec.wdh.cqsj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.AccountServer;

/** The in-game SDK: app start, media analytics, registration, do-not-disturb, permissions. */
@RunWith(RobolectricTestRunner.class)
public class GameSdkExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("app started: " + app.getClass().getName() + ", debug log " + Constant.IS_DEBUG
                + ", product " + Constant.PRODUCT_ID + ", channel " + Constant.CHANNEL_ID);

        // The keys go into the installed package's metaData before Analytics.init runs, so
        // anything init reads from there sees these values.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        meta.putInt("shuiyuGdtIsOpen", 1);
        meta.putInt("shuiyuGdtActionSetID", 1110981);
        meta.putString("shuiyuGdtSecretKey", "a1b2c3d4");
        Analytics.getInstance().init(app);
        Analytics.getInstance().active();
        Analytics.getInstance().reg("gdt-user");
        // ShadowLog records android.util.Log calls made during the test, and getLogsForTag returns
        // only those logged under GDTAction.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDTAction")) {
            System.out.println("GDT stand-in got: " + item.msg);
        }

        AccountServer server = new AccountServer();
        // Constant.HOST is static and is set before any screen opens, so later account requests go
        // to this local server, whose lastForm is read below.
        Constant.HOST = server.url();
        System.out.println("account server at " + Constant.HOST);

        QGActivity register = open(AccountRegisterFragmentRss.class);
        // The toast is read straight after the click, with no wait for the server, so this only
        // catches a toast the click shows by itself.
        System.out.println("register 'ab': toast \"" + register(register, "ab", "hunter22") + "\"");
        register(register, "moonlight7", "hunter22");
        // The answer comes back asynchronously, so the looper is idled until the screen closes or
        // a toast shows.
        waitFor(register);
        // The password the server received is printed beside the MD5 of the typed password so the
        // two can be compared.
        System.out.println("register 'moonlight7'/'hunter22': server got password " + server.lastForm().get("password")
                + " (MD5 of hunter22: " + QGSdkUtils.getMD5Str("hunter22") + "), uid now " + QGManager.getUID()
                + ", account kept: " + QGSdkUtils.getString(app, "account_username") + ", screen closed: "
                + register.isFinishing());
        // A fresh screen is opened because the first one may be finishing. The same name is sent
        // again, and the toast shows the server's answer.
        QGActivity again = open(AccountRegisterFragmentRss.class);
        register(again, "moonlight7", "hunter22");
        waitFor(again);
        System.out.println("register 'moonlight7' again: toast \"" + ShadowToast.getTextOfLatestToast() + "\"");

        QGActivity disturb = open(DisturbFragment.class);
        // Clicking the agreement icon comes before OK; the stored is_disturb_agreement value
        // printed after it shows what was kept.
        disturb.findViewById(R.id.qg_iv_disturb_agreement).performClick();
        disturb.findViewById(R.id.qg_btn_ok).performClick();
        System.out.println("do-not-disturb unticked and OK: kept is_disturb_agreement="
                + QGSdkUtils.getString(app, "is_disturb_agreement"));

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionAppFragment permissions = PermissionAppFragment.newInstance();
        // commitNow attaches the fragment synchronously, so it is attached before
        // requestMyPermissions runs.
        game.getFragmentManager().beginTransaction().add(permissions, "permissions").commitNow();
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
        permissions.requestMyPermissions(asked, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                System.out.println("permissions: all granted");
            }

            @Override
            public void onPermissionReject(String permission) {
                System.out.println("permissions: rejected " + permission);
            }

            @Override
            public void shouldShowRational(String permission) {
                System.out.println("permissions: explain why we need " + permission);
            }
        });
        System.out.println("the player allows READ_PHONE_STATE and denies CAMERA");
        // The result is delivered directly, with request code 7 and grant results 0 and -1, which
        // are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, matched by index to the two
        // permissions asked.
        permissions.onRequestPermissionsResult(7, asked, new int[] {0, -1});
        server.stop();
    }

    /**
     * setup runs create, start and resume. Idling the main looper afterwards runs any work posted
     * during them before the caller looks up views.
     */
    private static QGActivity open(Class<? extends android.app.Fragment> fragment) {
        QGActivity activity = Robolectric.buildActivity(QGActivity.class,
                QGActivity.intent(RuntimeEnvironment.getApplication(), fragment)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String register(Activity activity, String username, String password) {
        // Clearing toasts makes getTextOfLatestToast return null unless this click shows one.
        // waitFor also relies on that null.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.qg_register_username)).setText(username);
        ((EditText) activity.findViewById(R.id.qg_register_password)).setText(password);
        activity.findViewById(R.id.qg_register).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Until the screen closes or shows a toast: the server's answer has come back. */
    private static void waitFor(Activity activity) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 seconds. After that it returns without error even
        // if no answer came.
        for (int i = 0; i < 1000 && !activity.isFinishing() && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

}
