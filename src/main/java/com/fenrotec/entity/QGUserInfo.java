/*
 * Holds the read-only user record that QGManager reads from DataManager under "userInfo". Each int
 * flag becomes a boolean that is true only when it equals exactly 1.
 */
package com.fenrotec.entity;

/**
 * 账号服务器返回的用户信息
 */
public class QGUserInfo {

    private String uid;
    private String username;
    private String authtoken;
    private int isGuest;
    /**
     * A value of 1 makes QGManager.getUID report no user.
     */
    private int needActive;
    private int realName;
    private int age;
    private QGUserExtInfo extInfo;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAuthtoken() {
        return authtoken;
    }

    public boolean isGuest() {
        return isGuest == 1;
    }

    public boolean isNeedActive() {
        return needActive == 1;
    }

    public boolean isRealName() {
        return realName == 1;
    }

    public int getAge() {
        return age;
    }

    public QGUserExtInfo getExtInfo() {
        return extInfo;
    }

}
