// Stand-in for the app's server (not part of this source): a small in-memory HTTP server on 127.0.0.1
// for the API the app calls (com.jalnedor.base.api.WebApi). The tests and the README's start command
// start it (StandInServer.start(port), 0 = a free port) and point the app's base-URL setting
// (system property yunian.base_url) at StandInServer.baseUrl().
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Pattern;

/**
 * Endpoints (answers are {code, message, data}; code 0 = success):
 * POST api/sms/code {phone} issues a 6-digit code for the number;
 * POST api/login/sms {phone, code, inviteCode, channelId} checks the code (used once), finds or
 * makes the client for the number and gives it a new token;
 * POST api/login/visitor makes a guest client (visitor, no number) and gives it a token;
 * POST api/login/oneKey and api/login/wechat (LoginEndpoints) refuse every token and code: the operator's and
 * WeChat's sign-in services that would check them are not here;
 * GET api/client/info?targetId= (header token) answers a client;
 * POST api/client/nickname (header token) gives the signed-in client a nickname when it has none;
 * GET api/settings?channelId= answers the app settings;
 * GET api/app/version answers the latest release; GET app/yunian.apk answers its package's bytes;
 * GET h5/protocol/NAME (the settings' agreements) and recharge-protocol answer the plain pages of data/pages.json;
 * GET of a stored file's address answers its bytes (file(...), e.g. an uploaded image).
 * Any other request gets a 404. Each area of the API registers its endpoints with route(...).
 */
public final class StandInServer {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;

    private static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, JsonObject> clientsByPhone = new HashMap<>();
    static final Map<String, JsonObject> clientsById = new HashMap<>();
    private static final Map<String, String> clientIdByToken = new HashMap<>();
    private static JsonObject customerService = customerService("yunian_kefu", "", "添加客服微信，帮你解决登录问题");
    private static String latestVersion = "1.0.0";
    private static boolean forceUpdate = false;
    private static String downloadUrl = "";
    private static String auditMode = "N";
    private static boolean rechargeProtocolListed = true;
    private static int nextClientId = 100001;

    private StandInServer() {
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and answers the port it listens on. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", StandInServer::handle);
        s.setExecutor(Executors.newFixedThreadPool(4));
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The server's address, e.g. http://127.0.0.1:38211/ */
    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The code last issued to the number and not yet used, or null. */
    public static synchronized String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    /** The customer-service contact the settings carry (blank wechat and qrUrl = none usable). */
    public static synchronized void setCustomerService(String wechat, String qrUrl, String text) {
        customerService = customerService(wechat, qrUrl, text);
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StandInServer listening on http://127.0.0.1:" + port + "/");
    }

    /** One request as an endpoint sees it. */
    public static final class Request {
        public final Map<String, String> query;
        public final JsonObject body;
        /** The body as sent (an upload's bytes). */
        public final byte[] bytes;
        public final String token;

        Request(Map<String, String> query, byte[] bytes, String contentType, String token) {
            this.query = query;
            this.bytes = bytes;
            this.body = body(bytes, contentType);
            this.token = token;
        }

        /** The signed-in client the token names, or null. */
        public JsonObject client() {
            return signedIn(token);
        }
    }

    public interface Endpoint {
        JsonObject answer(Request request);
    }

    /** The endpoints by "METHOD /path"; each area of the API registers its own (see static block). */
    private static final Map<String, Endpoint> ROUTES = new HashMap<>();
    /** The HTML pages by path, served to GET, each made from the request's query. */
    private static final Map<String, Function<Map<String, String>, String>> PAGES = new HashMap<>();
    /** The stored files' bytes by path, served to GET. */
    private static final Map<String, byte[]> FILES = new HashMap<>();

    static {
        route("POST", "/api/sms/code", r -> sendSmsCode(r.body));
        route("POST", "/api/login/sms", r -> loginBySms(r.body));
        route("POST", "/api/login/visitor", r -> {
            JsonObject guest = newClient();
            guest.addProperty("visitor", true);
            return loginAnswer(guest);
        });
        route("GET", "/api/client/info", r -> clientInfo(r.token, r.query.get("targetId")));
        route("POST", "/api/client/nickname", r -> submitNickname(r.token));
        route("GET", "/api/settings", r -> ok(settings()));
        route("GET", "/api/app/version", r -> ok(appVersion()));
        MomentEndpoints.register();
        MineEndpoints.register();
        CheckEndpoints.register();
        PayEndpoints.register();
        HomeEndpoints.register();
        ImEndpoints.register();
        OfferEndpoints.register();
        RelationEndpoints.register();
        GiftEndpoints.register();
        BackpackEndpoints.register();
        ProfileEndpoints.register();
        FeedbackEndpoints.register();
        LoginEndpoints.register();
        for (Map.Entry<String, JsonElement> p : data("pages.json").getAsJsonObject().entrySet()) {
            page(p.getKey(), plainPage(p.getValue().getAsJsonArray().get(0).getAsString(), p.getValue().getAsJsonArray().get(1).getAsString()));
        }
        file("app/yunian.apk", "yunian release package".getBytes(StandardCharsets.UTF_8));
    }

    public static void route(String method, String path, Endpoint endpoint) {
        ROUTES.put(method + " " + path, endpoint);
    }

    /** Serves an HTML page at path (pages the app's web view opens). */
    static void page(String path, String html) {
        page(path, query -> html);
    }

    /** Serves at path the HTML page made from each request's query. */
    static void page(String path, Function<Map<String, String>, String> html) {
        PAGES.put(path, html);
    }

    /** Keeps bytes at path (called while the server's lock is held), served to GET at baseUrl() + path. */
    static void file(String path, byte[] bytes) {
        FILES.put("/" + path, bytes);
    }

    /** A plain HTML page: the title, as its heading too, then the text. */
    static String plainPage(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>";
    }

    /** The latest release the server answers, and whether the app must update to it. */
    public static synchronized void setLatestVersion(String version, boolean force) {
        latestVersion = version;
        forceUpdate = force;
    }

    /** Where the latest release's package is downloaded from ("" = no address). */
    public static synchronized void setDownloadUrl(String url) {
        downloadUrl = url;
    }

    /** The settings' review (audit) mode: on, the app hides its paid entries. */
    public static synchronized void setAuditMode(boolean on) {
        auditMode = on ? "Y" : "N";
    }

    /** Whether the settings' agreements name the recharge agreement (a server may leave it out). */
    public static synchronized void setRechargeProtocolListed(boolean listed) {
        rechargeProtocolListed = listed;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Function<Map<String, String>, String> page = PAGES.get(exchange.getRequestURI().getPath());
            if (page != null && "GET".equals(exchange.getRequestMethod())) {
                String html;
                synchronized (StandInServer.class) {
                    html = page.apply(query(exchange.getRequestURI().getRawQuery()));
                }
                send(exchange, 200, "text/html; charset=utf-8", html);
                return;
            }
            byte[] file;
            synchronized (StandInServer.class) {
                file = FILES.get(exchange.getRequestURI().getPath());
            }
            if (file != null && "GET".equals(exchange.getRequestMethod())) {
                send(exchange, 200, "application/octet-stream", file);
                return;
            }
            Endpoint endpoint = ROUTES.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            JsonObject answer = null;
            if (endpoint != null) {
                byte[] bytes;
                try (InputStream in = exchange.getRequestBody()) {
                    bytes = in.readAllBytes();
                }
                Request request = new Request(query(exchange.getRequestURI().getRawQuery()), bytes,
                        exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestHeaders().getFirst("token"));
                synchronized (StandInServer.class) {
                    answer = endpoint.answer(request);
                }
            }
            if (answer == null) {
                send(exchange, 404, "{\"code\":404,\"message\":\"not found\"}");
            } else {
                send(exchange, 200, GSON.toJson(answer));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"code\":500,\"message\":\"server error\"}");
        } finally {
            exchange.close();
        }
    }

    private static JsonObject sendSmsCode(JsonObject body) {
        String phone = string(body, "phone");
        if (!PHONE.matcher(phone).matches()) return fail(1001, "手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return ok(null, "验证码已发送");
    }

    private static JsonObject loginBySms(JsonObject body) {
        String phone = string(body, "phone");
        String code = string(body, "code");
        if (!PHONE.matcher(phone).matches()) return fail(1001, "手机号格式不正确");
        String issued = smsCodes.get(phone);
        if (issued == null) return fail(1002, "请先获取验证码");
        if (!issued.equals(code)) return fail(1003, "验证码错误");
        smsCodes.remove(phone);
        JsonObject client = clientsByPhone.get(phone);
        if (client == null) {
            client = newClient();
            clientsByPhone.put(phone, client);
        }
        return loginAnswer(client);
    }

    private static JsonObject newClient() {
        JsonObject client = new JsonObject();
        String id = String.valueOf(nextClientId++);
        client.addProperty("id", id);
        client.addProperty("nickname", "");
        client.addProperty("sex", 0);
        client.addProperty("avatar", "");
        client.addProperty("appcode", id);
        clientsById.put(id, client);
        return client;
    }

    /** A new token for the client, answered with it as a login answers. */
    private static JsonObject loginAnswer(JsonObject client) {
        String token = UUID.randomUUID().toString();
        clientIdByToken.put(token, client.get("id").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("client", client.deepCopy());
        return ok(data);
    }

    private static JsonObject clientInfo(String token, String targetId) {
        if (signedIn(token) == null) return fail(401, "请先登录");
        JsonObject client = clientsById.get(targetId);
        if (client == null) return fail(1004, "用户不存在");
        return ok(client.deepCopy());
    }

    private static JsonObject submitNickname(String token) {
        JsonObject client = signedIn(token);
        if (client == null) return fail(401, "请先登录");
        if (client.get("nickname").getAsString().trim().isEmpty()) {
            client.addProperty("nickname", "用户" + client.get("id").getAsString());
        }
        return ok(client.deepCopy());
    }

    /** A data file of the stand-in (stubs/standin/server/data/name), parsed. */
    static JsonElement data(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/standin/server/data", name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("the data file " + name + " is missing", e);
        }
    }

    /** An endpoint's answer for the signed-in client. */
    interface ForClient {
        JsonObject answer(JsonObject viewer);
    }

    /** The endpoint's answer for the request's signed-in client, or 401 when nobody is signed in. */
    static JsonObject signedIn(Request r, ForClient endpoint) {
        synchronized (StandInServer.class) {
            JsonObject viewer = r.client();
            return viewer == null ? fail(401, "请先登录") : endpoint.answer(viewer);
        }
    }

    static JsonObject signedIn(String token) {
        String id = token == null ? null : clientIdByToken.get(token);
        return id == null ? null : clientsById.get(id);
    }

    private static JsonObject settings() {
        String base = baseUrl();
        JsonObject s = new JsonObject();
        s.addProperty("pictureIntimacyConfiguration", 0.3f);
        s.addProperty("canModifyCost", false);
        s.addProperty("aboutUsUrl", base + "h5/about");
        s.addProperty("invitationRuleUrl", base + "h5/invitation/rule");
        JsonObject protocol = new JsonObject();
        for (String name : new String[]{"policy", "user", "recharge", "behavior", "register"}) {
            if (rechargeProtocolListed || !name.equals("recharge")) protocol.addProperty(name, base + "h5/protocol/" + name);
        }
        s.add("prootocolUrl", protocol);
        JsonObject costRange = new JsonObject();
        costRange.add("common", range(1, 8));
        costRange.add("voice", range(1, 8));
        costRange.add("video", range(1, 8));
        s.add("costRange", costRange);
        JsonObject systemUser = new JsonObject();
        systemUser.addProperty("id", "10000");
        systemUser.addProperty("name", "小秘书");
        systemUser.addProperty("type", "system");
        systemUser.addProperty("avatar", "");
        s.add("systemUser", systemUser);
        JsonObject rate = new JsonObject();
        rate.addProperty("withdrawalFee", 0f);
        rate.addProperty("rateOfCrystalToRMB", 0.1f);
        s.add("rate", rate);
        s.addProperty("currentPayServerComponent", "");
        s.addProperty("wxPay", "Y");
        s.addProperty("aliPay", "Y");
        s.addProperty("isEnableBankcardWithdraw", "N");
        s.addProperty("isEnableAlipayWithdraw", "N");
        s.addProperty("isEnableBeautyForMale", "N");
        s.addProperty("nineGridUrl", "");
        s.addProperty("integralUrl", "");
        s.addProperty("corpQRCodeOnly", "N");
        s.addProperty("corpQRCodeComplement", "");
        s.addProperty("invitationUrl", "");
        s.addProperty("closeFriendScore", "");
        s.addProperty("earningsInstructionsUrl", "");
        s.addProperty("withdrawSwitch", "N");
        s.addProperty("smsLoginSwitch", "Y");
        s.addProperty("requestDomainName", "");
        s.addProperty("s3PublicProxyHost", "");
        s.addProperty("auditMode", auditMode);
        s.add("kfs", new JsonArray());
        s.addProperty("giftIntimacyLimit", 0);
        s.add("customerService", customerService.deepCopy());
        s.getAsJsonArray("kfs").add(ImEndpoints.SERVICE_ID);
        s.add("secretaryQA", ImEndpoints.secretaryQA());
        return s;
    }

    private static JsonObject appVersion() {
        JsonObject v = new JsonObject();
        v.addProperty("version", latestVersion);
        v.addProperty("downloadUrl", downloadUrl);
        v.addProperty("backupUrl", "");
        v.addProperty("description", "");
        v.addProperty("forceUpdate", forceUpdate);
        return v;
    }

    private static JsonObject customerService(String wechat, String qrUrl, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("wechat", wechat == null ? "" : wechat);
        c.addProperty("qrUrl", qrUrl == null ? "" : qrUrl);
        c.addProperty("text", text == null ? "" : text);
        return c;
    }

    private static JsonArray range(int min, int max) {
        JsonArray a = new JsonArray();
        a.add(min);
        a.add(max);
        return a;
    }

    static JsonObject ok(JsonElement data) {
        return ok(data, "success");
    }

    static JsonObject ok(JsonElement data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** The JSON object a body holds; none for an image's bytes. */
    private static JsonObject body(byte[] bytes, String contentType) {
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (text.isEmpty() || (contentType != null && contentType.startsWith("image/"))) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
