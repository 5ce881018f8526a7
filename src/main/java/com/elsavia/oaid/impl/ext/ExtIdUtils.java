/*
 * Reads the OAID by reflection on a system class that only some devices ship, so callers can probe
 * support before asking for the value. Every failure, including a missing class or method, is
 * swallowed.
 */
package com.elsavia.oaid.impl.ext;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 通过系统类 com.android.id.impl.IdProviderImpl 读取OAID（小米等系统提供）
 */
public final class ExtIdUtils {

    private static final String PROVIDER_CLASS = "com.android.id.impl.IdProviderImpl";

    public static boolean isSupported() {
        try {
            Class.forName(PROVIDER_CLASS);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getOaid(Context context) {
        try {
            Class<?> providerClass = Class.forName(PROVIDER_CLASS);
            Method method = providerClass.getMethod("getOAID", Context.class);
            // Creates a new provider through its no-argument constructor on each call. A result
            // that is not a String throws and is caught, so it also yields null.
            return (String) method.invoke(providerClass.newInstance(), context);
        } catch (Throwable e) {
            return null;
        }
    }

}
