package com.quicksdk.apiadapter;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): where it takes a channel's adapters from.
 */
public interface IAdapterFactory {

    IActivityAdapter adtActivity();

    IExtendAdapter adtExtend();

    IPayAdapter adtPay();

    ISdkAdapter adtSdk();

    IUserAdapter adtUser();

}
