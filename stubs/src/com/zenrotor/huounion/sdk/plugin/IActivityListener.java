package com.zenrotor.huounion.sdk.plugin;

import android.content.Intent;

/**
 * Stand-in for the union framework's activity hook that a plug-in implements (a host program,
 * not rebuilt here).
 */
public interface IActivityListener {

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean onBackPressed();

}
