package com.jh.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Stand-in for the JH server and the analysis server: a small HTTP server on localhost, at the
 * address of JHHost in src/main/assets/jh_config.properties. It checks each sign with the app's
 * key, keeps one account per openUserId, makes the JH order numbers, keeps the roles with their
 * created and updated times and the analysis events, and answers in the shapes that the SDK reads.
 */
public class JHServer {

    public static final String CONFIG = "src/main/assets/jh_config.properties";

    public final String appId;
    public String openKey;
    public final List<Map<String, String>> devices = new ArrayList<>();
    public final Map<String, JSONObject> accounts = new LinkedHashMap<>();
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    public final Map<String, JSONObject> roles = new LinkedHashMap<>();
    public final List<JSONObject> events = new ArrayList<>();
    private final HttpServer server;

    public JHServer() throws IOException {
        Properties config = new Properties();
        config.load(Files.newBufferedReader(Paths.get(CONFIG), StandardCharsets.UTF_8));
        appId = config.getProperty("JHAppId");
        openKey = config.getProperty("JHOpenKey");
        URI host = URI.create(config.getProperty("JHHost"));
        server = HttpServer.create(new InetSocketAddress("localhost", host.getPort()), 0);
        route(host.getPath() + "/device/active", exchange -> device(form(exchange)));
        route(host.getPath() + "/user/login", exchange -> login(form(exchange)));
        route(host.getPath() + "/order/create", exchange -> order(form(exchange)));
        route(host.getPath() + "/role/report", exchange -> role(form(exchange)));
        route(URI.create(config.getProperty("JHAnalysisUrl")).getPath(), exchange -> event(new JSONObject(body(exchange))));
    }

    public JHServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JSONObject device(Map<String, String> form) throws Exception {
        JSONObject refused = checkSign(form, formSign(form));
        if (refused != null) return refused;
        devices.add(form);
        return ok(new JSONObject().put("identitySwitch", 0));
    }

    private synchronized JSONObject login(Map<String, String> form) throws Exception {
        TreeMap<String, String> signed = new TreeMap<>(form);
        signed.remove("sign");
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> field : signed.entrySet()) {
            data.append(data.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
        }
        JSONObject refused = checkSign(form, hex(hmac(openKey, data.toString())));
        if (refused != null) return refused;
        String openUserId = form.get("openUserId");
        if (openUserId == null || openUserId.isEmpty()) return refuse(400, "openUserId is empty");
        if (!accounts.containsKey(openUserId)) {
            accounts.put(openUserId, new JSONObject().put("uid", String.valueOf(100001 + accounts.size()))
                    .put("userName", form.get("nickName")));
        }
        return ok(accounts.get(openUserId));
    }

    private synchronized JSONObject order(Map<String, String> form) throws Exception {
        JSONObject refused = checkSign(form, formSign(form));
        if (refused != null) return refused;
        JSONObject order = new JSONObject(form.get("json"));
        for (String field : new String[]{"orderNo", "productNo", "amount", "uid"}) {
            if (order.optString(field).isEmpty()) return refuse(400, field + " is empty");
        }
        String orderNo = "JH" + System.currentTimeMillis() + (orders.size() + 1);
        orders.put(orderNo, order);
        return ok(new JSONObject().put("orderNo", orderNo).put("notifyUrl", "/order/notify"));
    }

    private synchronized JSONObject role(Map<String, String> form) throws Exception {
        if (!appId.equals(form.get("appId"))) return refuse(403, "appId is unknown");
        long now = System.currentTimeMillis();
        String key = form.get("serverId") + "/" + form.get("roleId");
        JSONObject role = new JSONObject(form).put("createdTime", now);
        if (roles.containsKey(key)) role.put("createdTime", roles.get(key).getLong("createdTime"));
        roles.put(key, role.put("updatedTime", now));
        return ok(new JSONObject().put("createdTime", role.getLong("createdTime")).put("updatedTime", now)
                .put("roleName", form.get("roleName")));
    }

    private synchronized JSONObject event(JSONObject event) throws Exception {
        events.add(event);
        return new JSONObject().put("status", 200);
    }

    /** Base64(HMAC-SHA1(key = OpenKey + "&", appID & json & ext)), the sign of the device and order forms. */
    private String formSign(Map<String, String> form) throws Exception {
        return base64(hmac(openKey + "&", form.get("appID") + "&" + form.get("json") + "&" + form.get("ext")));
    }

    private JSONObject checkSign(Map<String, String> form, String expected) throws Exception {
        if (!appId.equals(form.get("appID"))) return refuse(403, "appID is unknown");
        return expected.equals(form.get("sign")) ? null : refuse(401, "sign is wrong");
    }

    private static JSONObject ok(JSONObject content) throws Exception {
        return new JSONObject().put("statusCode", 200).put("content", content);
    }

    private static JSONObject refuse(int code, String message) throws Exception {
        return new JSONObject().put("statusCode", code).put("message", message);
    }

    private static byte[] hmac(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", b & 0xff));
        return text.toString();
    }

    private static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body(exchange).split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                form.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private interface Route {
        JSONObject answer(HttpExchange exchange) throws Exception;
    }

    private void route(String path, Route route) {
        server.createContext(path, exchange -> {
            String answer;
            try {
                answer = route.answer(exchange).toString();
            } catch (Exception e) {
                answer = "{\"statusCode\":500,\"message\":" + JSONObject.quote(e.toString()) + "}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }
}
