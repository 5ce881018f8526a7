/*
 * Hooks the game SDK into the proxy application's lifecycle: only creation is forwarded, passing
 * the Application to ZenroTorManager.onApplicationOncreate, while attach-base-context and
 * configuration changes are ignored.
 */
package com.zenrotor.huounion;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.huounion.sdk.plugin.IApplicationListener;

public class HuoApplication implements IApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Application application, Context context) {
    }

    @Override
    public void onProxyCreate(Application application) {
        ZenroTorManager.getInstance().onApplicationOncreate(application);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration configuration) {

    }


}
