package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the in-game SDK's account server (a game's server, not rebuilt here): an HTTP
 * server on 127.0.0.1. POST /v1/user/registerUser gives a new username a new uid and auth token
 * and refuses a taken one; while requireActivation(code) is set, new accounts must be activated
 * with that code through POST /v1/user/activeUser. Every other path answers a plain page. It
 * keeps the form of the last POST it was sent.
 */
public final class AccountServer {

    private final HttpServer server;
    private final Map<String, Map<String, String>> usersByName = new HashMap<>();
    private final Map<String, Map<String, String>> usersByToken = new HashMap<>();
    private volatile Map<String, String> lastForm = new HashMap<>();
    private volatile String activationCode;
    private int nextUid = 100001;

    public AccountServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String answer;
                String type = "application/json; charset=utf-8";
                if ("POST".equals(exchange.getRequestMethod())) {
                    Map<String, String> form = parseForm(CollectorServer.readBody(exchange.getRequestBody()));
                    lastForm = form;
                    answer = path.endsWith("/v1/user/registerUser") ? register(form)
                            : path.endsWith("/v1/user/activeUser") ? activate(form)
                            : failure(404, "unknown request");
                } else {
                    type = "text/html; charset=utf-8";
                    answer = "<html><body>" + path + "</body></html>";
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private synchronized String register(Map<String, String> form) {
        String username = form.get("username");
        if (username == null || username.isEmpty()) {
            return failure(1000, "用户名不能为空");
        }
        if (usersByName.containsKey(username)) {
            return failure(1001, "该用户名已被注册");
        }
        Map<String, String> user = new HashMap<>();
        user.put("uid", String.valueOf(nextUid++));
        user.put("username", username);
        user.put("authtoken", UUID.randomUUID().toString().replace("-", ""));
        user.put("needActive", activationCode == null ? "0" : "1");
        usersByName.put(username, user);
        usersByToken.put(user.get("authtoken"), user);
        return success(user);
    }

    private synchronized String activate(Map<String, String> form) {
        Map<String, String> user = usersByToken.get(form.get("authToken"));
        if (user == null) {
            return failure(1002, "账号不存在");
        }
        if (activationCode != null && !activationCode.equals(form.get("activeCode"))) {
            return failure(1003, "激活码错误");
        }
        user.put("needActive", "0");
        return success(user);
    }

    private static String success(Map<String, String> user) {
        try {
            JSONObject data = new JSONObject(user).put("isGuest", 0).put("realName", 0).put("age", 0)
                    .put("needActive", Integer.parseInt(user.get("needActive")));
            return new JSONObject().put("status", true).put("code", 0).put("message", "ok").put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String failure(int code, String message) {
        try {
            return new JSONObject().put("status", false).put("code", code).put("message", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** New accounts must be activated with this code; null: no activation. */
    public void requireActivation(String code) {
        activationCode = code;
    }

    public Map<String, String> lastForm() {
        return lastForm;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

}
