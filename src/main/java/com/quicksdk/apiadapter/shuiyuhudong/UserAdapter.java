/*
 * Reports the game SDK's logged-in user to the adapter layer as a UserInfo carrying only the UID.
 */
package com.quicksdk.apiadapter.shuiyuhudong;

import android.app.Activity;
import android.text.TextUtils;

import com.fenrotec.QGManager;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.UserInfo;

public class UserAdapter implements IUserAdapter {

    public static UserAdapter getInstance() {
        // The holder class is initialized on first use, so the instance is created lazily and
        // once, without locking.
        return AdapterHolder.instance;
    }

    /**
     * The user logged in through the game SDK, or null when nobody is logged in.
     */
    @Override
    public UserInfo getUserInfo(Activity activity) {
        String uid = QGManager.getUID();
        // Null and empty UIDs both count as logged out.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(uid);
        return userInfo;
    }

    private static class AdapterHolder {
        static UserAdapter instance = new UserAdapter();

        private AdapterHolder() {
        }
    }
}
