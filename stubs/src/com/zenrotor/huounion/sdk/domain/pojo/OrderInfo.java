package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * Stand-in for the union server's order (a host program, not rebuilt here).
 */
public class OrderInfo {

    private final String orderId;
    private final String ext;

    public OrderInfo(String orderId, String ext) {
        this.orderId = orderId;
        this.ext = ext;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExt() {
        return ext;
    }

}
