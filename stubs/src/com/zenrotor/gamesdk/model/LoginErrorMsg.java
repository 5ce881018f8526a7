package com.zenrotor.gamesdk.model;

/**
 * Stand-in for the channel SDK's login error (sign-in service, not rebuilt here).
 */
public class LoginErrorMsg {

    public int code;
    public String msg;

    public LoginErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

}
