/*
 * Immutable SDK settings built from an Application plus id, key, name and channel strings.
 * SdkConfig.builder takes the Application and the setters fill the rest fluently. build copies the
 * builder's current values into a new SdkConfig, so later setter calls affect only configs built
 * afterwards. validate checks the required values.
 */
package com.elsavia.sdk;

import android.app.Application;
import android.text.TextUtils;

public class SdkConfig {

    /**
     * Holds values until build, and one builder may be reused to build several configs.
     */
    public static final class SdkConfigBuilder {

        private String appId;
        private String appKey;
        private String appName;
        private String appChannel;
        private Application application;

        /**
         * Private, so builders come only from SdkConfig.builder, which fixes the Application up
         * front.
         */
        private SdkConfigBuilder(Application application) {
            this.application = application;
        }

        public final SdkConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public final SdkConfigBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public final SdkConfigBuilder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public final SdkConfigBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * No checks happen here, so missing values show up only when validate is called.
         */
        public final SdkConfig build() {
            return new SdkConfig(this);
        }

    }

    private final String appId;
    private final String appKey;
    private final String appName;
    private final String appChannel;
    private final Application application;

    private SdkConfig(SdkConfigBuilder builder) {
        this.application = builder.application;
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.appChannel = builder.appChannel;
        this.appKey = builder.appKey;
    }

    public static SdkConfigBuilder builder(Application application) {
        return new SdkConfigBuilder(application);
    }

    /**
     * 检查参数
     * 
     * @return 参数是否合法
     */
    public boolean validate() {
        // Either returns true or throws IllegalArgumentException naming the first missing value.
        // Values are checked in the order application, app id, name, channel. appKey is not
        // checked, so a config without a key passes. Example: with an empty app id and a null
        // name, only the app id is reported.
        if (application == null) {
            throw new IllegalArgumentException("SDK config check fail: application param is null");
        }
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("SDK config check fail: app id is empty");
        }
        if (TextUtils.isEmpty(appName)) {
            throw new IllegalArgumentException("SDK config check fail: app name is empty");
        }
        if (TextUtils.isEmpty(appChannel)) {
            throw new IllegalArgumentException("SDK config check fail: app channel is empty");
        }
        return true;
    }

    public Application getApplication() {
        return application;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppKey() {
        return appKey;
    }

}
