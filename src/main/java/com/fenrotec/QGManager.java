/*
 * Serves as the static entry point a game calls into. initMsa runs from the application and sets
 * the debug flag, activates analytics, loads host, product and channel settings from meta-data,
 * and starts a background OAID lookup. The account getters read the user object stored in
 * DataManager under "userInfo". The lifecycle hooks track the current game activity, which
 * showFloat needs and onDestroy clears. pay takes and clears the pending coupon selection in
 * QGPayManager, sends the order to the payment channel and maps the result onto the caller's
 * callback.
 */
package com.fenrotec;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.elsavia.provider.MsaIdProvider;
import com.fenrotec.activity.QGActivity;
import com.fenrotec.callback.QGCallBack;
import com.fenrotec.constant.Constant;
import com.fenrotec.entity.InitData;
import com.fenrotec.entity.QGOrderInfo;
import com.fenrotec.entity.QGRoleInfo;
import com.fenrotec.entity.QGUserExtInfo;
import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.usercenter.UserCenterFragment;
import com.fenrotec.manager.DataManager;
import com.fenrotec.manager.QGPayManager;
import com.fenrotec.manager.SliderBarManager;
import com.fenrotec.platform.Analytics;
import com.fenrotec.utils.LogUtils;
import com.fenrotec.utils.QGSdkUtils;

import stubs.PaymentChannel;

/**
 * SDK入口：启动、当前用户、用户中心、悬浮按钮、支付，以及游戏页面的生命周期
 */
public class QGManager {

    /**
     * Holds the last activity seen by onCreate or onResume. Because the field is static, onDestroy
     * clears it so it does not keep a destroyed activity.
     */
    private static Activity gameActivity;
    /**
     * Holds the button currently attached by showFloat, or null.
     */
    private static View floatView;

    /**
     * SDK启动：调试开关、媒体统计、SDK设置（meta-data qg_host、qg_product_code、qg_channel_code、
     * qg_real_name_node）和设备标识
     */
    public static void initMsa(final Application application) {
        new LogUtils().setIsDebug(application);
        Analytics.getInstance().init(application);
        Analytics.getInstance().active();
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // An app without meta-data gets an empty bundle, so every lookup below falls back to
            // its default.
            Bundle meta = info.metaData == null ? new Bundle() : info.metaData;
            // Each setting keeps its current constant value when its key is absent.
            Constant.HOST = meta.getString("qg_host", Constant.HOST);
            Constant.PRODUCT_ID = meta.getString("qg_product_code", Constant.PRODUCT_ID);
            Constant.CHANNEL_ID = meta.getString("qg_channel_code", Constant.CHANNEL_ID);
            // The real-name node defaults to 1 when the key is missing.
            DataManager.getInstance().setData("initData", new InitData(meta.getInt("qg_real_name_node", 1)));
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.doDebug("no SDK settings: " + e);
        }
        // The ID lookup runs on its own thread rather than the SDK executor, and startup does not
        // wait for it. Its result goes to QGSdkUtils.setOaid whenever it arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QGSdkUtils.setOaid(new MsaIdProvider().getId(application));
            }
        }).start();
    }

    private static QGUserInfo user() {
        Object userInfo = DataManager.getInstance().getData("userInfo");
        // Anything other than a QGUserInfo, including null, counts as logged out.
        return userInfo instanceof QGUserInfo ? (QGUserInfo) userInfo : null;
    }

    /** 当前登录用户的uid，未登录（或账号未激活）时为空 */
    public static String getUID() {
        QGUserInfo user = user();
        // An account that still needs activation returns "" just like no user, so callers cannot
        // tell the two cases apart.
        return user == null || user.isNeedActive() ? "" : user.getUid();
    }

    /**
     * Returns the same value as getUID.
     */
    public static String getMyUid() {
        return getUID();
    }

    public static boolean isGuest() {
        QGUserInfo user = user();
        return user != null && user.isGuest();
    }

    public static QGUserExtInfo getExtInfo() {
        QGUserInfo user = user();
        return user == null ? null : user.getExtInfo();
    }

    public static boolean getRealName() {
        QGUserInfo user = user();
        return user != null && user.isRealName();
    }

    public static int getAge() {
        QGUserInfo user = user();
        // Returns zero when no user is logged in.
        return user == null ? 0 : user.getAge();
    }

    public static String getChannelId() {
        return Constant.CHANNEL_ID;
    }

    /** 打开用户中心，栏目由 SliderBarManager 的标记决定，标记读取后清除 */
    public static void showUserCenter(Activity activity) {
        SliderBarManager slider = SliderBarManager.getInstance(activity);
        String page = "home";
        // The coupon page wins when both flags are "1". Any other value leaves the page as "home".
        if ("1".equals(slider.getIsOpenCouponPage())) {
            page = "coupon";
        } else if ("1".equals(slider.getIsOpenRedPacketPage())) {
            page = "redPacket";
        }
        // Both flags are reset to "0" whichever page opens, so the next call shows home unless a
        // flag is set again.
        slider.setIsOpenCouponPage("0");
        slider.setIsOpenRedPacketPage("0");
        activity.startActivity(QGActivity.intent(activity, UserCenterFragment.class)
                .putExtra(UserCenterFragment.EXTRA_PAGE, page));
    }

    /** 在游戏页面上显示悬浮按钮，点击打开用户中心 */
    public static void showFloat(boolean left) {
        // Removes any earlier button first, so at most one floating button exists.
        hideFloat();
        final Activity activity = gameActivity;
        // Nothing is shown until onCreate or onResume has supplied a game activity.
        if (activity == null) {
            return;
        }
        Button button = new Button(activity);
        // The text and background are looked up by resource name at runtime, so the app must ship
        // resources with these names.
        button.setText(activity.getResources().getIdentifier("qg_usercenter_user_center", "string",
                activity.getPackageName()));
        button.setBackgroundResource(activity.getResources().getIdentifier("qg_float_view_logo", "drawable",
                activity.getPackageName()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click opens the user center on the activity captured when the button was
                // created.
                showUserCenter(activity);
            }
        });
        // The gravity places the button at the middle of the left or right edge. The decor view
        // lays out its children as a FrameLayout, so these params apply.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, (left ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(button, params);
        floatView = button;
    }

    public static void hideFloat() {
        // Checks the parent so that a button already detached is skipped, while the reference is
        // still cleared below.
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }

    /**
     * 支付：保存角色和订单（优惠券页使用），有选中的优惠券时按券后金额支付
     */
    public static void pay(Activity activity, QGRoleInfo roleInfo, QGOrderInfo orderInfo, final QGCallBack callBack) {
        QGPayManager.getInstance().setRoleInfo(roleInfo);
        QGPayManager.getInstance().mOrderInfo = orderInfo;
        // Only the exact string "1" counts as a selected coupon.
        boolean withCoupon = "1".equals(QGPayManager.isSelectedCoupon);
        // For example, an order amount of "6.00" with a selected coupon whose real amount is
        // "4.50" pays "4.50" with that coupon's ID. Without a coupon it pays "6.00" with an empty
        // coupon ID.
        final String amount = withCoupon ? QGPayManager.couponRealAmount : orderInfo.getAmount();
        String couponId = withCoupon ? QGPayManager.couponId : "";
        // The selection is cleared before the channel call, so it applies to this one payment
        // only, whatever the outcome.
        QGPayManager.isSelectedCoupon = "0";
        QGPayManager.couponId = "";
        PaymentChannel.pay(activity, orderInfo.getProductOrderId(), amount, couponId, new PaymentChannel.Callback() {
            @Override
            public void onResult(boolean paid, String message) {
                if (paid) {
                    // Analytics records the amount sent to the channel, after any coupon, and only
                    // when the payment succeeds.
                    Analytics.getInstance().pay(amount);
                    callBack.onSuccess();
                } else {
                    // Passes the channel's message through unchanged.
                    callBack.onFailed(message);
                }
            }
        });
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        // Records the activity that later hosts the floating button.
        gameActivity = activity;
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
        // Also set on resume, so the most recently resumed activity becomes the host.
        gameActivity = activity;
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onDestroy(Activity activity) {
        // Only the tracked activity clears state. Destroying any other activity leaves the button
        // and the reference alone.
        if (activity == gameActivity) {
            hideFloat();
            gameActivity = null;
        }
    }

}
