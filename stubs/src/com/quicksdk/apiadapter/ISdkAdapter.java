package com.quicksdk.apiadapter;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): a channel's SDK information (no member is called here).
 */
public interface ISdkAdapter {
}
