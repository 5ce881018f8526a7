package com.zenrotor.huounion.sdk.util;

import android.util.Log;

/**
 * Stand-in for the union framework's log helper (a host program, not rebuilt here).
 */
public final class LogUtils {

    private static final String TAG = "HuoUnionLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

}
