/*
 * Gates debug logging behind a process-wide flag, so messages reach the platform log under one tag
 * only after init() has run.
 */
package com.elsavia.log;

import android.util.Log;

/**
 * SDK日志，init之后输出
 */
public final class Logger {

    private static final String TAG = "elsavia";
    private static volatile boolean enabled = false;

    public static void init() {
        enabled = true;
    }

    public static void log(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

}
