package com.zenrotor.gamesdk.poster;

import android.content.Context;

import com.zenrotor.gamesdk.model.RoleInfo;

/**
 * One implementation per ad channel; AdReportManager holds exactly one at a time.
 */
public interface IAdReportApi {

    /**
     * Called from Application.onCreate, before initConfig.
     */
    void onAppliationOncreate(Context context, AdReportConfigBean adReportConfigBean);

    void initConfig(Context context, AdReportConfigBean adReportConfigBean);

    /**
     * 注册时上报
     *
     * @param registerWay 注册方式
     * @param isSuccess   注册是否成功
     */
    void setRegister(String registerWay, boolean isSuccess);

    /**
     * 充值时上报
     *
     * @param isSuccess 支付是否成功
     */
    void setPurchase(boolean isSuccess);

    /**
     * 角色信息上报
     *
     * @param infoData 角色信息
     */
    void submitRole(RoleInfo infoData);

    /**
     * 角色升级事件上报
     *
     * @param roleLevel
     */
    void roleUpdateLevel(int roleLevel);

    /**
     * Only the TouTiao implementation forwards this id; the others ignore it.
     */
    void setUserUniqueID(String sdkId);

    void exit();

}
