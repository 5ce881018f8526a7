package com.bytedance.applog;

/**
 * Stand-in for the toutiao app-log SDK's logger callback (an ad service, not rebuilt here).
 */
public interface g {

    void log(String msg, Throwable e);

}
