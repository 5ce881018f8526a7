package com.quicksdk;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): the callback of an extra function.
 */
public interface BaseCallBack {

    void onSuccess(Object... args);

}
