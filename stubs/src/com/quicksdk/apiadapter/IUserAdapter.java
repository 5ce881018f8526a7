package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): a channel's logged-in user.
 */
public interface IUserAdapter {

    UserInfo getUserInfo(Activity activity);

}
