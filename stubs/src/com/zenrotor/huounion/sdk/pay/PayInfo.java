package com.zenrotor.huounion.sdk.pay;

/**
 * Stand-in for the union framework's pay request from the game (a host program, not rebuilt
 * here).
 */
public class PayInfo {

    private final float productPrice;
    private final String cpOrderId;
    private final String productId;
    private final String productName;
    private final String productDesc;

    public PayInfo(float productPrice, String cpOrderId, String productId, String productName, String productDesc) {
        this.productPrice = productPrice;
        this.cpOrderId = cpOrderId;
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

}
