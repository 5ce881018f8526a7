package com.bytedance.applog;

/**
 * Stand-in for the toutiao app-log SDK's init config (an ad service, not rebuilt here): it keeps
 * the app id, channel, logger and switches it is given.
 */
public final class m {

    final String appId;
    final String channel;
    int uriConfig;
    g logger;
    boolean enablePlay;
    boolean abEnable;
    boolean autoStart;

    public m(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void a(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void a(g logger) {
        this.logger = logger;
    }

    public void c(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void j(boolean abEnable) {
        this.abEnable = abEnable;
    }

    public void a(boolean autoStart) {
        this.autoStart = autoStart;
    }

}
