/*
 * Validates the role that payment code needs, keeps it in one static field, and reads it back
 * through static getters.
 */
package com.quicksdk.apiadapter.shuiyuhudong;

import android.text.TextUtils;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Checks the game's role before a payment: the role, its id, its name and its server name are
 * required.
 */
public class CheckGameRoleInfo {

    private static GameRoleInfo gameRoleInfo;

    public static void setGameRoleInfo(GameRoleInfo roleInfo) {
        // Checks run in this order and stop at the first failure, whose message names that field;
        // the previously stored role then stays in place.
        if (roleInfo == null) {
            throw new IllegalArgumentException("gameRoleInfo is null");
        }
        if (TextUtils.isEmpty(roleInfo.getGameRoleID())) {
            throw new IllegalArgumentException("gameRoleID is empty");
        }
        if (TextUtils.isEmpty(roleInfo.getGameRoleName())) {
            throw new IllegalArgumentException("gameRoleName is empty");
        }
        if (TextUtils.isEmpty(roleInfo.getServerName())) {
            throw new IllegalArgumentException("serverName is empty");
        }
        gameRoleInfo = roleInfo;
    }

    /**
     * Every getter reads the stored role, so a successful setGameRoleInfo must come first; before
     * that the field is null and the call throws NullPointerException.
     */
    public static String getGameRoleID() {
        return gameRoleInfo.getGameRoleID();
    }

    public static String getGameRoleName() {
        return gameRoleInfo.getGameRoleName();
    }

    /**
     * Reads getGameUserLevel, which is not checked on set and may be empty; the same holds for the
     * VIP level.
     */
    public static String getGameRoleLevel() {
        return gameRoleInfo.getGameUserLevel();
    }

    public static String getServerName() {
        return gameRoleInfo.getServerName();
    }

    public static String getVipLevel() {
        return gameRoleInfo.getVipLevel();
    }
}
