package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the toutiao app-log SDK's entry (an ad service, not rebuilt here): each call logs
 * what it is given under the tag "AppLog", and through the config's logger once initialized.
 */
public final class a_2 {

    private static final String TAG = "AppLog";
    private static m config;

    static void log(String msg) {
        Log.i(TAG, msg);
        if (config != null && config.logger != null) {
            config.logger.log(msg, null);
        }
    }

    public static void a(Context context, m initConfig) {
        config = initConfig;
        log("init appId=" + initConfig.appId + " channel=" + initConfig.channel);
    }

    public static void a(HashMap<String, Object> header) {
        log("setHeaderInfo " + header);
    }

    public static void b(String userUniqueId) {
        log("setUserUniqueID " + userUniqueId);
    }

    public static void b(Activity activity) {
        log("onResume " + activity);
    }

    public static void c(Activity activity) {
        log("onPause " + activity);
    }

}
