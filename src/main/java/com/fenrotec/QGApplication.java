/*
 * Forwards each application lifecycle event (base-context attach, configuration change, create,
 * terminate) to the SDK singleton after the framework's own super call. In onCreate,
 * QGManager.initMsa runs before the SDK's onAppCreate.
 */
package com.fenrotec;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class QGApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        HuoUnionSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HuoUnionSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        QGManager.initMsa(this);
        HuoUnionSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HuoUnionSDK.getInstance().onAppTerminate();
    }
}
