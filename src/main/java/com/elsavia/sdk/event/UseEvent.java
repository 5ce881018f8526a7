/*
 * Event of type 2, category beh, name use, carrying a time and a detail. Both must be set for it
 * to be valid.
 */
package com.elsavia.sdk.event;

import android.text.TextUtils;

/**
 * 使用事件
 * 
 */
public class UseEvent extends BehaviorEvent {

    public static final class UseEventBuilder extends EventBuilder<UseEventBuilder> {

        private UseEventBuilder() {

        }

        @Override
        protected final UseEventBuilder self() {
            return this;
        }

        /**
         * 设置使用时长，该参数必填
         * 
         */
        public final UseEventBuilder setTime(long time) {
            // Negative times are left out, but zero is stored as "0" and counts as present.
            if (time < 0) {
                return this;
            }
            return addParam("time", String.valueOf(time));
        }

        /**
         * 设置使用详情，该参数必填
         * 
         * @param detail 使用详情
         */
        public final UseEventBuilder setDetail(String detail) {
            // A null or empty detail is skipped, which leaves the event invalid.
            if (TextUtils.isEmpty(detail)) {
                return this;
            }
            return addParam("detail", detail);
        }

        public final UseEvent build() {
            // Nothing is checked at build, so a builder given only setTime(30) still builds an
            // event whose isValid is false.
            return new UseEvent(this);
        }

    }

    private UseEvent(UseEventBuilder builder) {
        super(builder.params);
    }

    public static UseEventBuilder newBuilder() {
        return new UseEventBuilder();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getCategory() {
        return "beh";
    }

    @Override
    public String getName() {
        return "use";
    }

    @Override
    public boolean isValid() {
        // Needs both time and detail.
        return super.isValid() && getParams().containsKey("time") && getParams().containsKey("detail");
    }

}
