package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IApplicationListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.PermissionUtils;

/**
 * Stand-in for the union framework that hosts the channel plug-in (a host program, not rebuilt
 * here). It loads the plug-in's application listener named by the manifest meta-data
 * "huounion_application" and hands it the app's lifecycle; it keeps the game's activity, the
 * game's role and the plug-in's activity listener, and passes permission results on.
 */
public final class HuoUnionSDK {

    private static final HuoUnionSDK INSTANCE = new HuoUnionSDK();

    private IApplicationListener applicationListener;
    private IActivityListener activityListener;
    private Activity context;
    private HuoUnionUserInfo gameRole = new HuoUnionUserInfo();

    public static HuoUnionSDK getInstance() {
        return INSTANCE;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        try {
            Bundle meta = base.getPackageManager()
                    .getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String name = meta == null ? null : meta.getString("huounion_application");
            if (name != null) {
                applicationListener = (IApplicationListener) Class.forName(name).newInstance();
                applicationListener.onProxyAttachBaseContext(application, base);
            }
        } catch (Exception e) {
            LogUtils.e("load plug-in application failed: " + e);
        }
    }

    public void onAppCreate(Application application) {
        if (applicationListener != null) {
            applicationListener.onProxyCreate(application);
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        if (applicationListener != null) {
            applicationListener.onProxyConfigurationChanged(configuration);
        }
    }

    public void onAppTerminate() {
        LogUtils.i("app terminate");
    }

    /** The host sets the game's activity before it creates the plug-in's user module. */
    public void setContext(Activity activity) {
        this.context = activity;
    }

    public Activity getContext() {
        return context;
    }

    public void setActivityListener(IActivityListener listener) {
        this.activityListener = listener;
    }

    public IActivityListener getActivityListener() {
        return activityListener;
    }

    /** The host keeps the role the game last submitted. */
    public void setGameRole(HuoUnionUserInfo role) {
        this.gameRole = role;
    }

    public HuoUnionUserInfo getGameRole() {
        return gameRole;
    }

    /** The game's activity forwards its permission results here. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(permissions, grantResults);
        if (activityListener != null) {
            activityListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
