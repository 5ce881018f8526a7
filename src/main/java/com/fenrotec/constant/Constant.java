package com.fenrotec.constant;

/**
 * SDK常量；HOST、产品和渠道在 QGManager.initMsa 时从应用的 meta-data 读取
 */
public class Constant {

    /**
     * Only this value is fixed. The fields below are overwritten at startup when the matching
     * meta-data key exists.
     */
    public static final String MY_SDK_VERSION = "1.0.8";

    /** 账号服务器地址（meta-data "qg_host"） */
    public static String HOST = "";
    /** 产品编码（meta-data "qg_product_code"） */
    public static String PRODUCT_ID = "";
    /** 渠道编码（meta-data "qg_channel_code"） */
    public static String CHANNEL_ID = "";
    /** 优惠券弹窗数据（JSON数组） */
    public static String Coupon_Data = "";

    public static boolean IS_DEBUG = false;

}
