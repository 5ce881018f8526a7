package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): a channel's extra functions.
 */
public interface IExtendAdapter {

    String callFunction(Activity activity, int funcType);

    void callFunctionWithParams(Activity activity, int funcType, Object... params);

    void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callback, Object... params);

    boolean isFunctionSupported(int funcType);

}
