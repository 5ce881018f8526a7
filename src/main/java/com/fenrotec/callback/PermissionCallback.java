/*
 * Receives the result of a runtime permission request, per permission or as a whole.
 */
package com.fenrotec.callback;

/**
 * 权限请求回调
 */
public interface PermissionCallback {
    void onPermissionGranted();
    void onPermissionReject(String permission);
    void shouldShowRational(String permission);
}
