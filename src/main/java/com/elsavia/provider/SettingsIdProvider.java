/*
 * Returns the OAID from SettingsIdUtils after initializing it once per provider instance, on the
 * first call with a non-null context. A null context or no support gives null.
 */
package com.elsavia.provider;

import android.content.Context;

import com.elsavia.oaid.impl.settings.SettingsIdUtils;

public final class SettingsIdProvider implements IdProvider {

    private boolean initialized = false;

    @Override
    public final String getId(Context context) {
        String oaid = null;
        if (context != null) {
            // 延迟初始化
            if (!initialized) {
                SettingsIdUtils.init(context);
                // Set only after init returns, so an init that throws is tried again on the next
                // call.
                initialized = true;
            }
            if (SettingsIdUtils.isSupported()) {
                oaid = SettingsIdUtils.getOaid(context);
            }
        }
        return oaid;
    }

}
