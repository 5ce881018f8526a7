/*
 * Walks the SDK's pages in one Robolectric test and prints what each one shows instead of
 * asserting it. It first registers an account against a local AccountServer. It then fills the
 * coupon popup from Constant.Coupon_Data and drives the red packet and pay coupon web pages by
 * calling their JavaScript interface objects through reflection. Finally it starts a pay, shows
 * and taps the float button, and pays again. The helpers go through Robolectric shadows and the
 * main looper, and select prints QGPayManager's static coupon fields after each call so the calls
 * can be compared.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrotec.QGManager;
import com.fenrotec.activity.QGActivity;
import com.fenrotec.callback.QGCallBack;
import com.fenrotec.constant.Constant;
import com.fenrotec.entity.QGOrderInfo;
import com.fenrotec.entity.QGRoleInfo;
import com.fenrotec.fragment.CouponFragment;
import com.fenrotec.fragment.RedPacketFragment;
import com.fenrotec.fragment.login.AccountRegisterFragmentRss;
import com.fenrotec.fragment.pay.QGPayCouponFragment;
import com.fenrotec.manager.QGPayManager;
import com.solmetec.wdh.cqsj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

import stubs.AccountServer;

/** The in-game SDK's pages: coupon popup, red packet and pay coupon pages, user centre, float, pay. */
@RunWith(RobolectricTestRunner.class)
public class GameSdkPagesExample {

    @Test
    public void run() throws Exception {
        AccountServer server = new AccountServer();
        Constant.HOST = server.url();
        QGActivity register = open(QGActivity.intent(RuntimeEnvironment.getApplication(), AccountRegisterFragmentRss.class));
        ((EditText) register.findViewById(R.id.qg_register_username)).setText("starfall88");
        ((EditText) register.findViewById(R.id.qg_register_password)).setText("dragon2024");
        register.findViewById(R.id.qg_register).performClick();
        // Unlike waitFor in the other example, this loop has no attempt limit and ends only once
        // the register screen finishes.
        while (!register.isFinishing()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("registered starfall88, uid " + QGManager.getUID());

        String spring = "{\"typeNumerical\":\"10\",\"voucherDesc\":\"Spring festival\",\"conditionAmount\":\"orders over 60\","
                + "\"expirationTime\":\"2027-02-28\"}";
        String vip = "{\"typeNumerical\":\"9折\",\"voucherDesc\":\"VIP discount\",\"conditionAmount\":\"orders over 30\","
                + "\"expirationTime\":\"2027-03-31\"}";
        // Coupon_Data is set before each open, first with one coupon and then with two, so each
        // popup is built from the value current at that moment.
        Constant.Coupon_Data = "[" + spring + "]";
        // printCoupons reads the views of both items, so with one coupon the second item's
        // visibility shows how the popup handles the empty slot.
        printCoupons(open(CouponFragment.class), "one coupon");
        Constant.Coupon_Data = "[" + spring + "," + vip + "]";
        QGActivity coupons = open(CouponFragment.class);
        printCoupons(coupons, "two coupons");
        // After receive is tapped, userCentre opens whatever activity the popup started and
        // reports the URL it loads.
        coupons.findViewById(R.id.btn_receive).performClick();
        System.out.println("receive tapped: popup closed " + coupons.isFinishing() + ", " + userCentre(coupons));

        QGActivity redPacket = open(RedPacketFragment.class);
        WebView redWeb = redPacket.findViewById(R.id.qg_red_packet_web);
        // The shadow's getLastLoadedUrl gives the URL the page's WebView last loaded.
        System.out.println("red packet page: " + shadowOf(redWeb).getLastLoadedUrl());
        // The page exposes an object named java. callJs calls its method directly, as a call from
        // the page's script would.
        callJs(redWeb, "java", "androidOpenRedPacket");
        System.out.println("JS androidOpenRedPacket: page closed " + redPacket.isFinishing() + ", " + userCentre(redPacket));
        // A second page is opened because the first may already be finishing after
        // androidOpenRedPacket.
        QGActivity redPacket2 = open(RedPacketFragment.class);
        callJs((WebView) redPacket2.findViewById(R.id.qg_red_packet_web), "java", "androidClickClose");
        System.out.println("JS androidClickClose: page closed " + redPacket2.isFinishing());

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        QGRoleInfo role = new QGRoleInfo();
        role.setRoleId("role-501");
        role.setServerId("s3");
        role.setServerName("Jade Valley");
        QGOrderInfo order = new QGOrderInfo();
        order.setAmount("68");
        order.setProductOrderId("cp-20261212-01");
        QGCallBack callBack = new QGCallBack() {
            @Override
            public void onSuccess() {
                System.out.println("  pay callback: onSuccess");
            }

            @Override
            public void onFailed(String message) {
                System.out.println("  pay callback: onFailed(" + message + ")");
            }
        };
        System.out.println("pay of 68 for role-501 started");
        // This first pay runs before any coupon has been selected on the pay coupon page.
        QGManager.pay(game, role, order, callBack);

        QGActivity payCoupon = open(QGPayCouponFragment.class);
        WebView payWeb = payCoupon.findViewById(R.id.qg_pay_coupon_web);
        System.out.println("pay coupon page: " + shadowOf(payWeb).getLastLoadedUrl());
        // Four selections go in order: a voucherType 2 coupon, a voucherType 1 coupon, text that
        // is not JSON, then the type 1 coupon again. The fields printed after each show how a
        // switch, bad input and a repeat change the selection.
        select(payWeb, "{\"id\":\"v-9\",\"voucherType\":\"2\",\"orgTypeNumerical\":\"0.9\",\"orgConditionAmount\":\"30\","
                + "\"typeNumerical\":\"9折\"}");
        select(payWeb, "{\"id\":\"v-10\",\"voucherType\":\"1\",\"orgTypeNumerical\":\"10\",\"orgConditionAmount\":\"60\","
                + "\"typeNumerical\":\"10\"}");
        select(payWeb, "{not json");
        select(payWeb, "{\"id\":\"v-10\",\"voucherType\":\"1\",\"orgTypeNumerical\":\"10\",\"orgConditionAmount\":\"60\","
                + "\"typeNumerical\":\"10\"}");

        // onCreate gets the game activity before showFloat. The float is then read as the decor
        // child at index before; for example, if the decor had 1 child, the float is child 1.
        QGManager.onCreate(game, null);
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        int before = decor.getChildCount();
        QGManager.showFloat(true);
        TextView floatButton = (TextView) decor.getChildAt(before);
        System.out.println("float shown: \"" + floatButton.getText() + "\" on the game's activity");
        floatButton.performClick();
        System.out.println("float tapped: " + userCentre(game));
        QGManager.hideFloat();
        // Prints true when hideFloat brought the decor's child count back to what it was before
        // the float was shown.
        System.out.println("float hidden: " + (decor.getChildCount() == before));

        System.out.println("pay with the chosen coupon:");
        QGManager.pay(game, role, order, callBack);
        // Lists what was logged under the PaymentChannel tag during the test, including during the
        // second pay.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PaymentChannel")) {
            System.out.println("payment channel was asked: " + item.msg);
        }
        server.stop();
    }

    /**
     * Idling after setup runs posted work before the caller reads views.
     */
    private static QGActivity open(Intent intent) {
        QGActivity activity = Robolectric.buildActivity(QGActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static QGActivity open(Class<? extends Fragment> fragment) {
        return open(QGActivity.intent(RuntimeEnvironment.getApplication(), fragment));
    }

    /**
     * Reads the price, title and two message lines of item one and then of item two, in that
     * order. A visibility of 0 is View.VISIBLE.
     */
    private static void printCoupons(Activity popup, String what) {
        int[] ids = {R.id.tv_price, R.id.tv_title, R.id.tv_msg_01, R.id.tv_msg_02, R.id.tv_price_2, R.id.tv_title_2,
                R.id.tv_msg_2_01, R.id.tv_msg_2_02};
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            shown.append(" [").append(((TextView) popup.findViewById(id)).getText()).append(']');
        }
        System.out.println("coupon popup, " + what + ":" + shown + ", second item "
                + (popup.findViewById(R.id.item_2).getVisibility() == 0 ? "visible" : "hidden"));
    }

    /** Opens the user centre the SDK asked for and tells what it loads. */
    private static String userCentre(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call handles the next
        // activity that from started.
        QGActivity centre = open(shadowOf(from).getNextStartedActivity());
        return "user centre loads " + shadowOf((WebView) centre.findViewById(R.id.qg_webview)).getLastLoadedUrl();
    }

    private static void select(WebView payWeb, String couponJson) throws Exception {
        // The pay coupon page exposes its object under the name webkit, unlike the red packet
        // page's java.
        callJs(payWeb, "webkit", "androidSelectedCouponId", couponJson);
        System.out.println("JS androidSelectedCouponId(" + couponJson + "): selected " + QGPayManager.isSelectedCoupon
                + ", pay " + QGPayManager.couponRealAmount + ", hint " + QGPayManager.couponTitleHint);
    }

    /**
     * Looks up the object registered under that name through the shadow. Then every declared
     * method with a matching name is invoked with args, and setAccessible allows non-public ones.
     * If no method matches, nothing happens. If no object is registered, getClass throws
     * NullPointerException.
     */
    private static void callJs(WebView webView, String object, String method, Object... args) throws Exception {
        Object js = shadowOf(webView).getJavascriptInterface(object);
        for (Method m : js.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(js, args);
            }
        }
    }

}
