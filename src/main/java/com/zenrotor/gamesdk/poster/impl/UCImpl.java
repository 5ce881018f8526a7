package com.zenrotor.gamesdk.poster.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.elsavia.sdk.callback.a_2;
import com.elsavia.sdk.event.b;
import com.elsavia.sdk.b_2;
import com.elsavia.sdk.c;
import com.elsavia.sdk.d;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.gamesdk.poster.AdReportConfigBean;
import com.zenrotor.gamesdk.poster.AdReportManager;

/**
 * Ad-report adapter that forwards app launch, registration, payment, role and exit events to the
 * reporting library through d and c.
 */
public class UCImpl extends AbstractReportImpl {


    @Override
    public void onAppliationOncreate(Context context, AdReportConfigBean configBean) {
        Context appContext = context;
        Activity activityForContext = getActivityForContext(appContext);
        Log.i("uc","activityforcontext:"+activityForContext);
        Log.i("uc","context:"+appContext);
        try {
            Class forName = Class.forName("android.app.ActivityThread");
            // Reads the process Application through the hidden ActivityThread API, so any
            // reflection failure is caught and the given context is kept.
            Application application = (Application) forName.getMethod("currentApplication").invoke(null, (Object[]) null);
            Log.i("uc",""+application);
            if (application != null) {
                // The given context is replaced only when it is not already an Application,
                // because it is cast to Application during init.
                if(!(context instanceof Application))
                    appContext = application;

            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Init needs an Application; if the reflection lookup failed and the caller passed a plain
        // Context, the cast below throws and only the failure log is written.
        try {
            d.a();
            d.a(
                    b_2.a((Application) appContext)
                            .a(configBean.getAid())//应用Id
                            .b(configBean.getAppname())//应用名称
                            .c(configBean.getChannel())//发布渠道
                            .a()
            );
            Log.d("uc", "uc init report success!!");
        } catch (Exception e3) {
            Log.d("uc", "uc init report fail!!");
            e3.printStackTrace();
        }
    }


    @Override
    protected void init(Context context, AdReportConfigBean configBean) {
        // Runs from init, so it presumably follows the application-level setup done in
        // onAppliationOncreate.
        d.c();//游戏打开，上传从桌面启动事件
        Log.d("uc", "uc onLaunchApp report success!!");
        //获取OAID
        try {
            d.a(new a_2() {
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
        // A null role skips reporting; the role's fields are never sent, only the fact that a role
        // was created.
        if (roleInfo != null) {
            d.a(
                    c.c()//角色创建事件
                            .b()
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
        // The success flag is always reported as true; isSuc is not passed on.
        d.a(
                c.a()//用户注册事件
                        .a(true)//注册是否成功
                        .a(registerType)//注册方式
                        .b()
        );
        Log.i("uc", "uc sdk regist report success!!");
    }

    @Override
    public void setPurchase(boolean isSuc) {
        CustomPayParam payParam = AdReportManager.getInstance().getPayParam();
        // Nothing is reported when no pay parameters have been stored in AdReportManager, for
        // example if a purchase result arrives before any payment started.
        if(payParam!=null) {
            d.a(
                    c.b()//用户付费事件
                            .a(isSuc)//是否成功
                            .a(payParam.getProduct_price())//订单金额(元)
                            .a(payParam.getProduct_name())//商品名称
                            .b(payParam.getProduct_name())//商品描述
                            .a(1)//购买数量
                            .b()
            );
            Log.i("uc", "uc sdk pay report success!!");
        }
    }

    @Override
    public void roleUpdateLevel(final int level) {
        d.a(
                c.d()//角色升级事件
                        .a(level)//角色等级
                        .b()
        );
        Log.i("uc", "uc sdk role update success!!");
    }


    @Override
    public void setUserUniqueID(String UniqueID) {



    }

    public void customEvent(String online_period,String user_online_after_install_time) {

        // Event name and its "param" value are each joined to an empty string, so a null argument
        // is sent as the text "null" rather than failing.
        d.a(((b.a_2) c.e().a(online_period + "").a("param", "" + user_online_after_install_time)).b());


    }

    @Override
    public void exit() {

        d.b();//游戏退出，上传切回桌面事件

        Log.i("uc", "uc sdk exit  success!!");

    }
}
