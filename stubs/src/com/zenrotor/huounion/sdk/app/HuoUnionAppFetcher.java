package com.zenrotor.huounion.sdk.app;

import android.util.Log;

/**
 * Stand-in for the union framework's init result receiver (a host program, not rebuilt here): it
 * logs each result under the tag "HuoUnion" and counts the SDK initialized after a result of 1.
 */
public final class HuoUnionAppFetcher {

    private static boolean initialized = false;

    public static void onResult(int code, String msg) {
        initialized = code == 1;
        Log.i("HuoUnion", "onResult code=" + code + " msg=" + msg);
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }

}
