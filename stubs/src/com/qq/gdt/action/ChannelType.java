package com.qq.gdt.action;

/**
 * Stand-in for the GDT media analytics SDK's channel types (an ad service, not rebuilt here).
 */
public enum ChannelType {
    CHANNEL_TENCENT
}
