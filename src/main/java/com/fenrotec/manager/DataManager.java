/*
 * Runs account-server requests off the main thread and hands their results back on it, keeping
 * successful results in a shared key-value store. requestHttp queues the request on one worker
 * thread, where send performs the HTTP exchange and the JSON envelope is read and its data parsed
 * to the request's type. A task posted to the main thread then stores the value and calls
 * onSuccess, or calls onFailed, and any exception is logged. Because there is one worker, requests
 * run one at a time in the order they were queued.
 */
package com.fenrotec.manager;

import android.os.Handler;
import android.os.Looper;

import com.fenrotec.net.HttpRequest;
import com.fenrotec.utils.LogUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 保存SDK数据，并在后台线程执行账号服务器请求；成功的结果按 key 保存，回调在主线程
 */
public class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    /**
     * setData runs on the main thread after each successful request while getData may be called
     * from any thread, so both take this object's lock.
     */
    private final Map<String, Object> data = new HashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public synchronized Object getData(String key) {
        return data.get(key);
    }

    public synchronized void setData(String key, Object value) {
        data.put(key, value);
    }

    public <T> void requestHttp(final HttpRequest<T> request, final String key) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // These defaults reach onFailed when send or JSON parsing throws: code -1 and the
                // network-error text.
                int code = -1;
                String message = "网络错误";
                T result = null;
                boolean success = false;
                try {
                    JSONObject answer = new JSONObject(send(request));
                    // If status is false the server's own code and message go to onFailed; a
                    // missing message becomes an empty string.
                    code = answer.optInt("code", -1);
                    message = answer.optString("message");
                    if (answer.optBoolean("status")) {
                        JSONObject body = answer.optJSONObject("data");
                        // A missing data object is parsed as {}, so for a class type T success
                        // still yields an instance with default fields rather than null.
                        result = new Gson().fromJson(body == null ? "{}" : body.toString(), request.getDataType());
                        success = true;
                    }
                } catch (Exception e) {
                    LogUtils.doDebug("request " + request.getUrl() + " failed: " + e, "e");
                }
                final boolean ok = success;
                final T value = result;
                final int failCode = code;
                final String failMessage = message;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // The value is stored before onSuccess runs, so the callback and
                            // anything it starts already see it through getData(key).
                            setData(key, value);
                            request.onSuccess(value);
                        } else {
                            request.onFailed(failCode, failMessage);
                        }
                    }
                });
            }
        });
    }

    private static String send(HttpRequest<?> request) throws Exception {
        boolean post = "POST".equals(request.getMethod());
        // Only a GET with a non-empty form gets a query string, e.g. .../v1/x with form a=1
        // becomes .../v1/x?a=1; a POST sends the form as the body instead.
        String url = post || request.getParameter().isEmpty() ? request.getUrl()
                : request.getUrl() + "?" + request.getParameter();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(request.getMethod());
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(request.getParameter().getBytes("UTF-8"));
                out.close();
            }
            // Status 400 and above is read from the error stream so the server's JSON error still
            // reaches the caller; a null stream gives an empty body, which the JSONObject
            // constructor rejects, ending in the default failure.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while (in != null && (len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

}
