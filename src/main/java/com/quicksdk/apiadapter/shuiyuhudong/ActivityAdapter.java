/*
 * Forwards each Activity lifecycle callback from the QuickSDK adapter interface to QGManager,
 * logging it under a tag built from the configured channel name. onApplicationInit has to run
 * first: it stores the application Context used by getResId and sets the static logTag that the
 * other adapters copy when they are created. One instance is served through a holder class.
 * onResume shows QGManager's floating widget once a user id exists, and onPause hides it.
 */
package com.quicksdk.apiadapter.shuiyuhudong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fenrotec.QGManager;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {

    /**
     * Set in onApplicationInit and cleared in onDestroy, so getResId only works between those two
     * calls.
     */
    private static Context appContext;

    /**
     * Static so ExtendAdapter and PayAdapter can copy it in their field initializers; they keep
     * whatever value it holds when their instance is first created, which is empty before
     * onApplicationInit.
     */
    public static String logTag = "";

    private Activity activity;

    public static ActivityAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * Resolves a resource id by name and type within the app's own package; Android's
     * getIdentifier returns 0 when no such resource exists.
     */
    public static int getResId(String name, String type) {
        return appContext.getResources().getIdentifier(name, type,
                appContext.getPackageName());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        Log.i(logTag, "onActivityResult");

        QGManager.onActivityResult(
                activity,requestCode,resultCode,data
        );
    }

    @Override
    public void onApplicationInit(Context context) {
        appContext = context;
        logTag = "channel."
                + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.i(logTag, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(logTag, "onCreate");
        // Kept because onNewIntent receives no Activity but QGManager needs one; it stays null if
        // an intent arrives before onCreate.
        this.activity = activity;
        QGManager.onCreate(activity, null);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(logTag, "onDestroy");
        appContext = null;
        QGManager.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        Log.i(logTag, "onNewIntent");
        QGManager.onNewIntent(
                activity,
                newIntent
        );
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(logTag, "onPause");
        QGManager.hideFloat();
        QGManager.onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(logTag, "onRestart");
        QGManager.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(logTag, "onResume");
        QGManager.onResume(activity);
        // The float is only shown for a logged-in user, detected by a non-empty UID.
        if(!TextUtils.isEmpty(QGManager.getUID())) {
            // A "floatLeft" config value of "1" passes true and any other value passes false.
            if(AppConfig.getInstance().getConfigValue("floatLeft").equals("1")) {
                QGManager.showFloat(true);
            } else {
                QGManager.showFloat(false);
            }

        }
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(logTag, "onStart");
        QGManager.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(logTag, "onStop");
        QGManager.onStop(activity);
    }

    /**
     * The JVM initializes this holder on the first getInstance call, and class initialization runs
     * once, so every caller gets the same adapter.
     */
    private static class AdapterHolder {
        static ActivityAdapter instance = new ActivityAdapter();

        private AdapterHolder() {
        }
    }
}
