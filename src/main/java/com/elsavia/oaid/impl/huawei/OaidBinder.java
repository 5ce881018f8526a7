/*
 * Wraps an already bound binder and reads the OAID with one raw transaction, marshalling the call
 * by hand.
 */
package com.elsavia.oaid.impl.huawei;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 华为开放ID服务的客户端：事务1读取OAID
 */
public final class OaidBinder {

    public static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
    public static final int TRANSACTION_GET_OAID = 1;

    private final IBinder binder;

    public OaidBinder(IBinder binder) {
        this.binder = binder;
    }

    public String getOaid() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The remote side checks this token against its own descriptor before handling the
            // call.
            data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(TRANSACTION_GET_OAID, data, reply, 0);
            // Rethrows any exception the service wrote into the reply before the string is read.
            reply.readException();
            return reply.readString();
        } finally {
            // Both parcels are recycled on every path, so the string must already have been read
            // by then.
            reply.recycle();
            data.recycle();
        }
    }

}
