/*
 * Runs SDK background work on one daemon thread, so tasks execute one at a time in submission
 * order. Callbacks are posted to the main looper.
 */
package com.elsavia.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 后台任务按提交顺序在同一个线程执行，回调切回主线程
 */
public final class ThreadUtils {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "elsavia-sdk");
            // As a daemon, the worker never keeps the process's JVM running on its own.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        // Creates a new Handler on each call. Each one is bound to the main looper, so the
        // runnable runs on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

}
