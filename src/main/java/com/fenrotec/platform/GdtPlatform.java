/*
 * Wraps the GDT action SDK in a lazily created single instance. init registers the action set ID
 * and secret key from the JSON built by Analytics and shows a toast if that fails. The other
 * methods report start-up, login, registration and purchase events with fixed labels.
 */
package com.fenrotec.platform;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.ChannelType;
import com.qq.gdt.action.GDTAction;

import org.json.JSONObject;

public class GdtPlatform {
    private static GdtPlatform INSTANCE;

    public static GdtPlatform getInstance() {
        if (INSTANCE == null) {
            synchronized (GdtPlatform.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GdtPlatform();
                }
            }
        }
        return INSTANCE;
    }

    public void active() {
        GDTAction.logAction("START_APP");
        Log.d("quickgame", "GdtPlatform active");
    }

    /**
     * A missing actionSetID or secretKey key makes getString throw, which ends in the toast
     * instead of a crash.
     */
    public void init(Application application, JSONObject jsonObject) {
        Log.d("quickgame", "GdtPlatform init");
        try {
            GDTAction.init(application, jsonObject.getString("actionSetID"), jsonObject.getString("secretKey"), ChannelType.CHANNEL_TENCENT, "1");
        } catch (Exception e) {
            Toast.makeText(application.getApplicationContext(), "广点通参数不正确", Toast.LENGTH_SHORT).show();
        }
    }

    public void login() {
        // Reports a login with a fixed method label and success set to true, and carries no user
        // data.
        ActionUtils.onLogin("examplecorp", true);
        Log.d("quickgame", "GdtPlatform login");
    }

    public void pay(int gdtMoney) {
        // The cent amount is used both as the value and inside the item name and id. For example,
        // 1234 gives "金币1234", "gold1234" and 1234, with a count of 1, currency CNY and success
        // true.
        ActionUtils.onPurchase("金币", "金币" + gdtMoney, "gold" + gdtMoney, 1, "微信支付", "CNY", gdtMoney, true);
        Log.d("quickgame", "GdtPlatform pay");
    }

    public void reg() {
        // Reports a registration with the same fixed method label and success true.
        ActionUtils.onRegister("examplecorp", true);
        Log.d("quickgame", "GdtPlatform reg");
    }
}
