/*
 * Shared base for the SDK-backed reporters: it checks the config, runs the subclass setup and
 * hooks the reporter into activity lifecycle events. initConfig requires a non-empty aid and app
 * name, calls init, sets isInit, and registers this object with the Application only when the
 * context unwraps to an Activity. submitRole turns role events into createRole or roleUpdateLevel
 * calls. The empty lifecycle methods leave onActivityResumed and onActivityPaused for each
 * subclass to implement.
 */
package com.zenrotor.gamesdk.poster.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.gamesdk.poster.AdReportConfigBean;
import com.zenrotor.gamesdk.poster.IAdReportApi;

public abstract class AbstractReportImpl implements Application.ActivityLifecycleCallbacks, IAdReportApi {

    protected static final String TAG = "ad-report";
    /**
     * Becomes true after a successful initConfig and false when the config lacks an aid or app
     * name.
     */
    protected boolean isInit = false;

    /**
     *  递归,寻找一个Context包装器的臂和父母的上下文
     * @param context 上下文
     * @return Activity,只要context是ContextWrapper的一个子类,我们递归的找到它的原始上下文
     */
    protected Activity getActivityForContext(Context context) {
        // Unwraps nested ContextWrappers until an Activity is found; a context whose chain never
        // reaches an Activity, such as the Application, yields null.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivityForContext(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Falls back to "zenrotor" if the label resource cannot be read, for example when the label is
     * not a string resource.
     */
    public static synchronized String getAppName(Context context) {
        String appName;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName =  context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            appName = "zenrotor";
        }
        return appName;
    }

    @Override
    public void initConfig(Context context, AdReportConfigBean adReportConfigBean) {
        if (adReportConfigBean != null
                && !TextUtils.isEmpty(adReportConfigBean.getAid())
                && !TextUtils.isEmpty(adReportConfigBean.getAppname())) {
            Log.d("zenrotor", "ad init aid=" + adReportConfigBean.getAid() + " channel=" +
                    adReportConfigBean.getChannel() + " appname=" + adReportConfigBean.getAppname());
            // init runs before isInit is set, so an exception thrown by a subclass's init leaves
            // isInit unchanged and skips the lifecycle registration.
            init(context, adReportConfigBean);
            isInit = true;
            Activity activity = getActivityForContext(context);
            if (null != activity) {
                // Each successful call registers this object again, so repeated calls would
                // deliver every lifecycle event more than once; with a non-Activity context no
                // callbacks are registered at all.
                activity.getApplication().registerActivityLifecycleCallbacks(this);
            }
        } else {
            isInit = false;
        }
    }

    protected abstract void init(Context context, AdReportConfigBean adReportConfigBean);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void submitRole(RoleInfo roleInfo) {
        // Null role info and any event other than 2 or 3 are ignored.
        if (null != roleInfo) {
            // 事件类型：2 创建角色，3 角色升级
            if (roleInfo.getEvent() == 2) {
                createRole(roleInfo);
            } else if (roleInfo.getEvent() == 3) {
                roleUpdateLevel(roleInfo.getRole_level());
            }
        }
    }

    protected abstract void createRole(RoleInfo roleInfo);

    @Override
    public void exit() {

    }
}
