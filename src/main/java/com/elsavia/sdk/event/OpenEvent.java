/*
 * Event of type 1, category beh, name open, with an optional type param. Its validity comes from
 * the base check.
 */
package com.elsavia.sdk.event;

import android.text.TextUtils;

/**
 * 打开应用
 * 
 */
public class OpenEvent extends BehaviorEvent {

    public static final class OpenEventBuilder extends EventBuilder<OpenEventBuilder> {

        private OpenEventBuilder() {

        }

        @Override
        protected final OpenEventBuilder self() {
            return this;
        }

        /**
         * 设置打开类型
         * 
         * @param openType 类型
         */
        public final OpenEventBuilder setType(String openType) {
            // addParam would drop empty values anyway, and this early return gives the same
            // result.
            if (TextUtils.isEmpty(openType)) {
                return this;
            }
            return addParam("type", openType);
        }

        public final OpenEvent build() {
            // Without setType or addParam the map is empty, so the built event reports itself
            // invalid.
            return new OpenEvent(this);
        }

    }

    private OpenEvent(OpenEventBuilder builder) {
        super(builder.params);
    }

    public static OpenEventBuilder newBuilder() {
        return new OpenEventBuilder();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getCategory() {
        return "beh";
    }

    @Override
    public String getName() {
        return "open";
    }

}
