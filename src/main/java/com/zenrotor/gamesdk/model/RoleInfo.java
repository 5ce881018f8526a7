/*
 * Holds one role's id, name, level, VIP, server and an event code as plain fields.
 */
package com.zenrotor.gamesdk.model;

/**
 * 角色信息；event 为事件类型：2 创建角色，3 角色升级，5 支付
 */
public class RoleInfo {

    private String role_id;
    /**
     * Level and event are ints that stay 0 when never set, and 0 is not one of the listed event
     * codes.
     */
    private int role_level;
    private String role_name;
    private String role_vip;
    private String server_id;
    private String server_name;
    private int event;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public int getRole_level() {
        return role_level;
    }

    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    /**
     * VIP, server id and server name have setters only in this class.
     */
    public void setRole_vip(String role_vip) {
        this.role_vip = role_vip;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

}
