/*
 * Picks one ad-attribution reporter from the app's manifest meta-data and shares it with the rest
 * of the SDK through a process-wide singleton. initOnApplicationOncreate must run first: it reads
 * adreport_type, adreport_aid, adreport_appname and adreport_channel, builds the config only when
 * all four are present and non-empty, switches the shared reporter to the matching implementation
 * and gives it the application-level callback. init then passes the same config to that reporter's
 * initConfig. Until a known type is configured, getAdReportApi returns the logging-only
 * EmptyAdReportImpl, so callers can report events without null checks.
 */
package com.zenrotor.gamesdk.poster;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.poster.impl.BaiduImpl;
import com.zenrotor.gamesdk.poster.impl.EmptyAdReportImpl;
import com.zenrotor.gamesdk.poster.impl.KuaiShouImpl;
import com.zenrotor.gamesdk.poster.impl.TouTiaoImpl;
import com.zenrotor.gamesdk.poster.impl.UCImpl;

/**
 * @Description 使用方式：
 * AdReportManager.getInstance().init(this);
 * ▲---------------AndroidManifest.xml---------------
 * <!--[广告统计使用]渠道来源-->
 * <meta-data
 * android:name="adreport_type"
 * android:value="uc" />
 * <!--[广告统计使用]appid-->
 * <meta-data
 * android:name="adreport_aid"
 * android:value="1111111111" />
 * <!--[广告统计使用]游戏名称-->
 * <meta-data
 * android:name="adreport_appname"
 * android:value="demogame" />
 * <!--[广告统计使用]当前渠道 -->
 * <meta-data
 * android:name="adreport_channel"
 * android:value="uc" />
 * ▲---------------------------------------------
 */

public class AdReportManager {

    /**
     * Static, so every caller of getAdReportApi sees the reporter chosen last; it starts as the
     * logging-only implementation and is reset to it when the singleton is built.
     */
    private static IAdReportApi iAdReportApi = new EmptyAdReportImpl();

    /**
     * Must be set before a purchase is reported: the Baidu, Kuaishou and Toutiao reporters read it
     * in setPurchase and send nothing when it is null.
     */
    private CustomPayParam mPayParam;

    public CustomPayParam getPayParam() {
        return mPayParam;
    }

    public void setPayParam(CustomPayParam mPayParam) {
        this.mPayParam = mPayParam;
    }

    /**
     * Stays null unless initOnApplicationOncreate found all four meta-data values; isAdConfigWrong
     * and init treat null as reporting switched off.
     */
    private AdReportConfigBean adReportConfigBean = null;

    public static class SingletonHolder {
        public static final AdReportManager instance = new AdReportManager();
    }

    public static AdReportManager getInstance() {
        return SingletonHolder.instance;
    }

    private AdReportManager() {
        iAdReportApi = new EmptyAdReportImpl();
    }

    public void initOnApplicationOncreate(Context context) {

        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                Object adreport_type = appInfo.metaData.get("adreport_type");
                Object adreport_aid = appInfo.metaData.get("adreport_aid");
                Object adreport_appname = appInfo.metaData.get("adreport_appname");
                Object adreport_channel = appInfo.metaData.get("adreport_channel");
                // Values are read as Object and turned to text with toString, so a numeric
                // meta-data value such as the aid is accepted too; a single missing or empty key
                // leaves the config null.
                if (adreport_type != null && adreport_aid != null && adreport_appname != null && adreport_channel != null) {
                    if (!TextUtils.isEmpty(adreport_type.toString()) && !TextUtils.isEmpty(adreport_aid.toString())
                            && !TextUtils.isEmpty(adreport_appname.toString()) && !TextUtils.isEmpty(adreport_channel.toString())) {
                        adReportConfigBean = new AdReportConfigBean(adreport_type.toString(), adreport_aid.toString(), adreport_appname.toString(), adreport_channel.toString());
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Type matching ignores case, so "UC" and "uc" both pick UCImpl; an unrecognised type
        // leaves the current reporter unchanged, and that reporter still receives the callback
        // below.
        if (!isAdConfigWrong()) {

            if (adReportConfigBean.getType().equalsIgnoreCase("toutiao")) {
                //头条
                iAdReportApi = new TouTiaoImpl();
            }


            if (adReportConfigBean.getType().equalsIgnoreCase("kuaishou")) {
                //快手
                iAdReportApi = new KuaiShouImpl();
            }

            if (adReportConfigBean.getType().equalsIgnoreCase("baidu")) {
                //百度
                iAdReportApi = new BaiduImpl();
            }

            if (adReportConfigBean.getType().equalsIgnoreCase("uc")) {
                //uc
                iAdReportApi = new UCImpl();
            }

            if (null != iAdReportApi) {
                iAdReportApi.onAppliationOncreate(context, adReportConfigBean);
            }
        }

    }

    /**
     * Returns true when the config is missing or its type is empty, logging which of the two cases
     * applied.
     */
    private boolean isAdConfigWrong() {
        boolean isWrong = true;
        if (adReportConfigBean == null) {
            Log.e("ad-report", "广告参数未设置，不启用广告统计!");
        } else {
            if (adReportConfigBean.getType() == null || TextUtils.isEmpty(adReportConfigBean.getType())) {
                Log.e("ad-report", "广告统计类型不明！不启用广告统计!");
            } else {
                isWrong = false;
            }
        }
        return isWrong;
    }

    public IAdReportApi getAdReportApi() {
        return iAdReportApi;
    }

    /**
     * Does nothing until initOnApplicationOncreate has built a valid config, so calling it first
     * only logs an error.
     */
    public void init(Context context) {
        if (!isAdConfigWrong()) {
            iAdReportApi.initConfig(context, adReportConfigBean);
        }
    }

}
