/*
 * Keeps two process-wide string flags saying which user-center section to open, both starting as
 * "0".
 */
package com.fenrotec.manager;

import android.content.Context;

/**
 * 用户中心打开时要显示的栏目标记（"1" 为打开），QGManager.showUserCenter 读取后清除
 */
public class SliderBarManager {

    private static final SliderBarManager INSTANCE = new SliderBarManager();

    private String isOpenCouponPage = "0";
    private String isOpenRedPacketPage = "0";

    /**
     * The context is not used; every caller gets the same instance, so a flag set anywhere is seen
     * everywhere.
     */
    public static SliderBarManager getInstance(Context context) {
        return INSTANCE;
    }

    public String getIsOpenCouponPage() {
        return isOpenCouponPage;
    }

    public void setIsOpenCouponPage(String isOpenCouponPage) {
        this.isOpenCouponPage = isOpenCouponPage;
    }

    public String getIsOpenRedPacketPage() {
        return isOpenRedPacketPage;
    }

    public void setIsOpenRedPacketPage(String isOpenRedPacketPage) {
        this.isOpenRedPacketPage = isOpenRedPacketPage;
    }

}
