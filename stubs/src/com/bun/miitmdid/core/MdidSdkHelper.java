package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Stand-in for the MSA device id SDK (a device service, not rebuilt here): it answers with the id
 * given to it by setDeviceOaid, and reports "unsupported" while it has none.
 */
public final class MdidSdkHelper {

    private static volatile String deviceOaid;

    public static void setDeviceOaid(String oaid) {
        deviceOaid = oaid;
    }

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        final String oaid = deviceOaid;
        final boolean supported = context != null && oaid != null;
        listener.OnSupport(supported, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return supported;
            }

            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }

}
