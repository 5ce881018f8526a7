package com.quicksdk.apiadapter.shuiyuhudong;

import android.util.Log;

import com.quicksdk.apiadapter.ISdkAdapter;

public class SdkAdapter implements ISdkAdapter {

    /**
     * The holder class is initialized on the first call, and the JVM makes that initialization
     * thread-safe.
     */
    public static SdkAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * Logs the error with its stack trace under the channel's log tag.
     */
    public static void printThrowableInfo(Throwable throwable) {
        Log.e(ActivityAdapter.logTag, Log.getStackTraceString(throwable));
    }

    private static class AdapterHolder {
        static SdkAdapter instance = new SdkAdapter();

        private AdapterHolder() {
        }
    }
}
