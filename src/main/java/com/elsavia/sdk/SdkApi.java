/*
 * Static entry points that each return a fresh builder for one event kind, delegating to that
 * event's newBuilder. The builder constructors are private, so outside code gets builders only
 * from here or from newBuilder.
 */
package com.elsavia.sdk;

import com.elsavia.sdk.event.CustomEvent;
import com.elsavia.sdk.event.OpenEvent;
import com.elsavia.sdk.event.PayEvent;
import com.elsavia.sdk.event.RegisterEvent;
import com.elsavia.sdk.event.RoleEvent;
import com.elsavia.sdk.event.UpgradeEvent;
import com.elsavia.sdk.event.UseEvent;

/**
 * SDK API相关辅助类，方便构建事件
 * 
 */
public class SdkApi {

    /**
     * Each call returns a new builder, so params added to one never reach another event.
     */
    public static RegisterEvent.RegisterEventBuilder registerEventBuilder() {
        return RegisterEvent.newBuilder();
    }

    public static PayEvent.PayEventBuilder payEventBuilder() {
        return PayEvent.newBuilder();
    }

    public static RoleEvent.RoleEventBuilder roleEventBuilder() {
        return RoleEvent.newBuilder();
    }

    public static UpgradeEvent.UpgradeEventBuilder upgradeEventBuilder() {
        return UpgradeEvent.newBuilder();
    }

    public static CustomEvent.CustomEventBuilder customEventBuilder() {
        return CustomEvent.newBuilder();
    }

    public static OpenEvent.OpenEventBuilder openEventBuilder() {
        return OpenEvent.newBuilder();
    }

    public static UseEvent.UseEventBuilder useEventBuilder() {
        return UseEvent.newBuilder();
    }

}
