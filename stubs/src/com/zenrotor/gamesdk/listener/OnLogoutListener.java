package com.zenrotor.gamesdk.listener;

/**
 * Stand-in for a listener of the channel's sign-in and billing SDK (not rebuilt here).
 */
public interface OnLogoutListener {

    void logoutSuccess(int type, String code, String msg);

    void logoutError(int type, String code, String msg);

}
