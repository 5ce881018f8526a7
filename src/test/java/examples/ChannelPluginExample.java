/*
 * Acts as the union framework around the channel plug-in in one continuous session. The steps are
 * app start, user module creation, a login before init, the permission grant that completes init,
 * a real login, role submission, two pays, account switch, logout and destroy. After each step,
 * step prints a heading followed by every new log line tagged HuoUnion or ZenroTorManager, so the
 * output reads as a trace of the plug-in's answers. Nothing resets the singletons or the log
 * between steps, so each step sees the state the earlier ones left behind, such as the logged-in
 * account.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.huounion.huochannel.ChannelSDK;
import com.zenrotor.huounion.huochannel.UserImpl;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The channel plug-in, with this example doing the union framework's part. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPluginExample {

    /**
     * The two permissions init waits for; both get granted in a single step below.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Position in the captured log up to which step has looked; it only moves forward.
     */
    private int seen = 0;

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        HuoUnionSDK host = HuoUnionSDK.getInstance();
        // Follows the order Android calls an Application in: attachBaseContext, then onCreate.
        host.onAppAttachBaseContext(app, app.getBaseContext());
        host.onAppCreate(app);
        System.out.println("app started: the framework loaded com.zenrotor.huounion.HuoApplication");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContext(activity);
        IUser user = new UserImpl(activity);
        step("user module created, permissions not granted yet");
        // Permissions are not granted yet, so this login arrives while init is still pending.
        user.login();
        step("login before init");

        shadowOf(app).grantPermissions(PERMISSIONS);
        // Request code 1, with both results 0 (granted) to match the grant just made.
        host.onRequestPermissionsResult(1, PERMISSIONS, new int[] {0, 0});
        step("the player granted both permissions");

        LogincallBack account = new LogincallBack();
        account.mem_id = "member-3021";
        account.user_token = "token-abc";
        account.authInfo = new LogincallBack.AuthInfo();
        account.authInfo.isAuthentication = true;
        account.authInfo.realname = "Wang Fang";
        account.authInfo.idNumber = "110101199001011234";
        // The plug-in reads this account at login. Because authInfo is authenticated, the real
        // name and ID number are carried into the login result.
        ZenroTorManager.getInstance().setLoginAccount(account);
        user.login();
        step("login with the channel account member-3021");

        HuoUnionUserInfo role = new HuoUnionUserInfo("2", "role-88", "Aria", 12, "3", "s7", "Server Seven");
        // The role is passed to the framework as well as submitted through the user module.
        host.setGameRole(role);
        user.submitRoleEvent(role);
        step("role role-88 submitted (event 2)");

        PayInfo payInfo = new PayInfo(6f, "cp-order-1", "gem60", "60 gems", "a pouch of gems");
        // The ext JSON overrides the price to 30 and the cp order id to cp-order-ext.
        ChannelSDK.getInstance().showPay(new PayInfoWrapper(payInfo,
                new OrderInfo("union-order-1", "{\"game_price\":\"30\",\"ext\":\"cp-order-ext\"}")), new UserToken());
        step("pay with ext {game_price: 30, ext: cp-order-ext}");
        // A null ext keeps the PayInfo values, 6.0 and cp-order-1.
        ChannelSDK.getInstance().showPay(new PayInfoWrapper(payInfo, new OrderInfo("union-order-2", null)),
                new UserToken());
        step("pay with no ext (falls back to 6.0 and cp-order-1)");

        user.switchLogin();
        step("switch account");
        user.logout();
        step("logout");
        ChannelSDK.getInstance().onDestroy();
        step("activity destroyed");
    }

    /**
     * Prints the heading, then every log line added since the previous call under the two tags.
     * Lines under other tags are skipped but still counted as seen.
     */
    private void step(String what) {
        System.out.println("== " + what);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; seen < logs.size(); seen++) {
            ShadowLog.LogItem item = logs.get(seen);
            if (item.tag.equals("HuoUnion") || item.tag.equals("ZenroTorManager")) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }

}
