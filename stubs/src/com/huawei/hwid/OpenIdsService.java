package com.huawei.hwid;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Huawei open-ID service's binder (a device service, not rebuilt here): it
 * answers transaction 1 (get OAID) with the id it was given.
 */
public class OpenIdsService extends Binder {

    public static final String ACTION = "com.uodis.opendevice.OPENIDS_SERVICE";
    private static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

    private final String oaid;

    public OpenIdsService(String oaid) {
        this.oaid = oaid;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            reply.writeNoException();
            reply.writeString(oaid);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

}
