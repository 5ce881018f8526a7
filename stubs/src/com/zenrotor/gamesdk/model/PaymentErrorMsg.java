package com.zenrotor.gamesdk.model;

/**
 * Stand-in for the channel SDK's payment error (billing service, not rebuilt here).
 */
public class PaymentErrorMsg {

    public int code;
    public String msg;

    public PaymentErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "PaymentErrorMsg{code=" + code + ", msg=" + msg + "}";
    }

}
