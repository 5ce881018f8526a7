/*
 * Event of type 3, category beh, name register, built from a success flag and a registration type.
 * It is valid only when both are present.
 */
package com.elsavia.sdk.event;

import android.text.TextUtils;

/**
 * 注册事件
 * 
 */
public class RegisterEvent extends BehaviorEvent {

    public static final class RegisterEventBuilder extends EventBuilder<RegisterEventBuilder> {

        private RegisterEventBuilder() {

        }

        @Override
        protected final RegisterEventBuilder self() {
            return this;
        }

        /**
         * 设置是否成功，必选参数
         * 
         * @param isSuccess 为true时设置“1”，为false时则设置“0”
         */
        public final RegisterEventBuilder setSuccess(boolean isSuccess) {
            // Always stored, as "1" or "0", so setSuccess(false) still satisfies isValid.
            return addParam("success", isSuccess ? "1" : "0");
        }

        /**
         * 设置注册类型，必选参数
         * 
         * @param regType 注册类型
         */
        public final RegisterEventBuilder setType(String regType) {
            // A null or empty type leaves the key missing, which makes the event invalid.
            if (TextUtils.isEmpty(regType)) {
                return this;
            }
            return addParam("type", regType);
        }

        public final RegisterEvent build() {
            return new RegisterEvent(this);
        }

    }

    private RegisterEvent(RegisterEventBuilder builder) {
        super(builder.params);
    }

    public static RegisterEventBuilder newBuilder() {
        return new RegisterEventBuilder();
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getCategory() {
        return "beh";
    }

    @Override
    public String getName() {
        return "register";
    }

    @Override
    public boolean isValid() {
        // Example: setSuccess(true) alone gives {success=1}, which is non-empty but lacks type, so
        // this returns false.
        return super.isValid() && getParams().containsKey("success") && getParams().containsKey("type");
    }

}
