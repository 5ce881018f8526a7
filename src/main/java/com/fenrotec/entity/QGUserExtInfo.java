/*
 * Holds the user's third-party login type, ID and access token for reading only. The class has no
 * setters or constructor here.
 */
package com.fenrotec.entity;

/**
 * 用户的第三方认证信息
 */
public class QGUserExtInfo {

    private String oauthType;
    private String oauthId;
    private String access_token;

    public String getOauthType() {
        return oauthType;
    }

    public String getOauthId() {
        return oauthId;
    }

    public String getAccess_token() {
        return access_token;
    }

}
