package com.zenrotor.huounion.sdk.user;

/**
 * Stand-in for the union framework's game role record (a host program, not rebuilt here).
 */
public class HuoUnionUserInfo {

    private String event;
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String roleVip;
    private String serverId;
    private String serverName;

    public HuoUnionUserInfo() {
    }

    public HuoUnionUserInfo(String event, String roleId, String roleName, int roleLevel, String roleVip,
                            String serverId, String serverName) {
        this.event = event;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.roleVip = roleVip;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    public String getEvent() {
        return event;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleVip() {
        return roleVip;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

}
