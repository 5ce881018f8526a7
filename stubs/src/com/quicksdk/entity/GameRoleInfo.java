/*
 * Keeps five role fields, fixed by the constructor and read back through getters. QuickSDK's own
 * class is built empty and filled through setters.
 */
package com.quicksdk.entity;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): the game's role.
 */
public class GameRoleInfo {

    private final String gameRoleID;
    private final String gameRoleName;
    private final String gameUserLevel;
    private final String serverName;
    private final String vipLevel;

    public GameRoleInfo(String gameRoleID, String gameRoleName, String gameUserLevel, String serverName, String vipLevel) {
        this.gameRoleID = gameRoleID;
        this.gameRoleName = gameRoleName;
        this.gameUserLevel = gameUserLevel;
        this.serverName = serverName;
        this.vipLevel = vipLevel;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public String getGameUserLevel() {
        return gameUserLevel;
    }

    public String getServerName() {
        return serverName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

}
