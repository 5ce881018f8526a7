package com.zenrotor.huounion.sdk.user;

/**
 * Stand-in for the union framework's user module that a plug-in implements (a host program, not
 * rebuilt here).
 */
public interface IUser {

    boolean isSupportMethod(String methodName);

    void login();

    void switchLogin();

    void showAccountCenter();

    void logout();

    void submitRoleEvent(HuoUnionUserInfo userInfo);

    void showFloatButton();

    void hideFloatButton();

}
