/*
 * Turns a QuickSDK payment request into a QGManager payment. pay stores the order, copies role
 * data via CheckGameRoleInfo and order data into reused QGRoleInfo and QGOrderInfo fields, calls
 * QGManager.pay, and routes its callback to paySuccessed or payFailed, which report to QuickSDK's
 * pay notifier when one is registered. The single instance keeps state between calls, so the
 * result methods describe the most recent order. charge and getPayParams do nothing here.
 */
package com.quicksdk.apiadapter.shuiyuhudong;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fenrotec.QGManager;
import com.fenrotec.callback.QGCallBack;
import com.fenrotec.entity.QGOrderInfo;
import com.fenrotec.entity.QGRoleInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {
    private String logTag = ActivityAdapter.logTag;

    /**
     * Set at the start of pay, even when null; payCanceled, paySuccessed and payFailed(Throwable)
     * read it, so they expect an earlier pay with a non-null order.
     */
    private OrderInfo orderInfo;
    /**
     * The subject of the last pay call; when it is empty, getOrderId falls back to the CP order
     * id.
     */
    private String orderId;
    /**
     * Reused across pay calls rather than created per order; each pay overwrites the fields it
     * sets.
     */
    private QGOrderInfo qgOrderInfo = new QGOrderInfo();
    private QGRoleInfo qgRoleInfo = new QGRoleInfo();


    public static PayAdapter getInstance() {
        return AdapterHolder.instance;
    }


    @Override
    public void charge(Activity activity, OrderInfo orderInfo,
                       GameRoleInfo gameRoleInfo) {

    }


    public String getCallbackURL() {

        StringBuilder url = new StringBuilder();
        url.append("http://").append("callback.sdk.example/callback/")
                .append(AppConfig.getInstance().getChannelType())
                .append("/")
                .append(AppConfig.getInstance().getProductCode());
        return url.toString();
    }

    public String getGoodsDes() {
        int count = orderInfo.getCount();
        StringBuilder des = new StringBuilder();
        // A count of 1 is left out, so 1 "Gem" gives "Gem" while 5 gives "5Gem".
        des.append(count == 1 ? "" : count).append(orderInfo.getGoodsName());
        return des.toString();
    }

    public String getOrderId() {
        // A subject of "S1" returns "S1"; a null or empty subject returns the CP order id.
        return TextUtils.isEmpty(orderId) ? orderInfo.getCpOrderID() : orderId;
    }


    @Override
    public String getPayParams() {
        return null;
    }

    @Override
    public void pay(final Activity activity, String subject, String payDescription,
                    OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.d(logTag, "pay");
        // The order is kept first, so a missing order is reported with an empty CP order ID.
        this.orderInfo = orderInfo;
        if (orderInfo == null) {
            Log.e(logTag, "pay orderInfo is null error, return");
            payFailed("没有订单信息");
            return;
        }
        this.orderId = subject;
        try {
            // The game role is handed to CheckGameRoleInfo first, and the role fields are then
            // read back from it.
            CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
            qgRoleInfo.setRoleId(CheckGameRoleInfo.getGameRoleID());
            qgRoleInfo.setRoleLevel(CheckGameRoleInfo.getGameRoleLevel());
            qgRoleInfo.setRoleName(CheckGameRoleInfo.getGameRoleName());
            qgRoleInfo.setServerName(CheckGameRoleInfo.getServerName());
            qgRoleInfo.setVipLevel(CheckGameRoleInfo.getVipLevel());

            qgOrderInfo.setAmount(String.valueOf(orderInfo.getAmount()));
            qgOrderInfo.setCount(orderInfo.getCount());
            // The same id goes into both the extras and the product order id.
            qgOrderInfo.setExtrasParams(getOrderId());
            qgOrderInfo.setPayParam(orderInfo.getGoodsDesc());
            qgOrderInfo.setOrderSubject(orderInfo.getGoodsName());
            qgOrderInfo.setProductOrderId(getOrderId());

            QGManager.pay(activity, qgRoleInfo, qgOrderInfo, new QGCallBack() {
                @Override
                public void onSuccess() {
                    paySuccessed();
                }

                @Override
                public void onFailed(String message) {
                    // The message is shown to the player before QuickSDK is notified.
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    payFailed(message);
                }
            });
        } catch (Exception e) {
            // Any exception while preparing or starting the payment is reported to ExCollector
            // under the pay node, then sent as a failure.
            ExCollector.reportError(e, ExNode.PAY);
            payFailed(e);
        }
    }



    public void payCanceled() {
        Log.d(logTag, "pay canceled");
        // With no notifier registered, the cancel result is dropped.
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
        }
    }

    public void payFailed(String message) {
        Log.e(logTag, "pay failed: " + message);
        // A null order is reported with an empty CP order id and a null message as an empty
        // string, which lets pay report a missing order.
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier()
                    .onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), message == null ? "" : message, "");
        }
    }

    public void payFailed(Throwable e) {
        Log.e(logTag, "pay failed");
        SdkAdapter.printThrowableInfo(e);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // The exception's message is passed on as it is, so it may be null.
            QuickSDK.getInstance().getPayNotifier()
                    .onFailed(orderInfo.getCpOrderID(), e.getMessage(), "");
        }
    }

    public void paySuccessed() {
        Log.d(logTag, "pay success");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // The notifier receives the channel order id from getOrderId, the CP order id and the
            // order's own extras params.
            QuickSDK.getInstance().getPayNotifier()
                    .onSuccess(getOrderId(), orderInfo.getCpOrderID(),
                            orderInfo.getExtrasParams());
        }
    }


    /**
     * Same holder pattern as the other adapters: one instance, created on the first getInstance
     * call.
     */
    private static class AdapterHolder {
        static PayAdapter instance = new PayAdapter();

        private AdapterHolder() {
        }
    }

}
