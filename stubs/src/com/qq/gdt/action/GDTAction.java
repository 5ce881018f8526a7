package com.qq.gdt.action;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the GDT media analytics SDK (an ad service, not rebuilt here): each call logs what
 * it is given under the tag "GDTAction".
 */
public final class GDTAction {

    public static void init(Application application, String actionSetId, String secretKey, ChannelType channel,
                            String channelId) {
        Log.i("GDTAction", "init actionSetID=" + actionSetId + " secretKey=" + secretKey + " channel=" + channel
                + " channelId=" + channelId);
    }

    public static void logAction(String action) {
        Log.i("GDTAction", "logAction " + action);
    }

}
