/*
 * Binds once to a device-id service, on the first call with a non-null context. The binding goes
 * through a ZuiDeviceIdService that holds the context and its ZuiServiceConnection. On each call
 * the OAID is then read from that service when the bind succeeded and the service reports support.
 */
package com.elsavia.provider;

import android.content.Context;
import android.content.Intent;

import com.elsavia.oaid.impl.zui.ZuiDeviceIdService;
import com.elsavia.oaid.impl.zui.ZuiServiceConnection;

/**
 * ZUI 设备ID服务
 * 
 */
public final class ZuiIdProvider implements IdProvider {
    private boolean initialized = false;
    private boolean bound = false;
    private ZuiDeviceIdService service;
    
    @Override
    public final String getId(Context context) {
        String oaid = null;
        if (context != null) {
            // 延迟初始化
            if (!initialized) {
                service = new ZuiDeviceIdService();
                if (context == null) {
                    throw new NullPointerException("Context can not be null.");
                }
                service.context = context;
                service.connection = new ZuiServiceConnection(service);
                Intent intent = new Intent();
                intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
                // The bind result is kept for later calls. Because initialized is set either way,
                // a failed bind is never retried and every later call returns null.
                bound = service.context.bindService(intent, service.connection, Context.BIND_AUTO_CREATE);
                initialized = true;
            }
            if (bound) {
                if (service.isSupported()) {
                    oaid = service.getOaid();
                }
            }
        }
        return oaid;
    }

}
