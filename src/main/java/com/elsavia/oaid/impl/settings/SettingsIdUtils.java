/*
 * Reads the OAID stored under a global system setting. init caches a resolver that only
 * isSupported uses, while getOaid uses the resolver of the context it is given. As a result,
 * isSupported reports false until init has run.
 */
package com.elsavia.oaid.impl.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * 从系统设置（Settings.Global "oaid"）读取OAID
 */
public final class SettingsIdUtils {

    public static final String KEY = "oaid";

    private static ContentResolver resolver;

    public static void init(Context context) {
        // Prefers the application context's resolver so the static field does not hold a
        // short-lived context. It falls back to the given context when the application context is
        // null.
        resolver = context.getApplicationContext() == null
                ? context.getContentResolver() : context.getApplicationContext().getContentResolver();
    }

    public static boolean isSupported() {
        try {
            return resolver != null && Settings.Global.getString(resolver, KEY) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getOaid(Context context) {
        try {
            return Settings.Global.getString(context.getContentResolver(), KEY);
        } catch (Throwable e) {
            return null;
        }
    }

}
