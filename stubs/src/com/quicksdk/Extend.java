package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): it logs each plug-in call under the tag "QuickSDK".
 */
public final class Extend {

    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void callPlugin(Activity activity, int funcType, Object... params) {
        Log.i("QuickSDK", "callPlugin " + funcType + " " + Arrays.toString(params));
    }

}
