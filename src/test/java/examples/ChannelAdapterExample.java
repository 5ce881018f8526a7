/*
 * Acts as the host framework for the channel adapter. It builds the activity, extend and pay
 * adapters from one factory, feeds them a game activity's lifecycle and prints what they do. The
 * floating view is detected by comparing the decor view's child count with the count taken before
 * onCreate. A user is registered through the channel's own register screen against a local
 * AccountServer. The run then tries the extend functions, two pays and teardown. A pay notifier
 * and a BaseCallBack print what the adapter reports back, and printHostLogs echoes new QuickSDK
 * log lines and real-name errors.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.fenrotec.activity.QGActivity;
import com.fenrotec.constant.Constant;
import com.fenrotec.fragment.login.AccountRegisterFragmentRss;
import com.quicksdk.BaseCallBack;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.apiadapter.shuiyuhudong.AdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.solmetec.wdh.cqsj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.AccountServer;

/** The channel adapter, with this example doing the host framework's part. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterExample {

    /**
     * Position in the captured log up to which printHostLogs has looked; it only moves forward.
     */
    private int seen = 0;

    @Test
    public void run() throws Exception {
        IAdapterFactory factory = new AdapterFactory();
        IActivityAdapter activityAdapter = factory.adtActivity();
        // The application hook runs once, before any activity hook.
        activityAdapter.onApplicationInit(RuntimeEnvironment.getApplication());
        IExtendAdapter extend = factory.adtExtend();
        IPayAdapter pay = factory.adtPay();
        // The notifier is set on the QuickSDK singleton before any pay, so pay outcomes get
        // printed.
        QuickSDK.getInstance().setPayNotifier(new QuickSDK.PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                System.out.println("  pay notifier: onSuccess " + sdkOrderId + " " + cpOrderId + " " + extrasParams);
            }

            @Override
            public void onCancel(String cpOrderId) {
                System.out.println("  pay notifier: onCancel " + cpOrderId);
            }

            @Override
            public void onFailed(String cpOrderId, String message, String trace) {
                System.out.println("  pay notifier: onFailed cpOrderId=\"" + cpOrderId + "\" message=" + message);
            }
        });
        BaseCallBack callBack = new BaseCallBack() {
            @Override
            public void onSuccess(Object... args) {
                // Prints the first argument only, and throws if the callback is called with no
                // arguments.
                System.out.println("  callback: " + args[0]);
            }
        };

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // Child count before the adapter adds anything. Any child beyond this count is treated as
        // the float.
        int before = decor.getChildCount();
        activityAdapter.onCreate(game);
        activityAdapter.onStart(game);
        activityAdapter.onResume(game);
        System.out.println("game resumed with nobody logged in: float shown " + (decor.getChildCount() > before));
        System.out.println("105 (real name) with no user:");
        extend.callFunctionWithParamsCallBack(game, 105, callBack);
        printHostLogs();

        AccountServer server = new AccountServer();
        // Points the channel's account requests at the local server. Constant.HOST is static, so
        // the change lasts for the rest of the process.
        Constant.HOST = server.url();
        // Opens the channel's register fragment inside QGActivity, the way the channel's own UI
        // would.
        QGActivity register = Robolectric.buildActivity(QGActivity.class,
                QGActivity.intent(game, AccountRegisterFragmentRss.class)).setup().get();
        // Idling the main looper lets the fragment build its views before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) register.findViewById(R.id.qg_register_username)).setText("riverstone");
        ((EditText) register.findViewById(R.id.qg_register_password)).setText("pa55word");
        register.findViewById(R.id.qg_register).performClick();
        // Registration counts as done once the screen finishes itself. The main looper is pumped
        // until then, so its posted work keeps running.
        while (!register.isFinishing()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A pause and a resume give the adapter a chance to show the float now that a user exists.
        activityAdapter.onPause(game);
        activityAdapter.onResume(game);
        // The float is the child at index before. Its LEFT gravity bit tells which side it sits
        // on.
        FrameLayout.LayoutParams floatParams = (FrameLayout.LayoutParams) decor.getChildAt(before).getLayoutParams();
        System.out.println("user riverstone registered, game resumed: float shown " + (decor.getChildCount() > before)
                + " on the " + ((floatParams.gravity & Gravity.LEFT) == Gravity.LEFT ? "left" : "right"));

        System.out.println("callFunction 0 (channel): " + extend.callFunction(game, 0));
        System.out.println("callFunction 201 (guest): " + extend.callFunction(game, 201));
        System.out.println("callFunction 202 (oauth): " + extend.callFunction(game, 202));
        // 300 is included alongside the types called above.
        for (int type : new int[] {0, 105, 201, 202, 300}) {
            System.out.println("isFunctionSupported " + type + ": " + extend.isFunctionSupported(type));
        }
        System.out.println("105 without a callback:");
        // 105 is called with a null callback, and then with one, so the two outcomes can be
        // compared in the printed logs.
        extend.callFunctionWithParamsCallBack(game, 105, null);
        printHostLogs();
        System.out.println("105 with a callback:");
        extend.callFunctionWithParamsCallBack(game, 105, callBack);
        System.out.println("  framework user info: " + User.getInstance().getUserInfo());
        printHostLogs();

        System.out.println("pay 6.0 for 60 gems (order cp-3001) as Aria on Jade Valley:");
        // The order is cp-3001, 60 gems, count 1, price 6.0, with extras ext-1; the role is
        // role-42 on Jade Valley.
        pay.pay(game, "sdk-order-1", "60 gems", new OrderInfo("cp-3001", "60 gems", "a pouch of gems", 1, 6.0, "ext-1"),
                new GameRoleInfo("role-42", "Aria", "30", "Jade Valley", "3"));
        System.out.println("pay with a null order:");
        // The same pay with a null order, to show how the adapter answers when order details are
        // missing.
        pay.pay(game, "sdk-order-2", "60 gems", null, new GameRoleInfo("role-42", "Aria", "30", "Jade Valley", "3"));

        // Full teardown order, after which the float check runs again.
        activityAdapter.onPause(game);
        activityAdapter.onStop(game);
        activityAdapter.onDestroy(game);
        System.out.println("game paused, stopped, destroyed: float shown " + (decor.getChildCount() > before));
        server.stop();
    }

    private void printHostLogs() {
        for (; seen < ShadowLog.getLogs().size(); seen++) {
            ShadowLog.LogItem item = ShadowLog.getLogs().get(seen);
            // Besides QuickSDK lines, any message starting with callChannelRealName erro is kept,
            // whatever its tag.
            if (item.tag.equals("QuickSDK") || item.msg.startsWith("callChannelRealName erro")) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }

}
