/*
 * Holds payment state for the whole process: coupon choices in static fields, and the current role
 * and order on the single instance.
 */
package com.fenrotec.manager;

import com.fenrotec.entity.QGOrderInfo;
import com.fenrotec.entity.QGRoleInfo;

/**
 * 当前支付的角色、订单和优惠券页选中的优惠券
 */
public class QGPayManager {

    private static final QGPayManager INSTANCE = new QGPayManager();

    /**
     * These static strings belong to the class, not to INSTANCE, and keep their values until
     * reassigned; the flags start as the text "0".
     */
    public static String couponId = "";
    public static String isOnResume = "0";
    public static String isSelectedCoupon = "0";
    public static String couponRealAmount = "";
    public static String couponTitleHint = "";

    /**
     * Public, so callers can assign it directly; getOrderInfo only reads it.
     */
    public QGOrderInfo mOrderInfo;
    private QGRoleInfo roleInfo;

    public static QGPayManager getInstance() {
        return INSTANCE;
    }

    public QGRoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(QGRoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public QGOrderInfo getOrderInfo() {
        return mOrderInfo;
    }

}
