package com.zenrotor.gamesdk.model;

/**
 * Stand-in for the channel SDK's login result (sign-in service, not rebuilt here): the member id,
 * token and, where the user has one, the real-name record.
 */
public class LogincallBack {

    public String mem_id;
    public String user_token;
    public AuthInfo authInfo;

    public static class AuthInfo {
        public boolean isAuthentication;
        public String realname;
        public String idNumber;
    }

}
