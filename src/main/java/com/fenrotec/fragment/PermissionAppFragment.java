/*
 * Issues runtime permission requests and routes the results to a PermissionCallback.
 * requestMyPermissions stores the callback. On API 23 and up it calls requestPermissions with a
 * random request code; below that it reports a grant at once. onRequestPermissionsResult then
 * reports each denied permission as either needing a rationale or rejected. It calls
 * onPermissionGranted only when every result was granted.
 */
package com.fenrotec.fragment;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.fenrotec.callback.PermissionCallback;

import java.util.Arrays;
import java.util.Random;

public class PermissionAppFragment extends Fragment {

    private PermissionCallback permissionCallBack;

    public static PermissionAppFragment newInstance(){
        return new PermissionAppFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this instance, and with it permissionCallBack, across activity
        // re-creation while a request is pending.
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("quickgame","requestCode = " + requestCode
                + ", permissions = " + Arrays.toString(permissions)
                + ", grantResults = " + Arrays.toString(grantResults));

        // With no callback set, no request went through requestMyPermissions, so the results are
        // dropped.
        if (permissionCallBack == null){
            return;
        }

        int success = 0;
        for (int i = 0, len = grantResults.length; i < len ; i++){
            // Below API 23 every entry counts as granted, since permissions there are granted at
            // install time.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                Log.d("quickgame", "granted = " + success);
                success++;
            }else {
                // On a denial, a true rationale result yields shouldShowRational; otherwise
                // onPermissionReject is called, one call per denied permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(permissions[i])) {
                    permissionCallBack.shouldShowRational(permissions[i]);
                }else {
                    permissionCallBack.onPermissionReject(permissions[i]);
                }
            }
        }

        // An empty results array, as delivered when a request is interrupted, reports nothing. For
        // example, 3 results with 2 granted give success 2, so there is no grant callback, only
        // the single reject or rationale call.
        if(grantResults.length > 0 && success == grantResults.length){
            permissionCallBack.onPermissionGranted();
        }
    }

    public void requestMyPermissions(String[] permissions, PermissionCallback permissionCallBack){
        this.permissionCallBack = permissionCallBack;
        Random rand = new Random();
        // The request code is 0 to 254 and is not checked again when the result arrives.
        int requestCode = rand.nextInt(255);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("quickgame", "Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
            requestPermissions(permissions, requestCode);
        } else {
            // Below API 23 the callback fires synchronously, before this method returns.
            permissionCallBack.onPermissionGranted();
        }
    }
}
