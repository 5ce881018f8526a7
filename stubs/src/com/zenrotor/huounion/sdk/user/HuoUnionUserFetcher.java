package com.zenrotor.huounion.sdk.user;

import android.util.Log;

import com.zenrotor.huounion.sdk.domain.pojo.Mem;

/**
 * Stand-in for the union framework's account result receiver (a host program, not rebuilt here):
 * it logs each result it receives under the tag "HuoUnion".
 */
public final class HuoUnionUserFetcher {

    public static void accountSuccess(Mem mem) {
        Log.i("HuoUnion", "accountSuccess " + mem);
    }

    public static void accountResult(int code, String msg, boolean isSwitchAccount) {
        Log.i("HuoUnion", "accountResult code=" + code + " msg=" + msg + " switch=" + isSwitchAccount);
    }

    public static void onLogoutFinished(int result) {
        Log.i("HuoUnion", "onLogoutFinished " + result);
    }

    public static void onSubmitRoleEventResult(int code, String msg) {
        Log.i("HuoUnion", "onSubmitRoleEventResult code=" + code + " msg=" + msg);
    }

}
