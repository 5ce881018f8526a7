/*
 * Robolectric tests for this channel's QuickSDK adapters, each taken from AdapterFactory. The
 * activity adapter shows the float button for a logged-in user, the extend adapter answers
 * numbered function calls from the current user, and the pay adapter passes orders to the game SDK
 * and reports through QuickSDK's pay notifier. Login state is the userInfo entry in DataManager;
 * logIn sets it, and setUp clears it along with the PaymentChannel stub's paid flag. Outcomes are
 * read from the decor view's children, return values, the notifier calls collected in notified and
 * log lines under given tags.
 */
package com.quicksdk.apiadapter.shuiyuhudong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.manager.DataManager;
import com.google.gson.Gson;
import com.quicksdk.BaseCallBack;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import stubs.PaymentChannel;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {

    private final AdapterFactory factory = new AdapterFactory();
    /**
     * Pay notifier calls in arrival order, one string each.
     */
    private final List<String> notified = new ArrayList<>();
    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        DataManager.getInstance().setData("userInfo", null);
        PaymentChannel.setPaid(false);
        // The notifier is set again for each test because QuickSDK is a singleton and each test
        // has a new notified list.
        QuickSDK.getInstance().setPayNotifier(new QuickSDK.PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                notified.add("success " + sdkOrderId + " " + cpOrderId + " " + extrasParams);
            }

            @Override
            public void onCancel(String cpOrderId) {
                notified.add("cancel " + cpOrderId);
            }

            @Override
            public void onFailed(String cpOrderId, String message, String trace) {
                notified.add("failed " + cpOrderId + " " + message);
            }
        });
    }

    /**
     * Parses the JSON into a QGUserInfo and stores it as the current user; fields absent from the
     * JSON keep their defaults.
     */
    private static void logIn(String userJson) {
        DataManager.getInstance().setData("userInfo", new Gson().fromJson(userJson, QGUserInfo.class));
    }

    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void floatFollowsTheGamesActivityOnlyForALoggedInUser() {
        IActivityAdapter adapter = factory.adtActivity();
        // onApplicationInit sets the static logTag from the channel name.
        adapter.onApplicationInit(RuntimeEnvironment.getApplication());
        assertEquals("channel.shuiyuhudong", ActivityAdapter.logTag);
        adapter.onCreate(game);
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        int before = decor.getChildCount();
        // Without a user, resuming adds no float button.
        adapter.onResume(game);
        assertEquals(before, decor.getChildCount());

        logIn("{\"uid\":\"100077\"}");
        adapter.onResume(game);
        // Once a user is logged in, resuming adds one button at the left edge, centred vertically.
        assertEquals(before + 1, decor.getChildCount());
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL,
                ((FrameLayout.LayoutParams) decor.getChildAt(before).getLayoutParams()).gravity);
        // Pausing removes the button, and destroying after a resume leaves none.
        adapter.onPause(game);
        assertEquals(before, decor.getChildCount());
        adapter.onResume(game);
        adapter.onDestroy(game);
        assertEquals(before, decor.getChildCount());
    }

    @Test
    public void extendFunctionsAnswerFromTheUser() throws Exception {
        IExtendAdapter extend = factory.adtExtend();
        // Function 0 returns the channel code. With no user, 201 gives 0 and 202 gives the text
        // exception. Function 300 is unsupported and returns an empty string.
        assertEquals("shuiyuhudong", extend.callFunction(game, 0));
        assertEquals("0", extend.callFunction(game, 201));
        assertEquals("exception", extend.callFunction(game, 202));
        assertEquals("", extend.callFunction(game, 300));
        assertTrue(extend.isFunctionSupported(105) && extend.isFunctionSupported(202));
        assertFalse(extend.isFunctionSupported(300));

        // After logging in with isGuest 1, function 201 returns 1. Function 202 returns a JSON
        // object built from extInfo: oauthType as type, oauthId as open_id and access_token
        // unchanged.
        logIn("{\"uid\":\"100078\",\"isGuest\":1,\"realName\":1,\"age\":20,"
                + "\"extInfo\":{\"oauthType\":\"wx\",\"oauthId\":\"o-1\",\"access_token\":\"at\"}}");
        assertEquals("1", extend.callFunction(game, 201));
        JSONObject oauth = new JSONObject(extend.callFunction(game, 202));
        assertEquals("wx", oauth.getString("type"));
        assertEquals("o-1", oauth.getString("open_id"));
        assertEquals("at", oauth.getString("access_token"));
    }

    @Test
    public void realNameGoesToTheCallbackTheUserInfoAndThePlugin() throws Exception {
        IExtendAdapter extend = factory.adtExtend();
        final List<Object> answers = new ArrayList<>();
        BaseCallBack callBack = new BaseCallBack() {
            @Override
            public void onSuccess(Object... args) {
                answers.add(args[0]);
            }
        };
        // Function 105 with no user still answers, with an empty uid, and calls no plugin.
        extend.callFunctionWithParamsCallBack(game, 105, callBack);
        assertEquals("", ((JSONObject) answers.get(0)).getString("uid"));
        assertTrue(logs("QuickSDK").isEmpty());

        logIn("{\"uid\":\"100079\",\"realName\":1,\"age\":19}");
        // A null callback is accepted and simply gets no answer.
        extend.callFunctionWithParamsCallBack(game, 105, null);
        assertEquals(1, answers.size());
        // With a user, the answer carries uid, age as a string and realName as a boolean. User's
        // info gets the age and realName but not the uid, and one callPlugin line is logged.
        extend.callFunctionWithParamsCallBack(game, 105, callBack);
        JSONObject realName = (JSONObject) answers.get(1);
        assertEquals("100079", realName.getString("uid"));
        assertEquals("19", realName.getString("age"));
        assertTrue(realName.getBoolean("realName"));
        assertEquals("UserInfo{uid=null, age=19, realName=true}", User.getInstance().getUserInfo().toString());
        assertEquals(1, logs("QuickSDK").size());
        assertTrue(logs("QuickSDK").get(0).startsWith("callPlugin 10086"));
    }

    @Test
    public void payGoesThroughTheGameSdkToThePayNotifier() {
        IPayAdapter pay = factory.adtPay();
        GameRoleInfo role = new GameRoleInfo("r1", "Aria", "12", "S1", "2");
        OrderInfo order = new OrderInfo("cp-1", "Gem", "gems", 3, 6.0, "extra");
        // The first call is unpaid, so the notifier gets failed with the channel's message.
        pay.pay(game, "", "desc", order, role);
        PaymentChannel.setPaid(true);
        // When an sdk order id is given, it is the order id sent to the channel and the one
        // reported on success; when it is empty, the cp order id fills both places.
        pay.pay(game, "sdk-9", "desc", order, role);
        pay.pay(game, "", "desc", order, role);
        // A null order is refused with an empty cp id, and a role with an empty server name is
        // refused too. Neither reaches the channel, which logs only three requests.
        pay.pay(game, "sdk-9", "desc", null, role);
        pay.pay(game, "sdk-9", "desc", order, new GameRoleInfo("r1", "Aria", "12", "", "2"));
        assertEquals("[failed cp-1 unpaid, success sdk-9 cp-1 extra, success cp-1 cp-1 extra, failed  没有订单信息, failed cp-1 serverName is empty]",
                notified.toString());
        assertEquals("[pay order=cp-1 amount=6.0 coupon=, pay order=sdk-9 amount=6.0 coupon=, pay order=cp-1 amount=6.0 coupon=]",
                logs("PaymentChannel").toString());
        // The goods description joins the order's fourth constructor argument, 3, with its second,
        // Gem.
        assertEquals("3Gem", PayAdapter.getInstance().getGoodsDes());
    }

    @Test
    public void roleChecksRefuseAMissingRoleOrField() {
        // A null role, an empty id and a null name must each throw IllegalArgumentException. The
        // catch takes only that type, so the AssertionError raised for an accepted role fails the
        // test.
        String[] missing = {"role", "id", "name"};
        GameRoleInfo[] roles = {null, new GameRoleInfo("", "Aria", "1", "S1", "0"),
                new GameRoleInfo("r1", null, "1", "S1", "0")};
        for (int i = 0; i < roles.length; i++) {
            try {
                CheckGameRoleInfo.setGameRoleInfo(roles[i]);
                throw new AssertionError("accepted a role without " + missing[i]);
            } catch (IllegalArgumentException expected) {
            }
        }
        // Null values in the third and fifth fields are accepted.
        CheckGameRoleInfo.setGameRoleInfo(new GameRoleInfo("r1", "Aria", null, "S1", null));
        assertEquals("r1", CheckGameRoleInfo.getGameRoleID());
    }

}
