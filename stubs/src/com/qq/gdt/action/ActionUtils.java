package com.qq.gdt.action;

import android.util.Log;

/**
 * Stand-in for the GDT media analytics SDK's action helpers (an ad service, not rebuilt here):
 * each call logs what it is given under the tag "GDTAction".
 */
public final class ActionUtils {

    public static void onLogin(String method, boolean success) {
        Log.i("GDTAction", "onLogin " + method + " " + success);
    }

    public static void onRegister(String method, boolean success) {
        Log.i("GDTAction", "onRegister " + method + " " + success);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel, String currency,
                                  int value, boolean success) {
        Log.i("GDTAction", "onPurchase type=" + type + " name=" + name + " id=" + id + " num=" + num + " channel="
                + channel + " currency=" + currency + " value=" + value + " success=" + success);
    }

}
