/*
 * Forwards service connection callbacks to a ZuiDeviceIdService. A non-null binder is published
 * and releases waiting queries, and a disconnect clears the binder.
 */
package com.elsavia.oaid.impl.zui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ZuiServiceConnection implements ServiceConnection {

    private final ZuiDeviceIdService service;

    public ZuiServiceConnection(ZuiDeviceIdService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A null binder is ignored, so waiting queries keep blocking until their five-second
        // timeout.
        if (binder != null) {
            service.onConnected(binder);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service.onDisconnected();
    }

}
