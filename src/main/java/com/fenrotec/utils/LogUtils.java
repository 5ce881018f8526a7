/*
 * Gates Android debug logging on the shared static flag Constant.IS_DEBUG, tagging each message
 * with "quickgame_" plus the SDK version. setIsDebug can switch that flag on at runtime from a
 * bundled asset file, so later doDebug calls start logging.
 */
package com.fenrotec.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenrotec.constant.Constant;

import java.io.IOException;
import java.io.InputStream;

/**
 * 动态控制log
 */
public class LogUtils {

    /**
     * debug模式输出log，正式模式不输出
     */
    public static void doDebug(String text) {
        if (Constant.IS_DEBUG) {
            Log.d("quickgame_" + Constant.MY_SDK_VERSION, text);
        }
    }

    public static void doDebug(String text, String mode) {
        if (Constant.IS_DEBUG ) {
            // A mode of "e" logs at error level and any other value logs at debug level; the mode
            // is only examined while debug is on.
            if (mode.equals("e"))
                Log.e("quickgame_" + Constant.MY_SDK_VERSION, text);
            else
                Log.d("quickgame_" + Constant.MY_SDK_VERSION, text);
        }
    }


    private String readFromStream(InputStream is) {
        StringBuilder sb = new StringBuilder();
        byte[] data = new byte[100];
        int len = 0;
        try {
            while ((len = is.read(data)) != -1)
                sb.append(new String(data, 0, len, "utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public void setIsDebug(Context context) {
        // The asset is read only while the flag is off, so this file can turn logging on but never
        // turn it off.
        if (!Constant.IS_DEBUG) {
            try {
                InputStream is = context.getAssets().open("quickgame_sdk/debug.txt");
                String config = readFromStream(is);
                is.close();
                // The comparison is exact, so trailing whitespace or a newline in the asset leaves
                // the flag off; a missing asset throws and is caught below, also leaving the flag
                // unchanged.
                if (config != null && !TextUtils.isEmpty(config) && config.equals("10")) {
                    Constant.IS_DEBUG = true;
                }

            } catch (Exception e) {
                Log.d("quickgame", e.toString());
            }
        }
    }


}
