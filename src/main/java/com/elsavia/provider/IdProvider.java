/*
 * Contract for sources that each return a device id string from a Context.
 */
package com.elsavia.provider;

import android.content.Context;

/**
 * ID提供器
 * 
 */
public interface IdProvider {

    String getId(Context context);

}
