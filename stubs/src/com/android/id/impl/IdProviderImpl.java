package com.android.id.impl;

import android.content.Context;

/**
 * Stand-in for the system class some devices ship for reading the OAID (a device, not rebuilt
 * here): it answers with the id given to it by setDeviceOaid.
 */
public class IdProviderImpl {

    private static volatile String deviceOaid;

    public static void setDeviceOaid(String oaid) {
        deviceOaid = oaid;
    }

    public String getOAID(Context context) {
        return deviceOaid;
    }

}
