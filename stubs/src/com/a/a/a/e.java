package com.a.a.a;

import android.content.Context;

/**
 * Stand-in for the kuaishou ad SDK's init config (an ad service, not rebuilt here): its builder
 * a_2 takes the app id (a), app name (b), channel (c) and log switch (a(boolean)).
 */
public final class e {

    final String appId;
    final String appName;
    final String channel;
    final boolean log;

    private e(a_2 builder) {
        appId = builder.appId;
        appName = builder.appName;
        channel = builder.channel;
        log = builder.log;
    }

    public static final class a_2 {
        private String appId;
        private String appName;
        private String channel;
        private boolean log;

        private a_2() {
        }

        public static a_2 a(Context context) {
            return new a_2();
        }

        public a_2 a(String appId) {
            this.appId = appId;
            return this;
        }

        public a_2 b(String appName) {
            this.appName = appName;
            return this;
        }

        public a_2 c(String channel) {
            this.channel = channel;
            return this;
        }

        public a_2 a(boolean log) {
            this.log = log;
            return this;
        }

        public e a() {
            return new e(this);
        }
    }

}
