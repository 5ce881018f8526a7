package com.quicksdk.entity;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): the game's user info.
 */
public class UserInfo {

    private String uid;
    private String age;
    private String realName;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public String toString() {
        return "UserInfo{uid=" + uid + ", age=" + age + ", realName=" + realName + "}";
    }

}
