/*
 * Reports events for the whole process. start creates the single instance and get returns it. init
 * stores a validated config and reads the collector URL from the app's meta-data. report checks an
 * event, builds a JSON body with app fields and posts it on the SDK background thread, dropping it
 * when init has not supplied both a config and a URL. resume and pause turn foreground spans into
 * launch and use events, and getOaid picks an ID provider by manufacturer with a settings
 * fallback.
 */
package com.elsavia.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.elsavia.log.Logger;
import com.elsavia.provider.HuaweiIdProvider;
import com.elsavia.provider.IdProvider;
import com.elsavia.provider.MsaIdProvider;
import com.elsavia.provider.OpenIdProvider;
import com.elsavia.provider.SettingsIdProvider;
import com.elsavia.provider.ZuiIdProvider;
import com.elsavia.sdk.SdkApi;
import com.elsavia.sdk.SdkConfig;
import com.elsavia.sdk.event.EventInfo;
import com.elsavia.thread.ThreadUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

/**
 * 事件上报服务：校验事件，附上应用信息，发送到收集服务器（地址为应用的meta-data "elsavia_collector_url"）
 */
public final class SdkService {

    public static final String COLLECTOR_URL_KEY = "elsavia_collector_url";

    /**
     * start writes this under the class lock and get reads it without one. volatile makes the
     * write visible to other threads.
     */
    private static volatile SdkService instance;

    private SdkConfig config;
    private String collectorUrl;
    /**
     * Holds the elapsed-realtime stamp of the last resume, or -1 when no foreground span is open.
     * pause consumes it.
     */
    private long resumeTime = -1;

    private final IdProvider huaweiProvider = new HuaweiIdProvider();
    private final IdProvider zuiProvider = new ZuiIdProvider();
    private final IdProvider openProvider = new OpenIdProvider();
    private final IdProvider msaProvider = new MsaIdProvider();
    private final IdProvider settingsProvider = new SettingsIdProvider();

    public static synchronized void start() {
        if (instance == null) {
            instance = new SdkService();
        }
    }

    public static SdkService get() {
        if (instance == null) {
            // get throws until start has run at least once.
            throw new IllegalStateException("SdkFacade.initialize() has not been called");
        }
        return instance;
    }

    public void init(SdkConfig config) {
        // Validation runs before the config is stored, so if it throws, the earlier config stays
        // in place.
        config.validate();
        this.config = config;
        try {
            Context context = config.getApplication();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle or key leaves the URL null, which makes report drop every
            // event.
            collectorUrl = info.metaData == null ? null : info.metaData.getString(COLLECTOR_URL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            collectorUrl = null;
        }
        Logger.log("init appId=" + config.getAppId() + " collector=" + collectorUrl);
    }

    public void report(long time, EventInfo event) {
        if (event == null || !event.isValid()) {
            Logger.log("invalid event dropped: " + (event == null ? null : event.getName()));
            return;
        }
        // Copies both fields into locals once, so the queued task posts to the URL checked here
        // even if init runs again meanwhile.
        final SdkConfig current = config;
        final String url = collectorUrl;
        if (current == null || TextUtils.isEmpty(url)) {
            Logger.log("not initialized, event dropped: " + event.getName());
            return;
        }
        try {
            final JSONObject body = new JSONObject();
            body.put("type", event.getType());
            body.put("category", event.getCategory());
            body.put("name", event.getName());
            // Null params become an empty JSON object instead of being left out.
            body.put("params", new JSONObject(event.getParams() == null
                    ? new HashMap<String, String>() : event.getParams()));
            body.put("time", time);
            body.put("app_id", current.getAppId());
            body.put("app_name", current.getAppName());
            body.put("channel", current.getAppChannel());
            // The body is built on the caller's thread. Only the network post is queued, and posts
            // run one at a time in submission order.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    send(url, body.toString());
                }
            });
        } catch (Exception e) {
            // A failure while building the body is logged, and the event is lost.
            Logger.log("report failed: " + e);
        }
    }

    private static void send(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Allows five seconds to connect and five seconds to read the response.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Reading the response code waits for the server's reply. The status is only logged,
            // so an error status is not retried.
            Logger.log("sent " + connection.getResponseCode() + ": " + body);
        } catch (Exception e) {
            Logger.log("send failed: " + e);
        } finally {
            if (connection != null) {
                // Runs on both success and failure, so the connection is always released.
                connection.disconnect();
            }
        }
    }

    /**
     * 进入前台：上报一次启动
     */
    public void resume() {
        // Elapsed realtime does not move with wall-clock changes, so the span measured in pause
        // stays correct. The event itself is stamped with wall-clock time.
        resumeTime = SystemClock.elapsedRealtime();
        report(System.currentTimeMillis(), SdkApi.openEventBuilder().setType("launch").build());
    }

    /**
     * 进入后台：上报本次在前台的时长（毫秒）
     */
    public void pause() {
        // A pause without a matching resume, or a second pause in a row, reports nothing.
        if (resumeTime < 0) {
            return;
        }
        // For example, a resume at 10000 ms elapsed and a pause at 73500 ms give used = 63500.
        long used = SystemClock.elapsedRealtime() - resumeTime;
        // Cleared before reporting, so a repeated pause cannot count the same span twice.
        resumeTime = -1;
        report(System.currentTimeMillis(), SdkApi.useEventBuilder().setTime(used).setDetail("foreground").build());
    }

    /**
     * 按设备厂商选取ID提供器，取不到时再从系统设置读取；在后台线程调用
     */
    public String getOaid() {
        // Before init, the providers receive a null context.
        Context context = config == null ? null : config.getApplication();
        String oaid = providerFor(Build.MANUFACTURER).getId(context);
        // An empty string counts as missing, the same as null.
        if (TextUtils.isEmpty(oaid)) {
            oaid = settingsProvider.getId(context);
        }
        return oaid;
    }

    IdProvider providerFor(String manufacturer) {
        // The root locale keeps lowercasing stable under locales such as Turkish, where "I" would
        // otherwise become a dotless i.
        String maker = manufacturer == null ? "" : manufacturer.toLowerCase(Locale.ROOT);
        // Checks run in this order and use substring matching. For example, "HONOR" lowers to
        // "honor" and selects the Huawei provider, while a maker that matches none of the checks
        // falls through to the MSA provider.
        if (maker.contains("huawei") || maker.contains("honor")) {
            return huaweiProvider;
        }
        if (maker.contains("lenovo") || maker.contains("motorola")) {
            return zuiProvider;
        }
        if (maker.contains("xiaomi")) {
            return openProvider;
        }
        return msaProvider;
    }

}
