/*
 * Keeps six order fields, fixed by the constructor and read back through getters. QuickSDK's own
 * class is built empty and filled through setters.
 */
package com.quicksdk.entity;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): the game's order.
 */
public class OrderInfo {

    private final String cpOrderID;
    private final String goodsName;
    private final String goodsDesc;
    private final int count;
    private final double amount;
    private final String extrasParams;

    public OrderInfo(String cpOrderID, String goodsName, String goodsDesc, int count, double amount, String extrasParams) {
        this.cpOrderID = cpOrderID;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.count = count;
        this.amount = amount;
        this.extrasParams = extrasParams;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public int getCount() {
        return count;
    }

    public double getAmount() {
        return amount;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

}
