package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the union framework's permission helper (a host program, not rebuilt here): it
 * checks the real grants of the game's activity, asks the activity for the missing ones, and
 * answers the callback when the host passes the activity's result on
 * (HuoUnionSDK.onRequestPermissionsResult); a denied permission for which the system shows no
 * rationale counts as denied for good.
 */
public final class PermissionUtils {

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    private static PermissionUtils pending;

    private final String[] permissions;
    private FullCallback callback;

    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static boolean isGranted(String... permissions) {
        Context context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        pending = this;
        if (activity != null) {
            activity.requestPermissions(permissions, 1);
        }
    }

    public static void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        PermissionUtils request = pending;
        pending = null;
        if (request == null || request.callback == null) {
            return;
        }
        Activity activity = HuoUnionSDK.getInstance().getContext();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && activity != null
                    && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                deniedForever.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && granted.containsAll(Arrays.asList(request.permissions))) {
            request.callback.onGranted(granted);
        } else {
            request.callback.onDenied(deniedForever, denied);
        }
    }

}
