/*
 * Reports registration, purchase, role creation and level-up events to BaiduAction. The SDK is
 * started from the application callback, where the aid must parse as a long; init then only
 * adjusts settings when an Activity is reachable. Apart from the purchase amount, no details from
 * the caller are sent.
 */
package com.zenrotor.gamesdk.poster.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.baidu.mobads.action.BaiduAction;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.gamesdk.poster.AdReportConfigBean;
import com.zenrotor.gamesdk.poster.AdReportManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduImpl extends AbstractReportImpl {

    @Override
    public void onAppliationOncreate(Context context, AdReportConfigBean adReportConfigBean) {
        // A non-numeric aid makes Long.parseLong throw; the exception is printed and BaiduAction
        // is left uninitialised, while later event calls still go to BaiduAction.
        try {
            BaiduAction.setPrintLog(true);
            BaiduAction.init(context, Long.parseLong(adReportConfigBean.getAid()), adReportConfigBean.getAppname());
            BaiduAction.setActivateInterval(context, 7);
            BaiduAction.setPrivacyStatus(1);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void init(Context context, AdReportConfigBean adReportConfigBean) {
        BaiduAction.setPrintLog(true);
        Activity activity = getActivityForContext(context);

        // Without an Activity this step is skipped; with one, a READ_PHONE_STATE result marked as
        // granted is passed with request code 0x400, and privacy status 1 is set again.
        if (activity != null) {
            BaiduAction.onRequestPermissionsResult(0x400, new String[]{
                    Manifest.permission.READ_PHONE_STATE
            }, new int[]{PackageManager.PERMISSION_GRANTED});
            BaiduAction.setPrivacyStatus(1);
        }

    }

    @Override
    public void setRegister(String registerWay, boolean isSuccess) {
        // Only successful registrations are reported, and registerWay is not sent.
        if (isSuccess){
            BaiduAction.logAction("REGISTER");
            Log.d("baidu","baidu regist report success!!");
        }
    }

    @Override
    public void setPurchase(boolean isSuccess) {

        CustomPayParam payParam = AdReportManager.getInstance().getPayParam();

        if (payParam != null && isSuccess) {
            try{
                JSONObject jsonObject = new JSONObject();
                // The price is multiplied by 100 before sending, so a product price of 6 is
                // reported as 600; nothing is sent on failure or when no pay params were stored.
                jsonObject.put("purchase_money", payParam.getProduct_price() * 100);
                BaiduAction.logAction("PURCHASE", jsonObject);
                Log.d("baidu","baidu pay report success!!");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void createRole(RoleInfo roleInfo) {
        BaiduAction.logAction("CREATE_ROLE");
        Log.d("baidu","baidu create role report success!!");
    }

    @Override
    public void roleUpdateLevel(int roleLevel) {
        BaiduAction.logAction("UPGRADE");
        Log.d("baidu","baidu role update report success!!");
    }

    @Override
    public void setUserUniqueID(String sdkId) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

}
