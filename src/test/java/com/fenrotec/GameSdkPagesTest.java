/*
 * Robolectric tests for the SDK's pages and its pay path. Each page is a fragment hosted by
 * QGActivity, built through GameSdkTest.open, and is checked by the texts it shows, the URL its
 * WebView loads, the intent it starts and the static fields it leaves in QGPayManager. Script
 * calls from the web pages are simulated by reflectively invoking the JavaScript interface objects
 * the WebViews registered. The tests share static state: Constant.HOST, QGPayManager's coupon
 * fields and the PaymentChannel stub's paid flag. setUp puts the host, the coupon selection flag,
 * the coupon id and the paid flag back to known values before each test.
 */
package com.fenrotec;

import static com.fenrotec.GameSdkTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrotec.activity.QGActivity;
import com.fenrotec.callback.QGCallBack;
import com.fenrotec.constant.Constant;
import com.fenrotec.entity.QGOrderInfo;
import com.fenrotec.entity.QGRoleInfo;
import com.fenrotec.fragment.CouponFragment;
import com.fenrotec.fragment.RedPacketFragment;
import com.fenrotec.fragment.pay.QGPayCouponFragment;
import com.fenrotec.fragment.usercenter.UserCenterFragment;
import com.fenrotec.manager.QGPayManager;
import com.fenrotec.manager.SliderBarManager;
import com.solmetec.wdh.cqsj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import stubs.PaymentChannel;

@RunWith(RobolectricTestRunner.class)
public class GameSdkPagesTest {

    /**
     * Two coupon records in the JSON form the coupon popup reads from Constant.Coupon_Data; the
     * second one's value is a non-numeric text that is expected to be shown as given.
     */
    private static final String COUPON_1 = "{\"typeNumerical\":\"5\",\"voucherDesc\":\"Spring\",\"conditionAmount\":\"over 30\","
            + "\"expirationTime\":\"2027-01-01\"}";
    private static final String COUPON_2 = "{\"typeNumerical\":\"8折\",\"voucherDesc\":\"VIP\",\"conditionAmount\":\"over 50\","
            + "\"expirationTime\":\"2027-02-01\"}";

    @Before
    public void setUp() {
        // Every URL the tests expect starts with this host prefix.
        Constant.HOST = "http://127.0.0.1:9";
        // QGPayManager keeps the coupon choice in static fields, so a choice made by one test
        // would otherwise carry into the next.
        QGPayManager.isSelectedCoupon = "0";
        QGPayManager.couponId = "";
        // While the stub is unpaid, each pay call fails with the message unpaid until a test sets
        // it to paid.
        PaymentChannel.setPaid(false);
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next intent the activity started, so successive calls read successive starts, and
     * throws NullPointerException if nothing was started. The intent must name UserCenterFragment;
     * the page extra it carries is returned.
     */
    private static String startedPage(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCenterFragment.class.getName(), started.getStringExtra(QGActivity.EXTRA_FRAGMENT));
        return started.getStringExtra(UserCenterFragment.EXTRA_PAGE);
    }

    /**
     * Looks up the object the WebView registered under the given interface name and invokes the
     * first declared method whose name matches, as a page script would. setAccessible lets this
     * reach methods of non-public classes; with overloads, whichever method getDeclaredMethods
     * lists first is used.
     */
    private static void callJs(WebView webView, String object, String method, Object... args) throws Exception {
        Object js = shadowOf(webView).getJavascriptInterface(object);
        for (Method m : js.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(js, args);
                return;
            }
        }
        throw new AssertionError("no " + method);
    }

    @Test
    public void couponPopupShowsOneOrTwoCouponsAndReceiveOpensUserCentre() {
        // With one coupon the second slot is INVISIBLE, and the delete button closes the page
        // without opening anything.
        Constant.Coupon_Data = "[" + COUPON_1 + "]";
        QGActivity one = open(CouponFragment.class);
        assertEquals("5", text(one, R.id.tv_price));
        assertEquals("Spring", text(one, R.id.tv_title));
        assertEquals("over 30", text(one, R.id.tv_msg_01));
        assertEquals("2027-01-01", text(one, R.id.tv_msg_02));
        assertEquals(View.INVISIBLE, one.findViewById(R.id.item_2).getVisibility());
        one.findViewById(R.id.btn_delete).performClick();
        assertTrue(one.isFinishing());
        assertNull(shadowOf(one).getNextStartedActivity());

        // With two coupons the second slot is filled and shown; the receive button opens the user
        // centre on its coupon page and closes the popup.
        Constant.Coupon_Data = "[" + COUPON_1 + "," + COUPON_2 + "]";
        QGActivity two = open(CouponFragment.class);
        assertEquals("8折", text(two, R.id.tv_price_2));
        assertEquals("2027-02-01", text(two, R.id.tv_msg_2_02));
        assertEquals(View.VISIBLE, two.findViewById(R.id.item_2).getVisibility());
        two.findViewById(R.id.btn_receive).performClick();
        assertEquals("coupon", startedPage(two));
        assertTrue(two.isFinishing());
    }

    @Test
    public void redPacketPageLoadsAndItsScriptOpensTheRedPacket() throws Exception {
        QGActivity activity = open(RedPacketFragment.class);
        WebView web = activity.findViewById(R.id.qg_red_packet_web);
        // The loaded URL is Constant.HOST followed by the red packet path and the product code.
        assertEquals("http://127.0.0.1:9/userCenter/getRedPacket?product_code=cqsj", shadowOf(web).getLastLoadedUrl());
        // The page script's open call sends the player to the user centre's redPacket page and
        // closes this page.
        callJs(web, "java", "androidOpenRedPacket");
        assertEquals("redPacket", startedPage(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userCentreOpensOnTheFlaggedSectionOnce() {
        // A plain Activity stands in for the game. With both flags set, the first call opens the
        // coupon page and the second opens home, so neither flag leads to another special page
        // after the first call.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SliderBarManager.getInstance(game).setIsOpenCouponPage("1");
        SliderBarManager.getInstance(game).setIsOpenRedPacketPage("1");
        QGManager.showUserCenter(game);
        assertEquals("coupon", startedPage(game));
        QGManager.showUserCenter(game);
        assertEquals("home", startedPage(game));

        // Starts the user centre directly with a page extra; idling the main looper lets the
        // posted WebView load run before the URL is read. The uid value is not checked, only that
        // the page extra comes last.
        Intent intent = QGActivity.intent(game, UserCenterFragment.class).putExtra(UserCenterFragment.EXTRA_PAGE, "redPacket");
        QGActivity centre = Robolectric.buildActivity(QGActivity.class, intent).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        String url = shadowOf((WebView) centre.findViewById(R.id.qg_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:9/userCenter/index?product_code=cqsj&uid="));
        assertTrue(url, url.endsWith("&page=redPacket"));
    }

    @Test
    public void floatIsPutOnTheGameActivityAndOpensTheUserCentre() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // The float button is counted as a direct child of the game's decor view.
        int before = decor.getChildCount();
        QGManager.onCreate(game, null);
        QGManager.showFloat(true);
        // Two show calls still add only one button, which is placed at the right edge and centred
        // vertically.
        QGManager.showFloat(false);
        assertEquals(before + 1, decor.getChildCount());
        Button floatButton = (Button) decor.getChildAt(before);
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, ((FrameLayout.LayoutParams) floatButton.getLayoutParams()).gravity);
        floatButton.performClick();
        assertEquals("home", startedPage(game));
        // hideFloat removes the button again.
        QGManager.hideFloat();
        assertEquals(before, decor.getChildCount());
        // After onDestroy for the game activity, showFloat adds nothing.
        QGManager.onDestroy(game);
        QGManager.showFloat(true);
        assertEquals(before, decor.getChildCount());
    }

    /**
     * Puts a role, and an order with the given amount, into the QGPayManager singleton, which the
     * pay coupon page and QGManager.pay read.
     */
    private static void startPay(String amount) {
        QGRoleInfo role = new QGRoleInfo();
        role.setRoleId("r9");
        role.setServerId("s1");
        role.setServerName("One");
        QGOrderInfo order = new QGOrderInfo();
        order.setAmount(amount);
        order.setProductOrderId("cp-77");
        QGPayManager.getInstance().setRoleInfo(role);
        QGPayManager.getInstance().mOrderInfo = order;
    }

    @Test
    public void payCouponPageComputesTheAmountToPay() throws Exception {
        startPay("30");
        QGActivity activity = open(QGPayCouponFragment.class);
        WebView web = activity.findViewById(R.id.qg_pay_coupon_web);
        // The authToken and uid values are not checked; the amount is passed through, and
        // checkedVal stays empty while no coupon is chosen.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:9/h5/payVolume?authToken="));
        assertTrue(url, url.contains("&productCode=cqsj&channelCode=shuiyuhudong&roleId=r9&serverId=s1&serverName=One&uid="));
        assertTrue(url, url.endsWith("&amount=30&checkedVal="));

        // A type 2 coupon multiplies the amount: 30 × 0.85 = 25.50, kept with two decimals. The
        // title hint is the typeNumerical text as it stands.
        callJs(web, "webkit", "androidSelectedCouponId", "{\"id\":\"c2\",\"voucherType\":\"2\",\"orgTypeNumerical\":\"0.85\","
                + "\"orgConditionAmount\":\"10\",\"typeNumerical\":\"8.5折\"}");
        assertEquals("25.50", QGPayManager.couponRealAmount);
        assertEquals("8.5折", QGPayManager.couponTitleHint);
        // A type 1 coupon subtracts: 30 − 5 = 25.00. The hint becomes the value with a leading
        // minus and a unit suffix, the coupon id and the selected flag are stored, and the page
        // closes.
        callJs(web, "webkit", "androidSelectedCouponId", "{\"id\":\"c1\",\"voucherType\":\"1\",\"orgTypeNumerical\":\"5\","
                + "\"orgConditionAmount\":\"10\",\"typeNumerical\":\"5\"}");
        assertEquals("25.00", QGPayManager.couponRealAmount);
        assertEquals("-5元", QGPayManager.couponTitleHint);
        assertEquals("c1", QGPayManager.couponId);
        assertEquals("1", QGPayManager.isSelectedCoupon);
        assertTrue(activity.isFinishing());
        // A selection without a type clears the choice: the flag goes back to 0, and the amount
        // and id become empty. The bridge still answers although the activity is finishing.
        callJs(web, "webkit", "androidSelectedCouponId", "{\"id\":\"c3\"}");
        assertEquals("0", QGPayManager.isSelectedCoupon);
        assertEquals("", QGPayManager.couponRealAmount);
        assertEquals("", QGPayManager.couponId);
    }

    @Test
    public void payTakesTheChosenCouponOnceAndReportsTheChannelAnswer() {
        // The coupon is pre-selected the way the pay coupon page leaves it: c1, bringing 30 down
        // to 25.00.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> answers = new ArrayList<>();
        QGCallBack callBack = new QGCallBack() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onFailed(String message) {
                answers.add("failed " + message);
            }
        };
        startPay("30");
        QGOrderInfo order = QGPayManager.getInstance().getOrderInfo();
        QGPayManager.isSelectedCoupon = "1";
        QGPayManager.couponId = "c1";
        QGPayManager.couponRealAmount = "25.00";
        // The first call sends 25.00 with coupon c1 and fails as unpaid. The second and third
        // calls send the full 30 with no coupon, so a coupon is used up by one pay attempt even
        // when that payment fails.
        QGManager.pay(game, QGPayManager.getInstance().getRoleInfo(), order, callBack);
        QGManager.pay(game, QGPayManager.getInstance().getRoleInfo(), order, callBack);
        PaymentChannel.setPaid(true);
        QGManager.pay(game, QGPayManager.getInstance().getRoleInfo(), order, callBack);
        assertEquals("[failed unpaid, failed unpaid, success]", answers.toString());
        List<String> paid = new ArrayList<>();
        // The PaymentChannel stub logs one line under the tag PaymentChannel for each pay request
        // it receives.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PaymentChannel")) {
            paid.add(item.msg);
        }
        assertEquals("[pay order=cp-77 amount=25.00 coupon=c1, pay order=cp-77 amount=30 coupon=,"
                + " pay order=cp-77 amount=30 coupon=]", paid.toString());
        assertFalse("1".equals(QGPayManager.isSelectedCoupon));
    }

}
