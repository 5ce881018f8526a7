/*
 * Reports registration, purchase, role creation, level-up and activity resume/pause events through
 * the d class, after init has passed it the aid, app name and channel. The application callback is
 * empty, so nothing reaches d until AdReportManager.init has run initConfig. Resume and pause
 * reports depend on the lifecycle registration done by the base class.
 */
package com.zenrotor.gamesdk.poster.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.a.a.a.d;
import com.a.a.a.e;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.gamesdk.poster.AdReportConfigBean;
import com.zenrotor.gamesdk.poster.AdReportManager;

public final class KuaiShouImpl extends AbstractReportImpl {

    @Override
    public void onAppliationOncreate(Context context, AdReportConfigBean adReportConfigBean) {
    }

    @Override
    protected void init(Context context, AdReportConfigBean adReportConfigBean) {
        // The chain starting at e.a_2.a(context) takes the aid, app name, channel and true, and
        // its final result is handed to d.a.
        d.a(e.a_2.a(context)
                .a(adReportConfigBean.getAid())
                .b(adReportConfigBean.getAppname())
                .c(adReportConfigBean.getChannel())
                .a(true)
                .a());
        // initConfig also sets this flag right after this method returns.
        isInit = true;
        Log.d("KS_LOG","kuaishou init success!!");
    }

    @Override
    public void setRegister(String registerWay, boolean isSuccess) {
        if (isSuccess) {
            d.e();
            Log.d("KS_LOG","kuaishou register success!!");
        }
    }

    @Override
    public void setPurchase(boolean isSuccess) {

        CustomPayParam payParam = AdReportManager.getInstance().getPayParam();

        // Only successful payments with stored pay params are reported; the price is passed
        // unchanged, unlike the Baidu reporter's times-100 value.
        if (payParam != null && isSuccess) {
            d.a(payParam.getProduct_price());
            Log.d("KS_LOG","kuaishou pay success!!");
        }
    }

    @Override
    protected void createRole(RoleInfo roleInfo) {
        // 创角事件
        d.a(roleInfo.getRole_name());
        Log.d("KS_LOG","kuaishou createrole success!!");

    }

    @Override
    public void roleUpdateLevel(int roleLevel) {
        // 升级事件
        d.a(roleLevel);
        Log.d("KS_LOG","kuaishou role level up success!!");
    }

    @Override
    public void setUserUniqueID(String sdkId) {
    }


    @Override
    public void onActivityResumed(Activity activity) {
        d.a(activity);
        Log.d("KS_LOG","kuaishou onActivityResumed!!---->"+activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {
        d.b(activity);
        Log.d("KS_LOG","kuaishou onActivityPaused!!---->"+activity);

    }
}
