/*
 * Base for events whose data is a string map. Subclass builders collect params through addParam,
 * and the constructor copies them into the event. By default an event is valid when it has at
 * least one param.
 */
package com.elsavia.sdk.event;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BehaviorEvent implements EventInfo {

    private final Map<String, String> params;

    protected BehaviorEvent(Map<String, String> params) {
        // Copying means a null map throws NullPointerException.
        this.params = new HashMap<>(params);
    }

    @Override
    public boolean isValid() {
        return params != null && !params.isEmpty();
    }

    @Override
    public final Map<String, String> getParams() {
        // Returns the event's own map, not a copy.
        return params;
    }

    public abstract static class EventBuilder<T extends EventBuilder> {

        protected Map<String, String> params = new HashMap<>();

        /**
         * 附加键值对
         * 
         * @param key 键
         * @param value 值
         */
        public T addParam(String key, String value) {
            // Null or empty keys and values are dropped silently, and a repeated key replaces the
            // earlier value.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return self();
            }
            params.put(key, value);
            return self();
        }

        protected abstract T self();

    }

}
