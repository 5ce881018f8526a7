/*
 * Event of type 6, category beh, name upgrade. It carries the current level and is valid only when
 * level was set.
 */
package com.elsavia.sdk.event;

/**
 * 升级事件
 * 
 */
public class UpgradeEvent extends BehaviorEvent {

    public static final class UpgradeEventBuilder extends EventBuilder<UpgradeEventBuilder> {

        private UpgradeEventBuilder() {

        }

        @Override
        protected final UpgradeEventBuilder self() {
            return this;
        }

        /**
         * 设置当前等级，必选参数
         * 
         * @param level 当前等级
         */
        public final UpgradeEventBuilder setLevel(int level) {
            // Any int is stored as its decimal string, including zero and negatives, so
            // setLevel(0) gives level="0".
            return addParam("level", String.valueOf(level));
        }

        public final UpgradeEvent build() {
            return new UpgradeEvent(this);
        }

    }

    private UpgradeEvent(UpgradeEventBuilder builder) {
        super(builder.params);
    }

    public static UpgradeEventBuilder newBuilder() {
        return new UpgradeEventBuilder();
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public String getCategory() {
        return "beh";
    }

    @Override
    public String getName() {
        return "upgrade";
    }

    @Override
    public boolean isValid() {
        // The level key alone makes the map non-empty, so it is the deciding check.
        return super.isValid() && getParams().containsKey("level");
    }

}
