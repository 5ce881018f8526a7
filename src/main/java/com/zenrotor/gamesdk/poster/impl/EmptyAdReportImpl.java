/*
 * Logs one info line for each call except exit, which does nothing, and reports nothing anywhere;
 * AdReportManager uses it as the reporter until a known ad type is configured, so event calls made
 * before or without configuration still have a target.
 */
package com.zenrotor.gamesdk.poster.impl;

import android.content.Context;
import android.util.Log;

import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.gamesdk.poster.AdReportConfigBean;
import com.zenrotor.gamesdk.poster.IAdReportApi;

public class EmptyAdReportImpl implements IAdReportApi {

    public static final String TAG = "EmptyAdReportImpl";

    @Override
    public void onAppliationOncreate(Context context, AdReportConfigBean adReportConfigBean) {
        Log.i(TAG, "---------------onAppliationOncreate------------------");
    }

    @Override
    public void initConfig(Context context, AdReportConfigBean adReportConfigBean) {
        Log.i(TAG, "---------------initConfig------------------");
    }

    @Override
    public void setRegister(String registerWay, boolean isSuccess) {
        Log.i(TAG, "---------------setRegister------------------");
    }

    @Override
    public void setPurchase(boolean isSuccess) {
        Log.i(TAG, "----------------setPurchase-----------------");
    }

    @Override
    public void submitRole(RoleInfo infoData) {
        Log.i(TAG, "-----------------submitRole----------------");
    }

    @Override
    public void roleUpdateLevel(int roleLevel) {
        // The logged name differs from the method name, so search the log for setUpdateLevel when
        // tracing roleUpdateLevel.
        Log.i(TAG, "--------------setUpdateLevel-------------------");
    }

    @Override
    public void setUserUniqueID(String sdkId) {
        Log.i(TAG, "----------------setUserUniqueID-----------------");
    }

    @Override
    public void exit() {

    }
}
