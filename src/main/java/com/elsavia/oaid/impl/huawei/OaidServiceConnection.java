/*
 * Passes the binder from the service-connected callback to a consumer through a one-slot queue, so
 * the consumer can wait on the queue while the callback delivers the connection.
 */
package com.elsavia.oaid.impl.huawei;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 华为开放ID服务的连接，连上后把binder放入队列，由取用方等待
 */
public final class OaidServiceConnection implements ServiceConnection {

    public boolean retrieved = false;
    /**
     * With capacity one, offer drops a second binder instead of blocking the callback thread.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service != null) {
            binderQueue.offer(service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

}
