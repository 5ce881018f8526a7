package com.zenrotor.huounion.sdk.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Stand-in for the union framework's application hook that a plug-in implements (a host program,
 * not rebuilt here).
 */
public interface IApplicationListener {

    void onProxyAttachBaseContext(Application application, Context context);

    void onProxyCreate(Application application);

    void onProxyConfigurationChanged(Configuration configuration);

}
