/*
 * Event of type 7 in category custom. Its name comes from the builder rather than being fixed, and
 * it is valid only with a non-empty name and at least one param.
 */
package com.elsavia.sdk.event;

import android.text.TextUtils;

public class CustomEvent extends BehaviorEvent {

    public static final class CustomEventBuilder extends EventBuilder<CustomEventBuilder> {

        private String name;

        private CustomEventBuilder() {

        }

        @Override
        protected final CustomEventBuilder self() {
            return this;
        }

        /**
         * 设置名称
         * 
         * @param name 名称
         */
        public final CustomEventBuilder setName(String name) {
            // The name is kept apart from params and never added to the map.
            this.name = name;
            return self();
        }

        public final CustomEvent build() {
            return new CustomEvent(this);
        }

    }

    private final String name;

    private CustomEvent(CustomEventBuilder builder) {
        // The event keeps its own copy of the builder's map, so later addParam calls on the builder
        // do not change it.
        super(builder.params);
        this.name = builder.name;
    }

    public static CustomEventBuilder newBuilder() {
        return new CustomEventBuilder();
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public String getCategory() {
        return "custom";
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isValid() {
        // Example: setName("level_done") with no addParam call fails here, since the base check
        // needs a non-empty map.
        return !TextUtils.isEmpty(name) && super.isValid();
    }

}
