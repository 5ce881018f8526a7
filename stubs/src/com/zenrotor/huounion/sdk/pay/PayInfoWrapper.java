package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;

/**
 * Stand-in for the union framework's pay data: the game's request and the union server's order
 * (a host program, not rebuilt here).
 */
public class PayInfoWrapper {

    public PayInfo payInfo;
    public OrderInfo orderInfo;

    public PayInfoWrapper(PayInfo payInfo, OrderInfo orderInfo) {
        this.payInfo = payInfo;
        this.orderInfo = orderInfo;
    }

}
