// Stand-in for the app's backend API (every endpoint of data/remote/DriverApi and CommonApi): an HTTP server on
// 127.0.0.1 that keeps accounts, sessions, codes, orders, recruit postings, messages and wallets in memory, seeded
// from /backend/seed.json, and answers each call from that state in the envelope {"code","message","data"}.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final String OK = "200", BAD = "400", LOGIN_EXPIRED = "401", NOT_FOUND = "404", DISABLED = "208",
            NO_INNER_SIZE = "10120", NO_IDENTITY = "100301", NO_DEPOSIT = "100304", STOPS_LEFT = "100310";

    interface Route { Object run(JsonObject me, JsonObject p) throws Fail; }

    static class Fail extends Exception {
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Random random = new Random();
    private final JsonObject seed;
    private final Map<String, Object[]> routes = new HashMap<>();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>(); // by phone
    private final Map<String, String> sessions = new HashMap<>(); // cookie token -> phone
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<String, Object[]> files = new HashMap<>(); // id -> {content type, bytes}
    private final List<JsonObject> orders = new ArrayList<>(), recruits = new ArrayList<>(), messages = new ArrayList<>();
    private final JsonArray logs = new JsonArray(), payments = new JsonArray();
    private HttpExchange exchange;
    private String token;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        long now = System.currentTimeMillis();
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            for (JsonElement w : a.getAsJsonObject().getAsJsonArray("wallet")) times(w.getAsJsonObject(), now);
            accounts.put(s(a.getAsJsonObject(), "phone"), a.getAsJsonObject());
        }
        for (JsonElement o : seed.getAsJsonArray("orders")) orders.add(times(o.getAsJsonObject(), now));
        for (JsonElement o : seed.getAsJsonArray("recruits")) recruits.add(times(o.getAsJsonObject(), now));
        for (JsonElement o : seed.getAsJsonArray("messages")) messages.add(times(o.getAsJsonObject(), now));
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", x -> {
            try { handle(x); } finally { x.close(); }
        });
        http.start();
    }

    /** Starts a server on the given port of 127.0.0.1 (0 = a free port). */
    public static BackendServer start(int port) {
        try { return new BackendServer(port); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** The last verification code issued for this phone (any type), or null. */
    public synchronized String lastCode(String phone) { return lastCodes.get(phone); }

    /** The stored account of this phone as JSON (push id, balance, applies …), or null. */
    public synchronized String account(String phone) { return accounts.containsKey(phone) ? accounts.get(phone).toString() : null; }

    /** The app logs received on /upload/log/app, as a JSON array. */
    public synchronized String logs() { return logs.toString(); }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    // Seed times (numbers) are hours from now; accountDate is kept as a string of milliseconds, as WalletDetail reads it.
    private static JsonObject times(JsonObject o, long now) {
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(o.entrySet())) {
            if (!e.getKey().endsWith("Time") && !e.getKey().equals("accountDate") || !e.getValue().getAsJsonPrimitive().isNumber()) continue;
            long t = now + (long) (e.getValue().getAsDouble() * 3600_000L);
            o.add(e.getKey(), e.getKey().equals("accountDate") ? new JsonPrimitive(String.valueOf(t)) : new JsonPrimitive(t));
        }
        return o;
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        Object[] file = path.startsWith("/files/") ? files.get(path.substring(7)) : null;
        if (file != null) { send(x, (String) file[0], (byte[]) file[1]); return; }
        Object[] route = routes.get(path);
        if (route == null) { x.sendResponseHeaders(404, -1); return; }
        JsonObject envelope = new JsonObject();
        synchronized (this) {
            try {
                exchange = x;
                token = null;
                String cookies = x.getRequestHeaders().getFirst("Cookie");
                Matcher m = Pattern.compile("SESSION=([\\w-]+)").matcher(cookies == null ? "" : cookies);
                if (m.find()) token = m.group(1);
                JsonObject me = token == null || !sessions.containsKey(token) ? null : accounts.get(sessions.get(token));
                if (me == null && !(Boolean) route[0]) throw new Fail(LOGIN_EXPIRED, "登录已过期，请重新登录");
                Object data = ((Route) route[1]).run(me, params(x));
                envelope.addProperty("code", OK);
                envelope.addProperty("message", "成功");
                if (data != null) envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (Fail f) {
                envelope.addProperty("code", f.code);
                envelope.addProperty("message", f.getMessage());
            } catch (RuntimeException e) {
                envelope.addProperty("code", BAD);
                envelope.addProperty("message", "请求参数错误");
            }
        }
        send(x, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, body.length);
        try (OutputStream out = x.getResponseBody()) { out.write(body); }
    }

    // Query, form fields, a JSON body and multipart parts all end up in one object of parameters.
    private JsonObject params(HttpExchange x) throws IOException {
        JsonObject p = new JsonObject();
        form(p, x.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = x.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String type = x.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String bound = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(buf.toByteArray(), StandardCharsets.ISO_8859_1).split(Pattern.quote(bound))) {
                int i = part.indexOf("\r\n\r\n");
                if (i < 0) continue;
                String head = part.substring(0, i), value = part.substring(i + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                if (head.contains("filename=")) {
                    String id = UUID.randomUUID().toString().replace("-", "");
                    files.put(id, new Object[]{ct.find() ? ct.group(1) : "application/octet-stream", value.getBytes(StandardCharsets.ISO_8859_1)});
                    p.addProperty("file", baseUrl() + "files/" + id);
                } else if (name.find()) {
                    p.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim());
                }
            }
        } else if (buf.size() > 0) {
            String body = buf.toString("UTF-8").trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : gson.fromJson(body, JsonObject.class).entrySet()) p.add(e.getKey(), e.getValue());
            } else form(p, body);
        }
        return p;
    }

    private static void form(JsonObject p, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static int i(JsonObject o, String k) { return (int) d(o, k); }

    static long l(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
    }

    static boolean blank(String v) { return v == null || v.trim().isEmpty(); }

    static void check(boolean ok, String message) throws Fail { if (!ok) throw new Fail(BAD, message); }

    static double money(double v) { return Math.round(v * 100) / 100.0; }

    static boolean has(JsonArray a, long v) { return a.contains(new JsonPrimitive(v)); }

    private void on(String path, boolean open, Route r) { routes.put(path, new Object[]{open, r}); }

    // The app sends dates as yyyy-MM-dd and reads them back as strings of milliseconds; sizes not given read as 0.
    private static JsonObject dated(JsonObject o, boolean sizes) {
        JsonObject r = o.deepCopy();
        for (String k : new String[]{"registerTime", "vehicleLicenseValid", "insuranceValid", "drivingLicenseValid"}) {
            String v = s(r, k);
            if (v != null && v.matches("\\d{4}-\\d{2}-\\d{2}"))
                try { r.addProperty(k, String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(v).getTime())); } catch (java.text.ParseException ignored) { }
        }
        if (sizes) for (String k : new String[]{"innerLength", "innerWidth", "innerHeight"}) if (!r.has(k)) r.addProperty(k, 0);
        return r;
    }

    private void startSession(JsonObject a) {
        token = UUID.randomUUID().toString();
        sessions.put(token, s(a, "phone"));
        exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/; HttpOnly");
    }

    private void endSessions(String phone) { sessions.values().removeIf(phone::equals); }

    private void useCode(String phone, int type, String code) throws Fail {
        check(code != null && code.equals(codes.get(phone + "#" + type)), "验证码错误");
        codes.remove(phone + "#" + type);
    }

    private static boolean verified(JsonObject a) { return i(a, "identityStatus") == 2 && i(a, "vehicleStatus") == 2; }

    private JsonObject user(JsonObject a) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"avatar", "phone", "status", "name", "identityStatus", "vehicleStatus", "activitDistrictNo", "activitDistrict"})
            if (a.has(k)) u.add(k, a.get(k));
        u.addProperty("isVerified", verified(a));
        boolean unread = false;
        for (JsonObject m : messages) unread |= !has(a.getAsJsonArray("read"), l(m, "messageId"));
        u.addProperty("messageStatus", unread ? 0 : 1);
        return u;
    }

    private JsonObject city(String code) {
        for (JsonElement c : seed.getAsJsonArray("cities")) {
            JsonObject city = c.getAsJsonObject();
            if (city.get("cityCode").getAsString().equals(code)) return city;
            for (JsonElement a : city.getAsJsonArray("areas")) if (s(a.getAsJsonObject(), "areaCode").equals(code)) return city;
        }
        return null;
    }

    private JsonObject find(List<JsonObject> list, String key, long id) throws Fail {
        for (JsonObject o : list) if (l(o, key) == id) return o;
        throw new Fail(NOT_FOUND, "记录不存在");
    }

    private List<JsonObject> mine(JsonObject me) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : orders) if (o.has("driver") && l(o, "driver") == l(me, "id")) r.add(o);
        r.sort(Comparator.comparingLong((JsonObject o) -> l(o, "useTime")).reversed());
        return r;
    }

    private JsonObject own(JsonObject me, JsonObject p, int status) throws Fail {
        JsonObject o = find(orders, "orderId", l(p, "orderId"));
        if (!o.has("driver") || l(o, "driver") != l(me, "id")) throw new Fail(NOT_FOUND, "订单不存在");
        check(i(o, "orderStatus") == status, "订单状态已变更");
        return o;
    }

    // 1 all, 2 in progress (accepted or picked up), 3 finished, 4 cancelled
    private static int group(JsonObject o) {
        int s = i(o, "orderStatus");
        return s == 9 ? 3 : s == 6 ? 4 : s == 2 || s == 3 ? 2 : 0;
    }

    // An order as the lists read it (receiveAddress = the last stop's address) or as the details read it (the stops).
    private static JsonObject view(JsonObject o, boolean detail) {
        JsonObject v = o.deepCopy();
        JsonArray stops = v.getAsJsonArray("receivers");
        JsonObject last = stops.get(stops.size() - 1).getAsJsonObject();
        for (String k : new String[]{"receivers", "driver", "undeliveredStops", "cancelCause", "freeCause"}) v.remove(k);
        v.add("orderTotalPrice", v.get("totalPrice"));
        v.addProperty("dispatchType", stops.size() == 1 ? 1 : 2);
        v.addProperty("receiveCount", stops.size());
        if (detail) { v.add("receiveAddress", stops); return v; }
        v.add("receiveAddress", last.get("address"));
        v.add("receiveLatitude", last.get("latitude"));
        v.add("receiveLongitude", last.get("longitude"));
        v.add("receiveName", stops.get(0).getAsJsonObject().get("name"));
        return v;
    }

    private static JsonObject page(List<JsonObject> items, int page, int size) {
        JsonArray data = new JsonArray();
        size = size > 0 ? size : 20;
        for (int k = (Math.max(page, 1) - 1) * size; k < items.size() && data.size() < size; k++) data.add(items.get(k));
        JsonObject r = new JsonObject();
        r.addProperty("totalRow", items.size());
        r.add("data", data);
        return r;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> r = new ArrayList<>();
        for (T t : list) if (keep.test(t)) r.add(t);
        return r;
    }

    // Performance periods: type 1 day, 2 week (from Monday), 3 month.
    private static Calendar periodStart(long t, int type) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        for (int f : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) c.set(f, 0);
        if (type == 2) c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        if (type == 3) c.set(Calendar.DAY_OF_MONTH, 1);
        return c;
    }

    private static void next(Calendar c, int type, int n) {
        c.add(type == 2 ? Calendar.WEEK_OF_YEAR : type == 3 ? Calendar.MONTH : Calendar.DAY_OF_MONTH, n);
    }

    private List<JsonObject> finished(JsonObject me, long from, long to) {
        return filter(mine(me), o -> i(o, "orderStatus") == 9 && l(o, "finishTime") >= from && l(o, "finishTime") < to);
    }

    private void entry(JsonObject me, int type, String name, double amount, int cashType, Long orderId, int status, String memo) {
        JsonObject e = new JsonObject();
        e.addProperty("accountDate", String.valueOf(System.currentTimeMillis()));
        e.addProperty("accountType", type);
        e.addProperty("accountTypeName", name);
        e.addProperty("amount", amount);
        e.addProperty("balanceAmount", d(me, "balance"));
        e.addProperty("cashType", cashType);
        e.addProperty("memo", memo);
        if (orderId != null) e.addProperty("orderId", orderId);
        e.addProperty("status", status);
        me.getAsJsonArray("wallet").add(e);
    }

    private int recruitState(JsonObject r) {
        return i(r, "recruitState") == 1 && l(r, "expiringTime") > System.currentTimeMillis() ? 1 : 0;
    }

    private JsonObject recruitView(JsonObject r, JsonObject me) {
        JsonObject v = r.deepCopy();
        v.addProperty("recruitState", recruitState(r));
        v.addProperty("isRecruitApply", has(me.getAsJsonArray("applies"), l(r, "recruitNo")) ? 1 : 0);
        return v;
    }

    private void routes() {
        on("/verification", true, (me, p) -> {
            String phone = s(p, "phone");
            int type = i(p, "type");
            check(phone != null && phone.matches("1\\d{10}"), "手机号码格式不正确");
            check(type >= 1 && type <= 4, "验证码类型错误");
            if (type <= 2) check(!accounts.containsKey(phone), "该手机号已注册");
            else check(accounts.containsKey(phone), "该手机号未注册");
            if (type == 3 && (me == null || !phone.equals(s(me, "phone")))) throw new Fail(LOGIN_EXPIRED, "登录已过期，请重新登录");
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(phone + "#" + type, code);
            lastCodes.put(phone, code);
            return null;
        });
        on("/user/login", true, (me, p) -> {
            JsonObject a = accounts.get(String.valueOf(s(p, "account")));
            if (a == null || !s(a, "password").equals(s(p, "password"))) throw new Fail(BAD, "账号或密码错误");
            if (a.get("disabled").getAsBoolean()) throw new Fail(DISABLED, "账号已被禁用");
            a.add("mobileNo", p.get("mobileNo"));
            startSession(a);
            return a.get("id");
        });
        on("/user/register", true, (me, p) -> {
            String phone = s(p, "phone");
            check(phone != null && !accounts.containsKey(phone), "该手机号已注册");
            useCode(phone, 1, s(p, "verificationCode"));
            check(s(p, "password") != null && s(p, "password").length() >= 6, "密码至少6位");
            JsonObject city = city(s(p, "activitDistrictNo"));
            check(city != null && city.get("operating").getAsBoolean(), "请选择运营城市");
            JsonObject a = seed.getAsJsonObject("newAccount").deepCopy();
            long id = 0;
            for (JsonObject o : accounts.values()) id = Math.max(id, l(o, "id"));
            a.addProperty("id", id + 1);
            a.addProperty("phone", phone);
            for (String k : new String[]{"password", "mobileNo"}) a.add(k, p.get(k));
            a.add("activitDistrictNo", city.get("cityCode"));
            a.add("activitDistrict", city.get("cityName"));
            accounts.put(phone, a);
            startSession(a);
            return a.get("id");
        });
        on("/user/logout", true, (me, p) -> {
            sessions.remove(token);
            return null;
        });
        on("/user/forgetPass", true, (me, p) -> {
            String phone = s(p, "phone");
            check(accounts.containsKey(phone), "该手机号未注册");
            useCode(phone, 4, s(p, "verificationCode"));
            check(s(p, "password") != null && s(p, "password").length() >= 6, "密码至少6位");
            accounts.get(phone).add("password", p.get("password"));
            endSessions(phone);
            return null;
        });
        on("/user/password", false, (me, p) -> {
            useCode(s(me, "phone"), 3, s(p, "verificationCode"));
            check(s(p, "password") != null && s(p, "password").length() >= 6, "密码至少6位");
            me.add("password", p.get("password"));
            endSessions(s(me, "phone"));
            return null;
        });
        on("/user/updatePhone", false, (me, p) -> {
            String phone = s(p, "phone"), old = s(me, "phone");
            check(phone != null && !accounts.containsKey(phone), "该手机号已注册");
            check(String.valueOf(s(p, "idCard")).equalsIgnoreCase(s(me.getAsJsonObject("identity"), "idCard")), "身份证号码不正确");
            useCode(phone, 2, s(p, "verificationCode"));
            endSessions(old);
            accounts.remove(old);
            me.addProperty("phone", phone);
            accounts.put(phone, me);
            return null;
        });
        on("/user/center", false, (me, p) -> user(me));
        on("/user/identity", false, (me, p) -> dated(me.getAsJsonObject("identity"), false));
        on("/user/identity/submit", false, (me, p) -> {
            check(!blank(s(p, "name")) && !blank(s(p, "idCard")), "请填写姓名和身份证号码");
            JsonObject id = new JsonObject();
            for (String k : new String[]{"name", "idCard", "idCardFrontPhoto", "handIdCardPhoto", "driverLicensePhoto", "drivingLicenseValid"})
                id.addProperty(k, s(p, k) == null ? "" : s(p, k));
            me.add("identity", id);
            me.add("name", p.get("name"));
            me.addProperty("identityStatus", 1);
            return null;
        });
        on("/user/vehicle", false, (me, p) -> dated(me.getAsJsonObject("vehicle"), true));
        on("/user/vehicle/submit", false, (me, p) -> {
            check(!blank(s(p, "vehicleCode")) && !blank(s(p, "plateNumber")), "请选择车型并填写车牌号");
            JsonObject v = me.getAsJsonObject("vehicle");
            for (Map.Entry<String, JsonElement> e : p.entrySet()) if (!e.getValue().isJsonNull()) v.add(e.getKey(), e.getValue());
            me.addProperty("vehicleStatus", 1);
            return null;
        });
        on("/user/vehicle/innerConfigSubmit", false, (me, p) -> {
            double len = d(p, "innerLength"), w = d(p, "innerWidth"), h = d(p, "innerHeight");
            check(len > 0 && len <= 800 && w > 0 && w <= 7 && h > 0 && h <= 5, "车厢尺寸不正确");
            JsonObject v = me.getAsJsonObject("vehicle");
            v.addProperty("innerLength", len);
            v.addProperty("innerWidth", w);
            v.addProperty("innerHeight", h);
            return null;
        });

        on("/order/changestatus", false, (me, p) -> {
            int status = i(p, "status");
            check(p.has("status") && (status == 0 || status == 1), "状态不正确");
            if (status == 1 && !verified(me)) throw new Fail(NO_IDENTITY, "请先完成身份和车辆认证");
            me.addProperty("status", status == 1);
            return null;
        });
        on("/order/infolist", false, (me, p) -> {
            List<JsonObject> r = new ArrayList<>();
            if (!me.get("status").getAsBoolean()) return r;
            for (JsonObject o : orders)
                if (i(o, "orderStatus") == 1 && !has(me.getAsJsonArray("ignored"), l(o, "orderId"))) r.add(view(o, false));
            r.sort(Comparator.comparingLong(o -> l(o, "useTime")));
            return r;
        });
        on("/order/detail", false, (me, p) -> {
            JsonObject o = find(orders, "orderId", l(p, "orderId"));
            if (i(o, "orderStatus") != 1 && l(o, "driver") != l(me, "id")) throw new Fail(BAD, "订单已被抢走");
            return view(o, true);
        });
        on("/order/historydetail", false, (me, p) -> {
            for (JsonObject o : mine(me)) if (l(o, "orderId") == l(p, "orderId")) return view(o, true);
            throw new Fail(NOT_FOUND, "订单不存在");
        });
        on("/order/receive", false, (me, p) -> {
            JsonObject o = find(orders, "orderId", l(p, "orderId"));
            if (!verified(me)) throw new Fail(NO_IDENTITY, "请先完成身份和车辆认证");
            check(i(o, "orderStatus") == 1, "手慢了，订单已被抢走");
            o.addProperty("orderStatus", 2);
            o.add("driver", me.get("id"));
            return null;
        });
        on("/order/ignore", false, (me, p) -> {
            JsonObject o = find(orders, "orderId", l(p, "orderId"));
            check(i(o, "orderStatus") == 1, "订单状态已变更");
            me.getAsJsonArray("ignored").add(o.get("orderId"));
            return null;
        });
        on("/order/takegoods", false, (me, p) -> {
            own(me, p, 2).addProperty("orderStatus", 3);
            return null;
        });
        on("/order/finish", false, (me, p) -> {
            JsonObject o = own(me, p, 3);
            if (i(o, "undeliveredStops") > 0) throw new Fail(STOPS_LEFT, "你还没完成全部配送");
            o.addProperty("orderStatus", 9);
            o.addProperty("finishTime", System.currentTimeMillis());
            if (i(o, "payStatus") == 1) { // paid online: the fare goes to the wallet
                me.addProperty("balance", money(d(me, "balance") + d(o, "totalPrice")));
                entry(me, 1, "订单收入", d(o, "totalPrice"), 1, l(o, "orderId"), 2, "");
            }
            return null;
        });
        on("/order/cancel", false, (me, p) -> {
            check(!blank(s(p, "cause")), "请选择取消原因");
            JsonObject o = own(me, p, 2);
            o.addProperty("orderStatus", 6);
            o.add("cancelCause", p.get("cause"));
            return null;
        });
        on("/order/free", false, (me, p) -> {
            check(!blank(s(p, "cause")), "请选择返单原因");
            JsonObject o = own(me, p, 2);
            o.addProperty("orderStatus", 1);
            o.remove("driver");
            o.add("freeCause", p.get("cause"));
            return null;
        });
        on("/order/historycount", false, (me, p) -> {
            JsonArray r = new JsonArray();
            for (int g = 1; g <= 4; g++) {
                final int group = g;
                JsonObject c = new JsonObject();
                c.addProperty("status", String.valueOf(g));
                c.addProperty("countOrder", filter(mine(me), o -> group == 1 ? group(o) > 0 : group(o) == group).size());
                r.add(c);
            }
            return r;
        });
        on("/order/queryhistorylist", false, (me, p) -> {
            int type = i(p, "type");
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject o : mine(me)) if (group(o) > 0 && (type == 1 || group(o) == type)) r.add(view(o, false));
            return page(r, i(p, "currentPage"), i(p, "pageSize"));
        });
        on("/order/queryhistory", false, (me, p) -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject o : mine(me)) {
                JsonObject v = view(o, false);
                boolean match = true;
                for (String k : new String[]{"sendAddress", "receiveAddress", "sendName", "receiveName"}) {
                    if (blank(s(p, k))) continue;
                    StringBuilder text = new StringBuilder(String.valueOf(s(v, k)));
                    if (k.startsWith("receive"))
                        for (JsonElement st : o.getAsJsonArray("receivers")) text.append('\n').append(s(st.getAsJsonObject(), k.equals("receiveName") ? "name" : "address"));
                    match &= text.toString().contains(s(p, k).trim());
                }
                if (match) r.add(v);
            }
            return page(r, i(p, "currentPage"), i(p, "pageSize"));
        });
        on("/order/datecount", false, (me, p) -> {
            int type = i(p, "type");
            check(type >= 1 && type <= 3, "统计类型不正确");
            JsonArray r = new JsonArray();
            Calendar c = periodStart(System.currentTimeMillis(), type);
            next(c, type, type == 3 ? -5 : -6);
            for (int k = 0; k < (type == 3 ? 6 : 7); k++) {
                long from = c.getTimeInMillis();
                next(c, type, 1);
                double sum = 0;
                for (JsonObject o : finished(me, from, c.getTimeInMillis())) sum += d(o, "totalPrice");
                JsonObject dc = new JsonObject();
                dc.addProperty("acountDate", from);
                dc.addProperty("totalAmount", money(sum));
                r.add(dc);
            }
            return r;
        });
        on("/order/achieve", false, (me, p) -> {
            int type = i(p, "type");
            Calendar c;
            try {
                c = periodStart(new SimpleDateFormat("yyyyMMdd").parse(s(p, "acountDate")).getTime(), type);
            } catch (Exception e) {
                throw new Fail(BAD, "日期格式不正确");
            }
            long from = c.getTimeInMillis();
            next(c, type, 1);
            JsonObject r = new JsonObject();
            JsonArray online = new JsonArray(), offline = new JsonArray();
            double on = 0, off = 0;
            List<JsonObject> done = finished(me, from, c.getTimeInMillis());
            for (JsonObject o : done) {
                JsonObject item = new JsonObject();
                item.add("amount", o.get("totalPrice"));
                item.add("orderId", o.get("orderId"));
                if (i(o, "payStatus") == 1) { online.add(item); on += d(o, "totalPrice"); } else { offline.add(item); off += d(o, "totalPrice"); }
            }
            r.addProperty("closeNum", done.size());
            r.addProperty("onlineAmount", money(on));
            r.addProperty("offlineAmount", money(off));
            r.addProperty("totalAmount", money(on + off));
            r.add("onlineDetails", online);
            r.add("offlineDetails", offline);
            return r;
        });

        on("/user/recruitlist", false, (me, p) -> {
            String city = s(p, "cityCode");
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject rc : recruits)
                if ((blank(city) || city.equals(s(rc, "cityCode"))) && (i(p, "type") != 2 || has(me.getAsJsonArray("applies"), l(rc, "recruitNo"))))
                    r.add(recruitView(rc, me));
            r.sort(Comparator.comparingInt((JsonObject o) -> i(o, "recruitState")).thenComparingLong(o -> l(o, "expiringTime")).reversed());
            return page(r, i(p, "currentPage"), i(p, "pageSize"));
        });
        on("/user/recruitcount", false, (me, p) -> {
            int all = 0, applied = 0;
            for (JsonObject rc : recruits) {
                if (!String.valueOf(s(p, "cityCode")).equals(s(rc, "cityCode"))) continue;
                all++;
                if (has(me.getAsJsonArray("applies"), l(rc, "recruitNo"))) applied++;
            }
            JsonObject r = new JsonObject();
            r.addProperty("RecruitCount", all);
            r.addProperty("RecruitApplyCount", applied);
            return r;
        });
        on("/user/recruitdetails", false, (me, p) -> recruitView(find(recruits, "recruitNo", l(p, "recruitNo")), me));
        on("/user/recruit/recruitApply", false, (me, p) -> {
            JsonObject rc = find(recruits, "recruitNo", l(p, "recruitNo"));
            JsonArray applies = me.getAsJsonArray("applies");
            check(recruitState(rc) == 1, "招聘已结束");
            check(!has(applies, l(rc, "recruitNo")), "您已报名");
            if (i(me, "identityStatus") != 2) throw new Fail(NO_IDENTITY, "请先完成身份认证");
            JsonObject v = me.getAsJsonObject("vehicle");
            if (d(v, "innerLength") <= 0 || d(v, "innerWidth") <= 0 || d(v, "innerHeight") <= 0) throw new Fail(NO_INNER_SIZE, "请先填写车厢内部尺寸");
            if (i(me, "securityState") != 1) throw new Fail(NO_DEPOSIT, "请先缴纳保证金");
            applies.add(rc.get("recruitNo"));
            return null;
        });
        on("/user/recruit/recruitRepeal", false, (me, p) -> {
            JsonObject rc = find(recruits, "recruitNo", l(p, "recruitNo"));
            check(recruitState(rc) == 1, "招聘已结束");
            check(me.getAsJsonArray("applies").remove(rc.get("recruitNo")), "您未报名");
            return null;
        });

        on("/message/list", false, (me, p) -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject m : messages) {
                JsonObject v = m.deepCopy();
                v.addProperty("status", has(me.getAsJsonArray("read"), l(m, "messageId")) ? 1 : 0);
                r.add(v);
            }
            r.sort(Comparator.comparingLong((JsonObject o) -> l(o, "createTime")).reversed());
            return page(r, i(p, "pageNum"), i(p, "pageSize"));
        });
        on("/message/detail", false, (me, p) -> {
            JsonObject m = find(messages, "messageId", l(p, "messageId"));
            if (!has(me.getAsJsonArray("read"), l(m, "messageId"))) me.getAsJsonArray("read").add(m.get("messageId"));
            return m;
        });
        on("/message/registerIdSubmit", false, (me, p) -> {
            check(!blank(s(p, "registerId")), "推送ID为空");
            me.add("pushType", p.get("pushType"));
            me.add("pushId", p.get("registerId"));
            return null;
        });
        on("/upload", false, (me, p) -> {
            check(p.has("file"), "请选择图片");
            if (i(p, "type") == 1) me.add("avatar", p.get("file"));
            JsonObject r = new JsonObject();
            r.add("imageURL", p.get("file"));
            r.addProperty("name", "");
            r.addProperty("num", "");
            return r;
        });
        on("/upload/log/app", true, (me, p) -> {
            logs.add(p);
            return null;
        });

        on("/config/city", true, (me, p) -> {
            JsonArray r = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("cities")) {
                JsonObject v = c.getAsJsonObject().deepCopy();
                v.remove("vehicles");
                v.remove("operating");
                r.add(v);
            }
            return r;
        });
        on("/config/vehicle", true, (me, p) -> {
            if (!blank(s(p, "cityCode"))) {
                JsonObject city = city(s(p, "cityCode"));
                return city == null ? new JsonArray() : city.get("vehicles");
            }
            Map<String, JsonElement> all = new LinkedHashMap<>();
            for (JsonElement c : seed.getAsJsonArray("cities"))
                for (JsonElement v : c.getAsJsonObject().getAsJsonArray("vehicles")) all.put(s(v.getAsJsonObject(), "code"), v);
            return all.values();
        });
        on("/config/getOperateCity", true, (me, p) -> {
            JsonArray r = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("cities")) {
                if (!c.getAsJsonObject().get("operating").getAsBoolean()) continue;
                JsonObject v = new JsonObject();
                v.add("activitDistrict", c.getAsJsonObject().get("cityName"));
                v.add("activitDistrictNo", c.getAsJsonObject().get("cityCode"));
                r.add(v);
            }
            return r;
        });

        on("/pay/account", false, (me, p) -> {
            JsonObject b = new JsonObject();
            b.add("balanceAmount", me.get("balance"));
            b.addProperty("payExplain", "保证金" + seed.get("securityLimit") + "元，退出平台时可申请退还；余额可随时提现。");
            b.add("securityAmount", me.get("securityAmount"));
            b.add("securityLimit", seed.get("securityLimit"));
            b.add("securityState", me.get("securityState"));
            return b;
        });
        on("/pay/accountDetailList", false, (me, p) -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonElement e : me.getAsJsonArray("wallet")) r.add(0, e.getAsJsonObject());
            return page(r, i(p, "currentPage"), i(p, "pageSize"));
        });
        on("/pay/accountSettings", false, (me, p) -> {
            JsonObject r = new JsonObject();
            for (String k : new String[]{"alipayAccount", "alipayName", "weChatAccount", "weChatName"}) r.add(k, me.get(k));
            r.add("withdrawMinLimit", seed.get("withdrawMinLimit"));
            return r;
        });
        on("/pay/withdrawApply", false, (me, p) -> {
            double amount = money(d(p, "amount"));
            int channel = i(p, "channel");
            check(channel == 1 || channel == 2, "请选择提现账户");
            check(!blank(s(me, channel == 2 ? "alipayAccount" : "weChatAccount")), "请先绑定提现账户");
            check(amount >= d(seed, "withdrawMinLimit"), "提现金额不能低于" + s(seed, "withdrawMinLimit") + "元");
            check(amount <= d(me, "balance"), "余额不足");
            me.addProperty("balance", money(d(me, "balance") - amount));
            entry(me, 2, "提现", amount, 2, null, 1, channel == 2 ? "提现到支付宝" : "提现到微信");
            return null;
        });
        on("/pay/getAliPayAuthResult", false, (me, p) -> {
            String target = UUID.randomUUID().toString().replace("-", "");
            me.addProperty("authTarget", target);
            // The auth string has sign_type=RSA2 but no sign field, and the ids are fixed strings,
            // so the Alipay SDK cannot complete an authorization with it. That SDK needs auth info
            // signed by the server.
            return "apiname=com.alipay.account.auth&app_id=standin&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice"
                    + "&method=alipay.open.auth.sdk.code.get&pid=standin&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + target;
        });
        on("/pay/aliPayAuthCodeSubmit", false, (me, p) -> {
            check(me.has("authTarget"), "请先发起支付宝授权");
            check(!blank(s(p, "authCode")), "授权码为空");
            String phone = s(me, "phone");
            me.remove("authTarget");
            me.addProperty("alipayAccount", phone.substring(0, 3) + "****" + phone.substring(7));
            me.add("alipayName", me.get("name"));
            JsonObject r = new JsonObject();
            r.add("alipayAccount", me.get("alipayAccount"));
            r.add("alipayName", me.get("alipayName"));
            return r;
        });
        on("/pay/unboundAliPay", false, (me, p) -> {
            check(!blank(s(me, "alipayAccount")), "未绑定支付宝");
            me.addProperty("alipayAccount", "");
            me.addProperty("alipayName", "");
            return null;
        });
        on("/pay/payAmountList", false, (me, p) -> {
            JsonObject r = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement a : seed.getAsJsonArray("payAmounts")) {
                JsonObject item = new JsonObject();
                item.add("amount", a);
                item.addProperty("isUse", a.getAsInt() >= d(seed, "payMinLimit"));
                list.add(item);
            }
            r.add("minLimit", seed.get("payMinLimit"));
            r.add("payAccountList", list);
            return r;
        });
        // Creates an unpaid payment and hands back what the pay SDK would be started with; nothing confirms it here.
        on("/pay/accountPay", false, (me, p) -> {
            int type = i(p, "accountType"), channel = i(p, "channel");
            double amount = d(p, "amount");
            check(channel == 1 || channel == 2, "请选择支付方式");
            if (type == 2) {
                check(i(me, "securityState") != 1, "保证金已缴纳");
                amount = d(seed, "securityLimit") - d(me, "securityAmount");
            } else {
                check(type == 1, "支付类型不正确");
                check(amount >= d(seed, "payMinLimit"), "充值金额不能低于" + s(seed, "payMinLimit") + "元");
            }
            String trade = "P" + System.currentTimeMillis() + random.nextInt(1000), nonce = Long.toHexString(random.nextLong());
            JsonObject pay = new JsonObject();
            pay.addProperty("tradeNo", trade);
            pay.add("phone", me.get("phone"));
            pay.addProperty("accountType", type);
            pay.addProperty("amount", money(amount));
            pay.addProperty("channel", channel);
            pay.addProperty("paid", false);
            payments.add(pay);
            JsonObject r = new JsonObject();
            r.addProperty("channel", channel);
            if (channel == 1) {
                r.addProperty("appId", "wxstandin");
                r.addProperty("partnerId", "standin");
                r.addProperty("prepayId", trade);
                r.addProperty("nonceStr", nonce);
                r.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign here is only the upper-case hex hash code of the trade number and
                // nonce, not a signature made with a merchant key as WeChat Pay requires, so the
                // WeChat SDK cannot complete a payment with these fields.
                r.addProperty("sign", Integer.toHexString((trade + nonce).hashCode()).toUpperCase());
            } else {
                // This order string has no sign or sign_type field, which the Alipay SDK needs in
                // an app payment order string, so it cannot start a real payment from it.
                r.addProperty("aliData", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + trade + "&total_amount=" + money(amount)
                        + "&nonce=" + nonce);
            }
            return r;
        });
    }
}
