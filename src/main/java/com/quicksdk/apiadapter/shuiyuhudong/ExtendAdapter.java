/*
 * Answers QuickSDK extension queries by numeric function type, reading the values from QGManager.
 * callFunction returns strings synchronously: the channel id for 0, a guest flag for 201, or a
 * JSON string of third-party OAuth data for 202. callFunctionWithParamsCallBack handles 105 by
 * building real-name and age JSON for the callback, then copying age and real-name status into
 * QuickSDK's User info and passing that info to a plugin. isFunctionSupported reports exactly
 * these four types.
 */
package com.quicksdk.apiadapter.shuiyuhudong;

import android.app.Activity;
import android.util.Log;

import com.fenrotec.QGManager;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.User;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {

    /**
     * Copied once when the instance is created, so later changes to ActivityAdapter.logTag are not
     * seen.
     */
    private String logTag = ActivityAdapter.logTag;

    public static ExtendAdapter getInstance() {
        return AdapterHolder.instance;
    }

    @Override
    public String callFunction(Activity activity, int funcType) {
        // Any unhandled funcType returns this empty string.
        String result = "";
        if (funcType == 0) {
            // 获取渠道信息
            result = QGManager.getChannelId();
        } else if (funcType == 201) {
            // This default is overwritten by both branches below.
            result = "0";
            if (QGManager.isGuest()) {
                // 游客模式
                result = "1";
            } else {
                // 非游客模式
                result = "0";
            }
        } else if (funcType == 202) {
            // 用户的第三方认证信息
            result = "exception";
            // If anything here throws, result stays the literal "exception" instead of JSON shaped
            // like {"type":…,"open_id":…,"access_token":…}.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", QGManager.getExtInfo().getOauthType());
                jsonObject.put("open_id", QGManager.getExtInfo().getOauthId());
                jsonObject.put("access_token", QGManager.getExtInfo().getAccess_token());
                result = jsonObject.toString();
            } catch (Exception ex) {
                // 无认证信息
            }
        }
        return result;
    }

    /**
     * Does nothing for every funcType; the parameters are ignored.
     */
    @Override
    public void callFunctionWithParams(final Activity activity, int funcType,
                                       Object... params) {
    }

    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int funcType,
                                               BaseCallBack callback, Object... params) {
        Log.d(logTag, "callFunctionWithParamsCallBack funcType===" + funcType);
        if (funcType == 105) {
            // 实名认证信息
            JSONObject object = new JSONObject();
            // Read once so the JSON and the User info sync below report the same value.
            final boolean realName = QGManager.getRealName();
            try {
                // The uid is empty when no user is logged in.
                object.put("uid", UserAdapter.getInstance().getUserInfo(activity) == null ? "" : UserAdapter.getInstance().getUserInfo(activity).getUID());
                // The age goes in as a string, so an age of 18 becomes "18".
                object.put("age", "" + QGManager.getAge());

                // 是否实名注册
                object.put("realName", realName);
                // 是否恢复游戏
                object.put("resumeGame", true);
                // 其他
                object.put("other", "");
            } catch (JSONException e) {
            }
            // Without a callback the JSON is built but nothing is reported and User info is not
            // updated.
            if (callback != null) {
                callback.onSuccess(object);
                // 将实名结果同步给 QUICKSDK
                User.getInstance().getUserInfo().setAge(""+QGManager.getAge());
                User.getInstance().getUserInfo().setRealName(String.valueOf(realName));
                Log.d(logTag, "callChannelRealName" + funcType);
                // User info has already been updated at this point; only the plugin notification
                // depends on a logged-in user.
                if (UserAdapter.getInstance().getUserInfo(activity)!=null){
                    // 通知插件实名结果
                    Extend.getInstance().callPlugin(activity,
                            10086,
                            User.getInstance().getUserInfo());
                }else{
                    Log.e(logTag, "callChannelRealName erro: UserInfo is null");
                }
            }
        }
    }

    @Override
    public boolean isFunctionSupported(int funcType) {
        // These cases match the types handled above; 105 is served only through the callback
        // method.
        switch (funcType) {
            case 105:
                return true;
            case 0:
                // 获取渠道信息
                return true;
            case 201:
                // 区分游客登录
                return true;
            case 202:
                // 用户的第三方认证信息
                return true;
        }
        return false;
    }

    private static class AdapterHolder {
        static ExtendAdapter instance = new ExtendAdapter();

        private AdapterHolder() {
        }
    }
}
