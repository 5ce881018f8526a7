package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the union framework's dialog helper (a host program, not rebuilt here): it logs
 * the app-settings prompt under the tag "HuoUnion".
 */
public final class MaterialDialogUtil {

    public static void showAppSettingDialog(Activity activity, String hint) {
        Log.i("HuoUnion", "showAppSettingDialog " + hint);
    }

}
