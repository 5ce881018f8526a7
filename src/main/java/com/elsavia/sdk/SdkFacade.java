/*
 * Static front door that forwards calls to the SdkService instance from SdkService.get. It stamps
 * reports with the current time. It runs the OAID lookup through ThreadUtils.execute and hands the
 * result back via ThreadUtils.runOnMain.
 */
package com.elsavia.sdk;

import com.elsavia.thread.ThreadUtils;
import com.elsavia.log.Logger;
import com.elsavia.sdk.callback.OaidListener;
import com.elsavia.sdk.event.EventInfo;
import com.elsavia.service.SdkService;

public class SdkFacade {

    /**
     * 初始化SDK
     */
    public static void initialize() {
        Logger.init();
        SdkService.start();
    }

    /**
     * 初始化SDK
     */
    public static void initialize(SdkConfig config) {
        SdkService.get().init(config);
    }

    /**
     * 报告一个行为事件
     * 
     * @param event 见{@link EventInfo}
     */
    public static void report(EventInfo event) {
        // The time is taken when report is called, not when the event was built.
        SdkService.get().report(System.currentTimeMillis(), event);
    }

    /**
     * 使应用<bold>进入后台</bold>时调用，使SDK知道应用生命周期
     */
    public static void pause() {
        SdkService.get().pause();
    }

    /**
     * 使应用<bold>进入前台</bold>时调用，使SDK知道应用生命周期
     */
    public static void resume() {
        SdkService.get().resume();
    }

    /**
     * 获取OAID
     * 
     * @param listener 见{@link OaidListener}
     */
    public static void getOaid(final OaidListener listener) {
        // A null listener means no lookup is started at all.
        if (listener != null) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public final void run() {
                    // The lookup runs inside the executed task rather than in this method, and the
                    // value passed on may be null.
                    final String oaid = SdkService.get().getOaid();
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            Logger.log("onOaidGet: " + oaid);
                            listener.onOaidGet(oaid);
                        }
                    });
                }
            });
        }
    }

}
