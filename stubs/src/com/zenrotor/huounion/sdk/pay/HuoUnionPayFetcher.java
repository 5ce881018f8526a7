package com.zenrotor.huounion.sdk.pay;

import android.util.Log;

/**
 * Stand-in for the union framework's pay result receiver (a host program, not rebuilt here): it
 * logs each result under the tag "HuoUnion".
 */
public final class HuoUnionPayFetcher {

    public static void onChannelPaySuccess(String orderId) {
        Log.i("HuoUnion", "onChannelPaySuccess " + orderId);
    }

    public static void onChannelPayResult(int code, String msg) {
        Log.i("HuoUnion", "onChannelPayResult code=" + code + " msg=" + msg);
    }

}
