/*
 * Replacement for the organisation's learning server, written for this project: a small HTTP server on
 * 127.0.0.1 that answers the addresses the app calls. Its data is stubs/server/data.json, read at start and
 * changed in memory by the requests (register, favourite, score, sign-in...). Replies are JSON objects
 * {"status":"1","msg":"",...}; any other status is an error whose "msg" the app shows.
 * Start: java -cp <test class path> mlds.server.MldsServer [port]   (tests start it in-process).
 */
package mlds.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class MldsServer {

    /** One address: computes the reply from the request's parameters and the data. */
    public interface Api {
        JSONObject handle(MldsServer server, Map<String, String> params) throws Exception;
    }

    /** The key the app encrypts passwords with (DESUtils.DES_KEY). */
    static final String DES_KEY = "mlds2016";
    /** Where a document's file is served: doc/file/<my_id>. */
    static final String DOC_FILE = "doc/file/";

    public final JSONObject data;
    private final Map<String, Api> routes = new HashMap<>();
    private final HttpServer http;

    private MldsServer(int port, String dataFile) throws Exception {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        UserApi.register(this);
        HomeApi.register(this);
        PersonApi.register(this);
        LiveApi.register(this);
        CourseApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/mlds/", this::serve);
        http.start();
    }

    /** Starts a server with the data file; port 0 picks a free one. */
    public static MldsServer start(int port) throws Exception {
        return new MldsServer(port, System.getProperty("mlds.data", "stubs/server/data.json"));
    }

    public static void main(String[] args) throws Exception {
        MldsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("mlds server at " + server.root());
    }

    /** The root the app's server_root setting (or -Dmlds.server) points at. */
    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/mlds/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Api api) {
        routes.put(path, api);
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().substring("/mlds/".length());
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            Api api = routes.get(path);
            byte[] body = null;
            synchronized (this) {
                if (path.startsWith(DOC_FILE)) {
                    // a document's file: the "content" (HTML) of its row in data.json
                    JSONObject doc = find("docs", "my_id", path.substring(DOC_FILE.length()));
                    if (doc != null) body = doc.getString("content").getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                } else if (api != null) {
                    // every request that carries a session needs a known user
                    JSONObject reply = params.containsKey("sid") && user(params) == null ? noLogin() : api.handle(this, params);
                    if (reply != null) body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                }
            }
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body == null) return;
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws Exception {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- helpers for the Api classes ----

    /** A success reply; extra key/value pairs follow. */
    public static JSONObject ok(Object... keyValues) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", "1");
        reply.put("msg", "");
        for (int i = 0; i + 1 < keyValues.length; i += 2) reply.put((String) keyValues[i], keyValues[i + 1]);
        return reply;
    }

    /** An error reply with the message the app shows. */
    public static JSONObject fail(String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", "0");
        reply.put("msg", msg);
        return reply;
    }

    /** The reply to a request whose session id is unknown: the app asks the user to log in again. */
    public static JSONObject noLogin() {
        JSONObject reply = fail("登录已失效, 请重新登录");
        reply.put("status", "-1");
        return reply;
    }

    /** The rows of one page, by the request's "page" (from 1) and "rows". */
    public static JSONArray page(JSONArray all, Map<String, String> params) {
        int rows = params.containsKey("rows") ? Integer.parseInt(params.get("rows")) : all.size();
        int from = (params.containsKey("page") ? Integer.parseInt(params.get("page")) - 1 : 0) * rows;
        JSONArray out = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(from + rows, all.size()); i++) out.add(all.get(i));
        return out;
    }

    /** A new object with the given keys of row, in that order. */
    public static JSONObject pick(JSONObject row, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String key : keys) out.put(key, row.get(key));
        return out;
    }

    /** The first object of data[section] whose key equals value, or null. */
    public JSONObject find(String section, String key, String value) {
        for (Object o : data.getJSONArray(section)) {
            JSONObject row = (JSONObject) o;
            if (value != null && value.equals(row.getString(key))) return row;
        }
        return null;
    }

    /** The user whose session id the request carries, or null. */
    public JSONObject user(Map<String, String> params) {
        return find("users", "sid", params.get("sid"));
    }

    public static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
