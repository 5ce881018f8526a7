/*
 * Public fields filled by name; keys missing from the source leave them null or false, and a
 * missing authInfo stays null.
 */
package com.zenrotor.huounion.huochannel;

import com.zenrotor.huounion.sdk.domain.NotProguard;

/**
 * 渠道登录结果（由Gson从渠道SDK的登录回调转换）
 */
@NotProguard
public class HuoLogincallBack {

    public String mem_id;
    public String user_token;
    public AuthInfo authInfo;

    @NotProguard
    public static class AuthInfo {
        public boolean isAuthentication;
        public String realname;
        public String idNumber;
    }

}
