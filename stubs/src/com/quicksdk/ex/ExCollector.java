package com.quicksdk.ex;

import android.util.Log;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): it logs each error it collects under the tag "QuickSDK".
 */
public final class ExCollector {

    public static void reportError(Throwable error, ExNode node) {
        Log.i("QuickSDK", "reportError " + node + " " + error);
    }

}
