/*
 * Asks the MSA SDK for the OAID and copies the answer from its listener into an Info object that
 * is returned to the caller.
 */
package com.elsavia.oaid.impl.msa;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 通过移动安全联盟（MSA）SDK读取OAID
 */
public final class MsaIdUtils {

    /**
     * supported becomes true and oaid is filled only when the listener reports support with a
     * non-null supplier that also says it is supported. Otherwise the defaults remain.
     */
    public static final class Info {
        public boolean supported = false;
        private String oaid;

        public String getOaid() {
            return oaid;
        }
    }

    public static Info getInfo(Context context) {
        final Info info = new Info();
        try {
            MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier supplier) {
                    if (isSupport && supplier != null && supplier.isSupported()) {
                        info.supported = true;
                        info.oaid = supplier.getOAID();
                    }
                }
            });
        } catch (Throwable e) {
            // Any throwable from the SDK, including its classes being absent at runtime, reports
            // unsupported.
            info.supported = false;
        }
        // The info is returned as soon as InitSdk returns. If the listener fires only later, the
        // caller sees the defaults.
        return info;
    }

}
