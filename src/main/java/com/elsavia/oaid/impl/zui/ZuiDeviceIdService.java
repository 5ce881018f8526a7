/*
 * Talks to a device ID service through raw binder transactions once a connection has delivered its
 * binder. The connection callbacks call onConnected and onDisconnected, which publish the binder
 * through a volatile field and release a one-shot latch. Each query waits on that latch, sends one
 * transaction and reads the reply. A missing binder or any failure becomes false or null instead
 * of an exception.
 */
package com.elsavia.oaid.impl.zui;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * ZUI 设备ID服务的客户端：事务1读取OAID，事务3查询是否支持；首次使用时最多等待5秒连接
 */
public final class ZuiDeviceIdService {

    public static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";
    public static final int TRANSACTION_GET_OAID = 1;
    public static final int TRANSACTION_IS_SUPPORT = 3;

    public Context context;
    public ZuiServiceConnection connection;

    private volatile IBinder binder;
    /**
     * This is a one-shot latch: after the first connection, later waits return at once, even if a
     * disconnect has since cleared the binder.
     */
    private final CountDownLatch connected = new CountDownLatch(1);

    void onConnected(IBinder service) {
        binder = service;
        connected.countDown();
    }

    void onDisconnected() {
        binder = null;
    }

    private Parcel transact(int code) throws Exception {
        // Waits at most five seconds for the first connection. The await result is ignored, so a
        // timeout falls through to the null-binder check.
        connected.await(5L, TimeUnit.SECONDS);
        // Reads the volatile field once, so a disconnect cannot clear it between the check and the
        // call.
        IBinder service = binder;
        if (service == null) {
            return null;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            service.transact(code, data, reply, 0);
            reply.readException();
            // The reply goes to the caller, which must read and recycle it. On an exception it is
            // recycled here instead.
            return reply;
        } catch (Exception e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public boolean isSupported() {
        try {
            Parcel reply = transact(TRANSACTION_IS_SUPPORT);
            if (reply == null) {
                return false;
            }
            // Any non-zero int from the service means supported.
            boolean supported = reply.readInt() != 0;
            reply.recycle();
            return supported;
        } catch (Exception e) {
            return false;
        }
    }

    public String getOaid() {
        try {
            Parcel reply = transact(TRANSACTION_GET_OAID);
            if (reply == null) {
                return null;
            }
            String oaid = reply.readString();
            reply.recycle();
            return oaid;
        } catch (Exception e) {
            return null;
        }
    }

}
