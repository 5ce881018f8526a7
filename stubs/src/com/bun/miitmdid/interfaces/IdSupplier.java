package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device id SDK's id supplier (a device service, not rebuilt here).
 */
public interface IdSupplier {

    boolean isSupported();

    String getOAID();

}
