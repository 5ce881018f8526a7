package com.zenrotor.gamesdk.listener;

/**
 * Stand-in for a listener of the channel's sign-in and billing SDK (not rebuilt here).
 */
public interface SubmitRoleInfoCallBack {

    void submitSuccess();

    void submitFail(String msg);

}
