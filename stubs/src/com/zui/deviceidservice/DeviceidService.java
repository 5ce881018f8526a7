package com.zui.deviceidservice;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the ZUI device id service's binder (a device service, not rebuilt here): it
 * answers transaction 1 (get OAID) with the id it was given and transaction 3 (is supported)
 * with whether it has one.
 */
public class DeviceidService extends Binder {

    private static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";

    private final String oaid;

    public DeviceidService(String oaid) {
        this.oaid = oaid;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1 || code == 3) {
            data.enforceInterface(DESCRIPTOR);
            reply.writeNoException();
            if (code == 1) {
                reply.writeString(oaid);
            } else {
                reply.writeInt(oaid != null ? 1 : 0);
            }
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

}
