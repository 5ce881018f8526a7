package com.quicksdk;

import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): it keeps the game's user info.
 */
public final class User {

    private static final User INSTANCE = new User();
    private final UserInfo userInfo = new UserInfo();

    public static User getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

}
