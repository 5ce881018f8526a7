package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): a channel's payment.
 */
public interface IPayAdapter {

    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    String getPayParams();

    void pay(Activity activity, String subject, String payDescription, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

}
