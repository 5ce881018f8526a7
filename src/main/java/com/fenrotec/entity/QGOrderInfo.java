/*
 * Holds the order data a game fills in before calling pay. pay reads the amount and the product
 * order ID, while count and pay param have setters but no getters here.
 */
package com.fenrotec.entity;

/**
 * 游戏订单信息（金额以元为单位的文本）
 */
public class QGOrderInfo {

    /**
     * Kept as text and passed to the payment channel unchanged unless a selected coupon replaces
     * it.
     */
    private String amount;
    private int count;
    private String extrasParams;
    private String payParam;
    private String orderSubject;
    private String productOrderId;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public String getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
    }

}
