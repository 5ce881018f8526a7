package com.quicksdk.ex;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): where an error was collected.
 */
public enum ExNode {
    PAY
}
