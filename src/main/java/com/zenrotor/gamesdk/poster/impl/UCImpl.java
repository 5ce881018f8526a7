/*
 * Connects the game SDK's ad-report hooks to the reporting library. onAppliationOncreate
 * configures SdkFacade with the app id, name and channel taken from the AdReportConfigBean. The
 * later hooks turn registration, payment, role creation, level-up and custom events into SdkApi
 * event objects, which are passed to SdkFacade.report. init and exit bracket a session with
 * SdkFacade.resume and SdkFacade.pause. Payment reports read the current order from the
 * AdReportManager singleton rather than from their arguments, so that order must be stored there
 * before setPurchase runs.
 */
package com.zenrotor.gamesdk.poster.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.elsavia.sdk.callback.OaidListener;
import com.elsavia.sdk.SdkConfig;
import com.elsavia.sdk.SdkApi;
import com.elsavia.sdk.SdkFacade;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.gamesdk.poster.AdReportConfigBean;
import com.zenrotor.gamesdk.poster.AdReportManager;

/**
 * Ad-report adapter that forwards app launch, registration, payment, role and exit events to the
 * reporting library through SdkFacade and SdkApi.
 */
public class UCImpl extends AbstractReportImpl {


    /**
     * The configuration needs an Application, so a context that is not one is swapped for the
     * process Application when one can be found. If neither is an Application, the cast below
     * throws ClassCastException, which the second catch logs as an init failure.
     */
    @Override
    public void onAppliationOncreate(Context context, AdReportConfigBean configBean) {
        Context appContext = context;
        Activity activityForContext = getActivityForContext(appContext);
        Log.i("uc","activityforcontext:"+activityForContext);
        Log.i("uc","context:"+appContext);
        try {
            // ActivityThread.currentApplication is a hidden platform method reached by reflection;
            // any reflective failure is printed and the passed context is kept.
            Class activityThread = Class.forName("android.app.ActivityThread");
            Application application = (Application) activityThread.getMethod("currentApplication").invoke(null, (Object[]) null);
            Log.i("uc",""+application);
            if (application != null) {
                if(!(context instanceof Application))
                    appContext = application;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The no-argument initialize runs before the configured one. Both sit in one try, so
            // an exception from either skips the rest and is logged as a failed init.
            SdkFacade.initialize();
            SdkFacade.initialize(
                    SdkConfig.builder((Application) appContext)
                            .setAppId(configBean.getAid())//应用Id
                            .setAppName(configBean.getAppname())//应用名称
                            .setAppChannel(configBean.getChannel())//发布渠道
                            .build()
            );
            Log.d("uc", "uc init report success!!");
        } catch (Exception e) {
            Log.d("uc", "uc init report fail!!");
            e.printStackTrace();
        }
    }


    @Override
    protected void init(Context context, AdReportConfigBean configBean) {
        SdkFacade.resume();//游戏打开，上传从桌面启动事件
        Log.d("uc", "uc onLaunchApp report success!!");
        //获取OAID
        try {
            // The OAID arrives through the listener and is only logged; an exception while
            // requesting it is printed and does not stop init.
            SdkFacade.getOaid(new OaidListener() {
                @Override
                public void onOaidGet(String oaid) {
                    Log.i("uc", "uc--oaid::" +oaid);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void createRole(RoleInfo roleInfo) {
        // A null role skips the report; otherwise the role event is built with no role fields set.
        if (roleInfo != null) {
            SdkFacade.report(
                    SdkApi.roleEventBuilder()//角色创建事件
                            .build()
            );
            Log.i("uc", "uc sdk create role success!!");
        }
    }


    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void setRegister(String registerType, boolean isSuc) {
        SdkFacade.report(
                SdkApi.registerEventBuilder()//用户注册事件
                        .setSuccess(isSuc)//注册是否成功
                        .setType(registerType)//注册方式
                        .build()
        );
        Log.i("uc", "uc sdk regist report success!!");
    }

    @Override
    public void setPurchase(boolean isSuc) {
        // If no pay param has been stored, nothing is reported. The product name fills both the
        // content name and the content type, and the quantity is fixed at 1.
        CustomPayParam payParam = AdReportManager.getInstance().getPayParam();
        if(payParam!=null) {
            SdkFacade.report(
                    SdkApi.payEventBuilder()//用户付费事件
                            .setSuccess(isSuc)//是否成功
                            .setMoney(payParam.getProduct_price())//订单金额(元)
                            .setConName(payParam.getProduct_name())//商品名称
                            .setConType(payParam.getProduct_name())//商品描述
                            .setConNum(1)//购买数量
                            .build()
            );
            Log.i("uc", "uc sdk pay report success!!");
        }
    }

    @Override
    public void roleUpdateLevel(final int level) {
        SdkFacade.report(
                SdkApi.upgradeEventBuilder()//角色升级事件
                        .setLevel(level)//角色等级
                        .build()
        );
        Log.i("uc", "uc sdk role update success!!");
    }


    @Override
    public void setUserUniqueID(String UniqueID) {



    }

    public void customEvent(String online_period,String user_online_after_install_time) {

        // Concatenating with an empty string turns a null argument into the text null instead of
        // throwing, for both the event name and its single param value.
        SdkFacade.report(SdkApi.customEventBuilder().setName(online_period + "").addParam("param", "" + user_online_after_install_time).build());


    }

    @Override
    public void exit() {

        SdkFacade.pause();//游戏退出，上传切回桌面事件

        Log.i("uc", "uc sdk exit  success!!");

    }
}
