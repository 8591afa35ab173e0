/*
 * Stand-in for the app's API server (which can't be had): a small HTTP server on this machine.
 * Every request posts requestData (the Base64 of a JSON object) to /api?ctl=..&act=..; the action runs
 * the public static method named by act, in the class of this package named by ctl in camel case
 * (user_center -> UserCenter), on the in-memory Store. Uploaded files are served back under /files/.
 * Tests start it in-process on a free port; "java apiserver.ApiServer [port]" runs it alone.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class ApiServer {

    public final Store store;
    private final HttpServer http;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://localhost:" + http.getAddress().getPort() + "/files/");
        http.createContext("/api", this::api);
        http.createContext("/files/", this::file);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts a server on the port, or on a free one for 0. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[api] listening at " + server.url());
    }

    /** The address the app's setting "lorlano.api.url" takes. */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/api";
    }

    public void stop() {
        http.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Call call = new Call(store, query.get("ctl"), query.get("act"));
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> fields = contentType.startsWith("multipart/")
                ? Multipart.parse(contentType, body, call.files)
                : form(new String(body, StandardCharsets.UTF_8));
        String encoded = fields.get("requestData");
        if (encoded != null && !encoded.isEmpty()) {
            call.data = JSON.parseObject(new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8));
        } else {
            call.data.putAll(fields); // a plain form: a payment service's notice
        }
        String session = cookie(exchange, "SESSION");
        if (session == null) {
            session = UUID.randomUUID().toString();
            exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + session + "; Path=/");
        }
        call.session = session;
        JSONObject answer;
        synchronized (store) {
            answer = dispatch(call);
        }
        answer.put("ctl", call.ctl);
        answer.put("act", call.act);
        send(exchange, 200, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject dispatch(Call call) {
        Method method;
        try {
            method = Class.forName("apiserver." + camel(call.ctl)).getMethod(call.act, Call.class);
        } catch (ClassNotFoundException | NoSuchMethodException | RuntimeException e) {
            return call.fail("没有这个接口: " + call.ctl + "/" + call.act);
        }
        try {
            return (JSONObject) method.invoke(null, call);
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
            return call.fail("服务器错误: " + e.getCause());
        } catch (IllegalAccessException e) {
            return call.fail("服务器错误: " + e);
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(name);
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/octet-stream", bytes);
        }
    }

    static String camel(String name) {
        StringBuilder builder = new StringBuilder();
        for (String part : name.split("_")) {
            if (!part.isEmpty()) builder.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return builder.toString();
    }

    private static String cookie(HttpExchange exchange, String name) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) return pair[1];
        }
        return null;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null) return map;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].isEmpty()) continue;
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
