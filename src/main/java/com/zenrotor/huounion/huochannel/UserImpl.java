/*
 * Implements the HuoUnion user interface by delegating to the ChannelSDK singleton. Constructing
 * it starts init, and the login, switch, logout, role submit and float calls set the
 * switch-account flag where needed before forwarding. isSupportMethod reports false for any name.
 */
package com.zenrotor.huounion.huochannel;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;

/**
 * 用户实现
 *
 */

public class UserImpl implements IUser {

    public UserImpl(Activity mActivity) {
        ChannelSDK.getInstance().sdkInitWrapper(mActivity);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void login() {


        // Before init finishes, a login attempt is reported as failed and init is restarted if an
        // activity is available; no login is opened, so the game has to call login again
        // afterwards.
        if (!HuoUnionAppFetcher.isSDKInitialized()) {
            //如果没有初始化，则再一次调用初始化
            HuoUnionUserFetcher.accountResult(-1, "登录失败", false);
            Activity context = HuoUnionSDK.getInstance().getContext();
            if (context == null) {
                HuoUnionAppFetcher.onResult(-1, "游戏资源加载失败");
            } else {
                ChannelSDK.getInstance().sdkInitWrapper(context);
            }
        } else {
            ChannelSDK.getInstance().setSwitchAccount(false);
            ChannelSDK.getInstance().sdkLogin();
        }
    }

    @Override
    public void switchLogin() {
        // The flag is set before switching so that a failed login during the switch is reported as
        // an account switch.
        ChannelSDK.getInstance().setSwitchAccount(true);
        ChannelSDK.getInstance().switchAccount();
    }


    @Override
    public void showAccountCenter() {

    }

    @Override
    public void logout() {
        ChannelSDK.getInstance().setSwitchAccount(false);
        ChannelSDK.getInstance().sdkLogout();
    }

    @Override
    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        ChannelSDK.getInstance().uploadRoleInfo(userInfo);
    }

    @Override
    public void showFloatButton() {
        ChannelSDK.getInstance().showFloatView();
    }

    @Override
    public void hideFloatButton() {
        ChannelSDK.getInstance().hideFloatView();
    }
}
