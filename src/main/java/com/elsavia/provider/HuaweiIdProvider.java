/*
 * Reads an OAID by binding to a system service, waiting up to five seconds for the connection to
 * hand over a binder through its queue, and asking OaidBinder for the id. The wait blocks the
 * calling thread.
 */
package com.elsavia.provider;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.elsavia.oaid.impl.huawei.OaidBinder;
import com.elsavia.oaid.impl.huawei.OaidServiceConnection;

import java.util.concurrent.TimeUnit;

public final class HuaweiIdProvider implements IdProvider {

    @Override
    public final String getId(Context context) {
        String oaid = null;
        OaidServiceConnection connection = new OaidServiceConnection();
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        // A failed bind returns null at once and skips unbinding, since nothing was bound.
        boolean bindResult = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (bindResult) {
            try {
                // 连接只能取用一次
                if (connection.retrieved) {
                    throw new IllegalStateException();
                }
                connection.retrieved = true;
                IBinder service = connection.binderQueue.poll(5L, TimeUnit.SECONDS);
                OaidBinder oaidBinder = new OaidBinder(service);
                oaid = oaidBinder.getOaid();
            } catch (Exception exception) {
                // Any exception from the wait or the binder call gives null instead of
                // propagating.
                oaid = null;
            } finally {
                // Runs whether or not the id was read, so each successful bind is released within
                // this call.
                context.unbindService(connection);
            }
        }
        return oaid;
    }

}
