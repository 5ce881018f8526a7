/*
 * Builds a coupon-page URL from the logged-in user, the current role, the order amount and device
 * identifiers, then shows it in a WebView with a JavaScript bridge exposed as "webkit". The page
 * talks back through two bridge calls: one closes the host activity, and the other records the
 * chosen coupon before closing. The chosen coupon is stored in static fields on QGPayManager
 * (couponId, couponRealAmount, couponTitleHint, isSelectedCoupon, isOnResume), which is how the
 * result reaches the payment flow. The previously chosen couponId is also sent to the page as
 * checkedVal.
 */
package com.fenrotec.fragment.pay;

import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenrotec.QGManager;
import com.fenrotec.constant.Constant;
import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.manager.DataManager;
import com.fenrotec.manager.QGPayManager;
import com.fenrotec.utils.LogUtils;
import com.fenrotec.utils.QGSdkUtils;

import java.math.BigDecimal;

import org.json.JSONObject;

public class QGPayCouponFragment extends BaseFragment {

    private WebView webView;
    /**
     * Holds "1" in landscape and "0" otherwise; sent to the page as the screenType query value.
     */
    public String screenType;

    /**
     * Settings and the bridge are applied before loadUrl, so the first page load already sees the
     * "webkit" object.
     */
    private void doWebView(String url) {
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);//启用js
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.addJavascriptInterface(new ClassJavascriptInterface(), "webkit");
        webView.loadUrl(url);
    }

    /**
     * Each value is read once at inflation, so the page shows the order and role as they were when
     * it opened.
     */
    private void initView(View rootView) {
        webView = (WebView) findView("R.id.qg_pay_coupon_web");

        QGUserInfo userInfo = (QGUserInfo) DataManager.getInstance().getData("userInfo");
        String myUid = QGManager.getMyUid();
        String roleID = QGPayManager.getInstance().getRoleInfo().getRoleId();
        String roleName = QGPayManager.getInstance().getRoleInfo().getServerName();
        String roleZoneID = QGPayManager.getInstance().getRoleInfo().getServerId();
        String amount = QGPayManager.getInstance().mOrderInfo.getAmount();
        // Stays empty when no user info is stored, so the page is opened with an empty authToken.
        String authToken = "";
        if (userInfo != null) authToken = userInfo.getAuthtoken();

        // String concatenation would write a null as the text "null", so null role and amount
        // values become "".
        if (roleID == null || roleID.isEmpty()) roleID = "";
        if (roleName == null || roleName.isEmpty()) roleName = "";
        if (roleZoneID == null || roleZoneID.isEmpty()) roleZoneID = "";
        if (amount == null || amount.isEmpty()) amount = "";

        int orientation = mActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenType = "1";
        } else {
            screenType = "0";
        }

        // Only roleId, serverId and serverName go through Uri.encode (a server name "S 1" becomes
        // "S%201"); the other values are appended as they are.
        String url = Constant.HOST +
                "/h5/payVolume?authToken=" + authToken +
                "&screenType=" + screenType +
                "&deviceId=" + QGSdkUtils.deviceUniqueId(mActivity) +
                "&imei=" + QGSdkUtils.getImei(mActivity) +
                "&productCode=" + Constant.PRODUCT_ID +
                "&channelCode=" + Constant.CHANNEL_ID +
                "&roleId=" + Uri.encode(roleID) +
                "&serverId=" + Uri.encode(roleZoneID) +
                "&serverName=" + Uri.encode(roleName) +
                "&uid=" + myUid +
                "&amount=" + amount +
                "&checkedVal=" + QGPayManager.couponId;
        // the auth token is masked in the log
        LogUtils.doDebug("QGPayCouponFragment__url: " + url.replace("authToken=" + authToken, "authToken=***"));
        doWebView(url);
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected String getRootName() {
        return "R.layout.qg_fragment_pay_coupon";
    }

    @Override
    protected void onRootViewInflated(View rootView) {
        // findView needs the inflated root, so the URL is built and loaded from here.
        initView(rootView);
    }

    /*WebView与js交互的类*/
    static class ClassJavascriptInterface {
        @JavascriptInterface
        public void androidClickClose() {
            Log.d("quickgame", "come from js androidClickClose");
            mActivity.finish();
        }

        @JavascriptInterface
        public void androidSelectedCouponId(String couponInfo) {
            Log.d("quickgame", "come from js androidSelectCouponId");
            LogUtils.doDebug(couponInfo);
            // Set before parsing, so it is "1" whether or not the coupon is applied.
            QGPayManager.isOnResume = "1";
            try {
                JSONObject json = new JSONObject(couponInfo);
                String orgCouponId = json.getString("id"); //优惠券Id
                String orgVoucherType = json.getString("voucherType"); //优惠券类型
                String orgTypeNumerical = json.getString("orgTypeNumerical"); //优惠券折扣或金额
                String orgConditionAmount = json.getString("orgConditionAmount"); //优惠券适用订单额度
                String orgTypeNumerical_hint = json.getString("typeNumerical"); //优惠券折扣或金额的显示文本

                LogUtils.doDebug("couponId=" + orgCouponId
                        + "; couponAmountOrRebate=" + orgTypeNumerical
                        + "; couponLimitAmount=" + orgConditionAmount
                        + "; voucherType=" + orgVoucherType);

                // new BigDecimal throws on an empty or non-numeric amount, which sends control to
                // the catch block.
                String amount = QGPayManager.getInstance().getOrderInfo().getAmount();
                // Assigned before the numbers are parsed; if parsing then fails, the catch resets
                // it to "".
                QGPayManager.couponId = orgCouponId;
                //voucherType 2 按比例计算，其余类型直接减去金额
                BigDecimal num = new BigDecimal(orgTypeNumerical);
                BigDecimal amountDecimal = new BigDecimal(amount);
                if (orgVoucherType.equals("2")) {
                    // For type "2", the amount is multiplied by the rate. For example, 0.8 × 100
                    // gives "80.00", and 0.85 × 99.99 = 84.9915 rounds half-up to "84.99".
                    QGPayManager.couponRealAmount = String.valueOf(num.multiply(amountDecimal).setScale(2, BigDecimal.ROUND_HALF_UP));
                    QGPayManager.couponTitleHint = orgTypeNumerical_hint;
                } else {
                    // For other types, the value is subtracted. For example, 100 − 10 gives
                    // "90.00", and the hint becomes "-" plus the display text plus 元.
                    QGPayManager.couponRealAmount = String.valueOf(amountDecimal.subtract(num).setScale(2, BigDecimal.ROUND_HALF_UP));
                    QGPayManager.couponTitleHint = "-" + orgTypeNumerical_hint + "元";
                }
                QGPayManager.isSelectedCoupon = "1";
            } catch (Exception e) {
                LogUtils.doDebug("QGPayCouponFragment__try: " + e.toString(), "e");
                QGPayManager.isSelectedCoupon = "0";
                QGPayManager.couponId = "";
                QGPayManager.couponRealAmount = "";
                QGPayManager.couponTitleHint = "";
            }
            mActivity.finish();/*选完优惠券后关闭当前优惠券webView页面*/
        }
    }
}
