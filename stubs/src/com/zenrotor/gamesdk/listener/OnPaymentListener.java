package com.zenrotor.gamesdk.listener;

/**
 * Stand-in for a listener of the channel's sign-in and billing SDK (not rebuilt here).
 */
public interface OnPaymentListener {

    void paymentSuccess(com.zenrotor.gamesdk.model.PaymentCallbackInfo info);

    void paymentError(com.zenrotor.gamesdk.model.PaymentErrorMsg errorMsg);

}
