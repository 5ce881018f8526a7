package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device id SDK's listener (a device service, not rebuilt here).
 */
public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);

}
