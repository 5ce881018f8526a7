package com.a.a.a;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the kuaishou ad SDK's reporting entry (an ad service, not rebuilt here): each call
 * logs what it is given under the tag "KuaiShouSdk".
 */
public final class d {

    private static final String TAG = "KuaiShouSdk";

    public static void a(e config) {
        Log.i(TAG, "init appId=" + config.appId + " appName=" + config.appName + " channel=" + config.channel
                + " log=" + config.log);
    }

    public static void e() {
        Log.i(TAG, "register");
    }

    public static void a(float money) {
        Log.i(TAG, "pay " + money);
    }

    public static void a(String roleName) {
        Log.i(TAG, "createRole " + roleName);
    }

    public static void a(int level) {
        Log.i(TAG, "upgrade " + level);
    }

    public static void a(Activity activity) {
        Log.i(TAG, "pageResume " + activity);
    }

    public static void b(Activity activity) {
        Log.i(TAG, "pagePause " + activity);
    }

}
