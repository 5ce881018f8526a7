package com.zenrotor.gamesdk.model;

/**
 * Stand-in for the channel SDK's payment result (billing service, not rebuilt here).
 */
public class PaymentCallbackInfo {

    public float money;

    public PaymentCallbackInfo(float money) {
        this.money = money;
    }

}
