/*
 * Returns the OAID from ExtIdUtils when ExtIdUtils reports support. A null context or no support
 * gives null.
 */
package com.elsavia.provider;

import android.content.Context;

import com.elsavia.oaid.impl.ext.ExtIdUtils;

public final class OpenIdProvider implements IdProvider {

    @Override
    public final String getId(Context context) {
        String oaid = null;
        if (context != null) {
            if (ExtIdUtils.isSupported()) {
                oaid = ExtIdUtils.getOaid(context);
            }
        }
        return oaid;
    }

}
