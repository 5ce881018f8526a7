/*
 * Forwards app events (activation, login, registration, payment) to the GDT analytics wrapper, but
 * only after init has enabled it. init reads manifest meta-data and, if the GDT settings are
 * complete, stores them as JSON and sets the shared static platformName to "gdt". Every event
 * method checks platformName, so calls made before init, or after a failed check, only log. pay
 * converts a yuan amount string to whole cents before forwarding.
 */
package com.fenrotec.platform;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.json.JSONObject;

public class Analytics {
    private static Analytics INSTANCE;
    private final String[] platformList = {
            "gdt",
    };
    /**
     * Holds the config handed to GdtPlatform.init, with actionSetID and secretKey stored as
     * strings.
     */
    private JSONObject jsonObject;
    /**
     * Static and shared by all event methods. "" means reporting is off.
     */
    private static String platformName = "";

    private boolean checkParams(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("quickgame_sdk/platform_config.txt");
            String params = readFromStream(is);
            is.close();
            try {
                jsonObject = new JSONObject(params);
                platformName = jsonObject.getString("name");
                if (!Arrays.asList(platformList).contains(platformName)) {
                    platformName = "";
                    Toast.makeText(context, "媒体名称不存在", Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                Toast.makeText(context, "媒体格式不对", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            Log.d("quickgame", "platform config is not exist");
        }
        platformName = "";
        return false;
    }

    /**
     * Needs shuiyuGdtIsOpen == 1, a nonzero shuiyuGdtActionSetID and a non-empty
     * shuiyuGdtSecretKey. A missing int key reads as 0, and Bundle.EMPTY stands in when there is
     * no meta-data, so absent settings fail the check. Every failure path ends by clearing
     * platformName and returning false.
     */
    private boolean checkPlatform(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData != null ? applicationInfo.metaData : Bundle.EMPTY;
            int shuiyuGdtIsOpen = metaData.getInt("shuiyuGdtIsOpen");
            int shuiyuGdtActionSetID = metaData.getInt("shuiyuGdtActionSetID");
            String shuiyuGdtSecretKey = metaData.getString("shuiyuGdtSecretKey");
            if (shuiyuGdtIsOpen == 1 && shuiyuGdtActionSetID != 0 && shuiyuGdtSecretKey != null && !TextUtils.isEmpty(shuiyuGdtSecretKey)) {
                try {
                    jsonObject = new JSONObject();
                    // Stored as a string because GdtPlatform.init reads it with getString.
                    jsonObject.put("actionSetID", String.valueOf(shuiyuGdtActionSetID));
                    jsonObject.put("secretKey", shuiyuGdtSecretKey);
                    platformName = "gdt";
                    return true;
                } catch (Exception e) {
                    Log.d("quickgame", "no json " + e.getMessage());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("quickgame", "no field shuiyuGdtActionSetID or shuiyuGdtSecretKey");
        }
        platformName = "";
        return false;
    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static Analytics getInstance() {
        if (INSTANCE == null) {
            synchronized (Analytics.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Analytics();
                }
            }
        }
        return INSTANCE;
    }

    private String readFromStream(InputStream is) {
        StringBuffer sb = new StringBuffer();
        byte[] bu = new byte[100];
        try {
            int len = -1;
            while ((len = is.read(bu)) != -1) {
                sb.append(new String(bu, 0, len, "utf-8"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public void active() {
        Log.d("quickgame", "Analytics active");
        if (platformName.equals("gdt")) GdtPlatform.getInstance().active();
    }

    /**
     * Must run before the other event methods, because only a successful check here sets
     * platformName.
     */
    public void init(Application application) {
        Log.d("quickgame", "Analytics init");
        if (checkPlatform(application.getApplicationContext())) {
            if (platformName.equals("gdt")) GdtPlatform.getInstance().init(application, jsonObject);
        }
    }

    public void login(String userName) {
        // The user name is only logged and is not passed on.
        Log.d("quickgame", "Analytics login username: " + userName);
        if (platformName.equals("gdt")) GdtPlatform.getInstance().login();
    }

    public void pay(String amountStr) {
        Log.d("quickgame", "Analytics pay amount: " + amountStr);
        if (platformName.equals("gdt")) {
            // Converts yuan to cents, and rounding absorbs float error: "12.34" gives 1234. A
            // non-numeric string throws NumberFormatException, which is not caught here.
            float ordinaryMoney = Float.parseFloat(amountStr) * 100;//乘以100
            int gdtMoney = Math.round(ordinaryMoney);
            GdtPlatform.getInstance().pay(gdtMoney);
        }
    }

    public void reg(String userName) {
        Log.d("quickgame", "Analytics reg username: " + userName);
        if (platformName.equals("gdt")) GdtPlatform.getInstance().reg();
    }
}
