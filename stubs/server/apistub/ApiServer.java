// Stand-in for the platform's API server, which can't be had: speaks the app's protocol (POST of an
// APIData envelope to <base>/api, APIBean answer, AES when IE is true) on 127.0.0.1, computes every
// answer from the in-memory State, and serves uploads and the update package at <base>/files/<name>.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {

    /** Status that makes the app open its login screen. */
    static final int NEED_LOGIN = 12003;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler { Object handle(Call c) throws ApiError; }

    /** A failed call: S, ES and an optional plain-JSON D. */
    static class ApiError extends Exception {
        final int status;
        final Object data;

        ApiError(int status, String message, Object data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    static ApiError fail(String message) { return new ApiError(1, message, null); }

    /** One request: its method, decoded body and token. */
    static class Call {
        final State st;
        final String method, token;
        final JsonObject body;

        Call(State st, String method, JsonObject body, String token) {
            this.st = st;
            this.method = method;
            this.body = body;
            this.token = token;
        }

        /** The logged-in member, or null (for methods that work either way). */
        State.Member member() { return st.memberOf(token); }

        State.Member login() throws ApiError {
            State.Member m = member();
            if (m == null) throw new ApiError(NEED_LOGIN, "登录超时,请重新登录", null);
            return m;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        String need(String key, String label) throws ApiError {
            String v = str(key);
            if (v.isEmpty()) throw fail(label + "不能为空");
            return v;
        }

        int integer(String key, int def) {
            try {
                return (int) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double amount(String key) throws ApiError {
            try {
                double d = Double.parseDouble(str(key));
                if (d > 0 && !Double.isInfinite(d)) return d;
            } catch (NumberFormatException ignored) {
            }
            throw fail("请输入正确的金额");
        }
    }

    /** A JSON object from key/value pairs, in order. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The PageIndex (1-based) / PageSize page of a list; without them, the whole list. */
    static <T> List<T> page(List<T> all, Call c) {
        int size = Math.max(1, Math.min(1000, c.integer("PageSize", 1000)));
        int from = (Math.max(1, c.integer("PageIndex", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> grid(List<?> items) { return o("grid", items); }

    private static final byte[] KEY = "fjw-api-data-key".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "fjw-api-data-iv0".getBytes(StandardCharsets.UTF_8);

    static String crypt(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        if (mode == Cipher.ENCRYPT_MODE)
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private final HttpServer http;
    private final State state;
    private final Map<String, Handler> methods = new HashMap<>();

    private ApiServer(HttpServer http) throws Exception {
        this.http = http;
        this.state = State.load(baseUrl());
        ProductMethods.register(methods);
        AccountMethods.register(methods);
        InfoMethods.register(methods);
        http.createContext("/api", this::api);
        http.createContext("/files/", this::file);
    }

    public static ApiServer start(int port) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer server = new ApiServer(http);
        http.start();
        return server;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public String apiUrl() { return baseUrl() + "api"; }

    public State state() { return state; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API stand-in server at " + server.apiUrl());
        Thread.currentThread().join();
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, Object> answer;
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = "POST".equals(ex.getRequestMethod()) ? call(text) : failure(1, "请使用 POST", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = failure(1, "服务器内部错误", null);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> call(String text) {
        JsonObject env;
        try {
            env = new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return failure(1, "请求格式错误", null);
        }
        String method = env.has("M") && !env.get("M").isJsonNull() ? env.get("M").getAsString() : "";
        String token = env.has("T") && !env.get("T").isJsonNull() ? env.get("T").getAsString() : null;
        boolean ie = env.has("IE") && !env.get("IE").isJsonNull() && env.get("IE").getAsString().equals("true");
        JsonElement d = env.get("D");
        JsonObject body;
        try {
            String plain = d == null || d.isJsonNull() ? null : d.isJsonPrimitive() ? d.getAsString() : d.toString();
            if (ie && plain != null) plain = crypt(Cipher.DECRYPT_MODE, plain);
            JsonElement parsed = plain == null || plain.trim().isEmpty() ? null : new JsonParser().parse(plain);
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return failure(1, ie ? "数据解密失败" : "请求数据格式错误", null);
        }
        Handler h = methods.get(method);
        if (h == null) return failure(1, "未知的接口方法: " + method, null);
        synchronized (state) {
            try {
                state.settle();
                String data = GSON.toJson(h.handle(new Call(state, method, body, token)));
                System.out.println("API " + method + " -> 0");
                Map<String, Object> a = failure(0, "", null);
                a.put("D", ie ? crypt(Cipher.ENCRYPT_MODE, data) : data);
                a.put("IE", ie);
                return a;
            } catch (ApiError e) {
                System.out.println("API " + method + " -> " + e.status + " " + e.getMessage());
                return failure(e.status, e.getMessage(), e.data);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** An answer envelope; on failure D (if any) is plain JSON and IE is false. */
    private Map<String, Object> failure(int status, String message, Object data) {
        return o("S", status, "D", data == null ? null : GSON.toJson(data), "V", String.valueOf(state.version.code),
                "IE", false, "ES", message, "E", "1", "G", "", "TT", 0);
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data;
        synchronized (state) {
            data = state.files.get(name);
        }
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                    : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
            send(ex, 200, type, data);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(data);
        }
    }
}
