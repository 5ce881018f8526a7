package com.zenrotor.gamesdk.listener;

/**
 * Stand-in for a listener of the channel's sign-in and billing SDK (not rebuilt here).
 */
public interface OnLoginListener {

    void loginSuccess(com.zenrotor.gamesdk.model.LogincallBack callBack);

    void loginError(com.zenrotor.gamesdk.model.LoginErrorMsg errorMsg);

}
