/*
 * pay calls one of these methods for each result the payment channel reports.
 */
package com.fenrotec.callback;

/**
 * 支付结果回调
 */
public interface QGCallBack {
    void onSuccess();
    void onFailed(String message);
}
