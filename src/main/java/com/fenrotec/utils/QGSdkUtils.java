/*
 * Static helpers for an MD5 hex digest, a device id that prefers a stored OAID over ANDROID_ID,
 * the IMEI, and string values in one private SharedPreferences file.
 */
package com.fenrotec.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * SDK工具：MD5、设备标识、本地保存
 */
public class QGSdkUtils {

    private static final String PREFS = "quickgame_sdk";

    /** initMsa 取到的OAID */
    private static volatile String oaid;

    /**
     * The field is volatile, so a value set on one thread is seen by deviceUniqueId on another.
     */
    public static void setOaid(String value) {
        oaid = value;
    }

    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255, so each byte gives two
                // hex digits, e.g. -1 becomes ff, and the result is 32 lowercase characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 设备唯一标识：OAID，取不到时用 ANDROID_ID */
    public static String deviceUniqueId(Context context) {
        // Null and empty OAID both fall through to ANDROID_ID, and a null ANDROID_ID gives an
        // empty string, so the result is never null.
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /** IMEI，没有权限或取不到时为空 */
    public static String getImei(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephony == null ? null : telephony.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // Also covers a missing phone permission, for which getImei throws a
            // SecurityException.
            return "";
        }
    }

    public static String getString(Context context, String key) {
        // Returns null when the key was never saved.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

}
