package com.zenrotor.gamesdk.listener;

/**
 * Stand-in for a listener of the channel's sign-in and billing SDK (not rebuilt here).
 */
public interface OnInitSdkListener {

    void initSuccess(String code, String msg);

    void initError(String code, String msg);

}
