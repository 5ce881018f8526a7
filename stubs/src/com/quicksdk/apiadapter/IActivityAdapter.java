package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): the activity hooks an adapter implements.
 */
public interface IActivityAdapter {

    void onApplicationInit(Context context);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent newIntent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

}
