package com.zenrotor.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.gamesdk.poster.AdReportManager;

/**
 * Stand-in for the channel's sign-in and billing SDK (sign-in and billing services, not rebuilt
 * here). It starts the ad reporting as the channel SDK does; showLogin answers with the account
 * its caller gave it through setLoginAccount, else a login error; showPay answers unpaid unless
 * a test's own call to setPaid(true) says otherwise; logout answers the type set by
 * setLogoutType (1, a plain logout, by default).
 */
public final class ZenroTorManager {

    private static final String TAG = "ZenroTorManager";
    private static final ZenroTorManager INSTANCE = new ZenroTorManager();

    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private LogincallBack loginAccount;
    private boolean paid = false;
    private int logoutType = 1;

    public static ZenroTorManager getInstance() {
        return INSTANCE;
    }

    public void onApplicationOncreate(Application application) {
        AdReportManager.getInstance().initOnApplicationOncreate(application);
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        AdReportManager.getInstance().init(activity);
        listener.initSuccess("0", "init ok");
    }

    public void addLoginListener(OnLoginListener listener) {
        this.loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        this.logoutListener = listener;
    }

    public void setFloatInitXY(int x, int y) {
        Log.i(TAG, "setFloatInitXY " + x + "," + y);
    }

    public void setLoginAccount(LogincallBack account) {
        this.loginAccount = account;
    }

    public void showLogin(boolean autoLogin) {
        if (loginListener == null) {
            return;
        }
        if (loginAccount != null) {
            loginListener.loginSuccess(loginAccount);
        } else {
            loginListener.loginError(new LoginErrorMsg(-1, "no account"));
        }
    }

    public void setLogoutType(int type) {
        this.logoutType = type;
    }

    public void logout() {
        if (logoutListener != null) {
            logoutListener.logoutSuccess(logoutType, "0", "logout");
        }
    }

    public void setRole(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        if (roleInfo == null || TextUtils.isEmpty(roleInfo.getRole_id())) {
            callBack.submitFail("no role id");
        } else {
            Log.i(TAG, "setRole " + roleInfo.getRole_id() + " event=" + roleInfo.getEvent());
            callBack.submitSuccess();
        }
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void showPay(CustomPayParam param, OnPaymentListener listener) {
        Log.i(TAG, "showPay " + param);
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo(param.getProduct_price()));
        } else {
            listener.paymentError(new PaymentErrorMsg(-1, "unpaid"));
        }
    }

    public void recycle() {
        loginListener = null;
        logoutListener = null;
        Log.i(TAG, "recycle");
    }

}
