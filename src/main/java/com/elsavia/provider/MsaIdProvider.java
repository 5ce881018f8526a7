/*
 * Returns the OAID from MsaIdUtils when the info it reports for the context is marked supported. A
 * null context or unsupported info gives null.
 */
package com.elsavia.provider;

import android.content.Context;

import com.elsavia.oaid.impl.msa.MsaIdUtils;

public final class MsaIdProvider implements IdProvider {
    
    @Override
    public final String getId(Context context) {
        String oaid = null;
        if (context != null) {
            if (MsaIdUtils.getInfo(context).supported) {
                oaid = MsaIdUtils.getInfo(context).getOaid();
            }
        }
        return oaid;
    }

}
