package com.quicksdk.utility;

import android.app.Application;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): the channel's settings, read from the app's asset
 * quicksdk_config.properties.
 */
public final class AppConfig {

    private static AppConfig instance;
    private final Properties values = new Properties();

    private AppConfig() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            InputStream in = app.getAssets().open("quicksdk_config.properties");
            values.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (Exception e) {
            throw new IllegalStateException("no channel settings", e);
        }
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getConfigValue(String key) {
        return values.getProperty(key);
    }

    public String getChannelType() {
        return values.getProperty("channel_type");
    }

    public String getProductCode() {
        return values.getProperty("product_code");
    }

}
