/*
 * Event of type 5, category beh, name role, with only the base addParam setter.
 */
package com.elsavia.sdk.event;

/**
 * 角色事件
 * 
 */
public class RoleEvent extends BehaviorEvent {

    public static final class RoleEventBuilder extends EventBuilder<RoleEventBuilder> {

        private RoleEventBuilder() {

        }

        @Override
        protected final RoleEventBuilder self() {
            return this;
        }

        public final RoleEvent build() {
            return new RoleEvent(this);
        }

    }

    private RoleEvent(RoleEventBuilder builder) {
        super(builder.params);
    }

    public static RoleEventBuilder newBuilder() {
        return new RoleEventBuilder();
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public String getCategory() {
        return "beh";
    }

    @Override
    public String getName() {
        return "role";
    }

    @Override
    public boolean isValid() {
        // Overrides the base check, so this event is valid even with no params at all, unlike the
        // other behavior events here.
        return true;
    }

}
