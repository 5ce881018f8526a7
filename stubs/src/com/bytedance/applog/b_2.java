package com.bytedance.applog;

/**
 * Stand-in for the toutiao app-log SDK's game events (an ad service, not rebuilt here): each
 * call logs what it is given under the tag "AppLog".
 */
public final class b_2 {

    public static void a(String method, boolean isSuccess) {
        a_2.log("onEventRegister method=" + method + " success=" + isSuccess);
    }

    public static void a(String type, String name, String id, int num, String channel, String currency,
                         boolean isSuccess, int amount) {
        a_2.log("onEventPurchase type=" + type + " name=" + name + " id=" + id + " num=" + num + " channel="
                + channel + " currency=" + currency + " success=" + isSuccess + " amount=" + amount);
    }

    public static void a(String roleId) {
        a_2.log("onEventCreateGameRole " + roleId);
    }

    public static void a(int level) {
        a_2.log("onEventUpdateLevel " + level);
    }

}
