/*
 * Stand-in for the app's server, which can't be had (it is a game's own server). It serves the wire
 * contract of the app's requests on 127.0.0.1 from a fresh copy of seed.json: it checks the login of
 * the seed's accounts, keeps sessions, each account's balances and claimed bonuses in memory, pages its
 * lists and answers every payment unpaid (a billing stand-in).
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubServer implements HttpHandler {

    public static final int PORT = 18080;
    private static final List<String> OPEN = Arrays.asList("login", "home_index", "ads", "news_categories", "version");
    private static final List<String> LOGGED = Arrays.asList("logout", "balance", "coupons", "withdraw",
            "betting_list", "tickets", "football_details", "register_bonus", "pay_yopay", "pay_apay", "pay_h5", "pay_startime");

    private final HttpServer server;
    private final String base;
    private final JsonObject seed;
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final JsonArray records, tickets;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> orders = new HashMap<>();
    private final Set<String> claimed = new HashSet<>();

    private StubServer(int port) throws IOException {
        seed = loadSeed();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            accounts.put(e.getAsJsonObject().get("mobile").getAsString(), e.getAsJsonObject());
        }
        records = series(seed.getAsJsonObject("betting").getAsJsonObject("record"), "order_id", 2000);
        tickets = series(seed.getAsJsonObject("ticket"), "ticket_id", 5000);
        base = "http://127.0.0.1:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    // The port may be given as -Dserver.port=<port>.
    public static void main(String[] args) throws InterruptedException {
        int port = Integer.getInteger("server.port", PORT);
        start(port);
        System.out.println("StubServer listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            in = new FileInputStream("stubs/server/data/seed.json");
        }
        try {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    // 25 entries from one template: newest first, prz_status cycling 2 (won), 1 (no prize), 0 (waiting).
    private static JsonArray series(JsonObject template, String idKey, int firstId) {
        JsonArray list = new JsonArray();
        for (int i = 1; i <= 25; i++) {
            JsonObject entry = template.deepCopy();
            int status = (i + 1) % 3;
            entry.addProperty(idKey, String.valueOf(firstId + i));
            entry.addProperty("order_time", String.format("2024-05-%02d 18:%02d:00", 26 - i, i));
            entry.addProperty("amount", String.valueOf(100 * i));
            entry.addProperty("prz_status", status);
            entry.addProperty("status", new String[]{"Waiting", "No prize", "Won"}[status]);
            entry.addProperty("bonus", String.valueOf(status == 2 ? 1000 * i : 0));
            list.add(entry);
        }
        return list;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        ex.getResponseHeaders().set("Connection", "close");
        if (!"POST".equals(ex.getRequestMethod()) || !path.startsWith("/api/")) {
            String order = path.startsWith("/pay/") ? orders.get(path.substring(5)) : null;
            String name = path.replace("&", "&amp;").replace("<", "&lt;");
            send(ex, 200, "text/html", "<html><head><title>" + name + "</title></head><body><h1>" + name
                    + "</h1>" + (order == null ? "" : "<p>" + order + ", unpaid</p>") + "</body></html>");
            return;
        }
        String endpoint = path.substring(5);
        if (!OPEN.contains(endpoint) && !LOGGED.contains(endpoint)) {
            send(ex, 404, "text/plain", "no such endpoint: " + endpoint);
            return;
        }
        Map<String, String> params = form(ex.getRequestBody());
        String sid = ex.getRequestHeaders().getFirst("sid");
        JsonObject reply = new JsonObject();
        JsonObject data = new JsonObject();
        int code = 0;
        String message = "success";
        synchronized (this) {
            try {
                if (LOGGED.contains(endpoint) && (sid == null || !sessions.containsKey(sid))) {
                    throw new Fail(-2000, "Your session has expired, please log in again");
                }
                message = answer(endpoint, params, accounts.get(sessions.get(sid)), sid, data);
            } catch (Fail f) {
                code = f.code;
                message = f.getMessage();
            } catch (RuntimeException e) {
                code = 1;
                message = "Missing or bad parameter";
            }
        }
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        send(ex, 200, "application/json", reply.toString());
    }

    // Fills data and answers the reply's message.
    private String answer(String endpoint, Map<String, String> params, JsonObject account, String sid, JsonObject data) throws Fail {
        switch (endpoint) {
            case "login": {
                account = accounts.get(params.get("mobile"));
                if (account == null || !account.get("password").getAsString().equals(params.get("password"))) {
                    throw new Fail(1001, "Wrong mobile number or password");
                }
                String newSid = UUID.randomUUID().toString().replace("-", "");
                sessions.put(newSid, params.get("mobile"));
                data.addProperty("sid", newSid);
                data.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                for (String k : new String[]{"nick_name", "my_invite_code", "invite_msg", "is_complete"}) {
                    data.add(k, account.get(k));
                }
                JsonObject ads = seed.getAsJsonObject("ads");
                data.add("invite_is_open", ads.get("invite_is_open"));
                data.add("task_is_open", ads.get("task_is_open"));
                return "Logged in";
            }
            case "logout":
                sessions.remove(sid);
                data.addProperty("ret", 1);
                return "Logged out";
            case "balance": {
                for (String k : new String[]{"balance", "bonus_money", "freeze_money", "mobile", "charge_succ_num", "is_complete", "bonus"}) {
                    data.add(k, account.get(k));
                }
                data.addProperty("card_num", coupons("0").size());
                if ("1".equals(params.get("chs_channels"))) {
                    data.add("chs_channels", seed.get("chs_channels"));
                }
                return "success";
            }
            case "coupons":
                data.add("user_cards", coupons(params.get("status")));
                return "success";
            case "withdraw": {
                BigDecimal amount = new BigDecimal(params.get("amount"));
                if (amount.signum() <= 0 || amount.compareTo(money(account, "balance").subtract(money(account, "bonus_money"))) > 0) {
                    throw new Fail(1002, "The amount is more than your withdrawable balance");
                }
                add(account, "balance", amount.negate());
                add(account, "freeze_money", amount);
                data.addProperty("ret", 1);
                data.add("balance", account.get("balance"));
                data.add("frozen_money", account.get("freeze_money"));
                return "Withdrawal submitted";
            }
            case "betting_list": {
                JsonArray found = new JsonArray();
                for (JsonElement e : records) {
                    JsonObject record = e.getAsJsonObject();
                    String day = record.get("order_time").getAsString().substring(0, 10);
                    if (matches(params.get("lottery_id"), record.get("lottery_id")) && matches(params.get("status"), record.get("prz_status"))
                            && (empty(params.get("start_date")) || day.compareTo(params.get("start_date")) >= 0)
                            && (empty(params.get("end_date")) || day.compareTo(params.get("end_date")) <= 0)) {
                        found.add(record);
                    }
                }
                page(found, params.get("page"), data);
                JsonObject betting = seed.getAsJsonObject("betting");
                for (String k : new String[]{"tax_ratio", "bonus_coast_money", "tips"}) {
                    data.add(k, betting.get(k));
                }
                return "success";
            }
            case "tickets": {
                JsonArray found = new JsonArray();
                for (JsonElement e : tickets) {
                    if (e.getAsJsonObject().get("order_id").getAsString().equals(params.get("order_id"))) {
                        found.add(e);
                    }
                }
                page(found, params.get("page"), data);
                return "success";
            }
            case "football_details": {
                JsonObject record = seed.getAsJsonObject("bet_record");
                if (!record.get("orders_id").getAsString().equals(params.get("orders_id"))) {
                    throw new Fail(1003, "No such order");
                }
                data.add("bet_record", record);
                return "success";
            }
            case "register_bonus": {
                JsonObject bonus = null;
                for (JsonElement e : account.getAsJsonArray("bonus")) {
                    if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(params.get("id"))) {
                        bonus = e.getAsJsonObject();
                    }
                }
                String result;
                int ret = 0;
                if (bonus == null) {
                    result = "No such bonus";
                } else if (claimed.contains(sessions.get(sid) + ":" + bonus.get("id").getAsInt())) {
                    result = "This bonus has already been claimed";
                } else if (bonus.get("coast_amount").getAsDouble() < bonus.get("total").getAsDouble()) {
                    result = "The stake target has not been reached yet";
                } else {
                    claimed.add(sessions.get(sid) + ":" + bonus.get("id").getAsInt());
                    BigDecimal amount = bonus.get("amount").getAsBigDecimal().stripTrailingZeros();
                    add(account, "balance", amount);
                    add(account, "bonus_money", amount);
                    result = "Bonus of " + amount.toPlainString() + " credited";
                    ret = 1;
                }
                data.addProperty("ret", ret);
                data.addProperty("message", result);
                return result;
            }
            default:
                if (endpoint.startsWith("pay_")) {
                    return pay(endpoint, params, data);
                }
                if (endpoint.equals("news_categories")) {
                    data.add("categories", seed.get("categories"));
                    return "success";
                }
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject(endpoint).entrySet()) {
                    data.add(e.getKey(), e.getValue());
                }
                if (endpoint.equals("version")) {
                    data.addProperty("url", base + data.get("url").getAsString());
                }
                return "success";
        }
    }

    // Billing stand-in: makes an unpaid order; nothing is ever charged or credited.
    private String pay(String endpoint, Map<String, String> params, JsonObject data) {
        int amount = Integer.parseInt(params.get("amount"));
        String card = params.get("card_id");
        String refused = null;
        if (amount < 1000 || amount > 500000) {
            refused = "The amount must be between 1000 and 500000";
        } else if (!empty(card) && !"0".equals(card)) {
            refused = "This coupon can't be used for this amount";
            for (JsonElement e : coupons("0")) {
                JsonObject coupon = e.getAsJsonObject();
                if (card.equals(coupon.get("id").getAsString()) && amount >= coupon.get("charge_money").getAsInt()) {
                    refused = null;
                }
            }
        }
        if (refused != null) {
            data.addProperty("status", 1);
            data.addProperty("message", refused);
            return refused;
        }
        String id = "P" + (1001 + orders.size());
        String channel = params.get("channel");
        orders.put(id, "Order " + id + " (" + endpoint.substring(4) + ", " + amount + (channel == null ? "" : ", channel " + channel)
                + ", card_id " + card + ")");
        data.addProperty("status", 0);
        data.addProperty("pay_data", endpoint.equals("pay_startime") ? "paytoken-" + id : base + "pay/" + id);
        data.addProperty("message", "Order " + id + " created");
        return "Order " + id + " created";
    }

    private static BigDecimal money(JsonObject account, String key) {
        return account.get(key).getAsBigDecimal();
    }

    // Balances are kept as the plain text the app is sent.
    private static void add(JsonObject account, String key, BigDecimal amount) {
        account.addProperty(key, money(account, key).add(amount).toPlainString());
    }

    private JsonArray coupons(String status) {
        JsonArray found = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("user_cards")) {
            if (empty(status) || status.equals(e.getAsJsonObject().get("status").getAsString())) {
                found.add(e);
            }
        }
        return found;
    }

    // For list filters, 0 or nothing matches everything.
    private static boolean matches(String wanted, JsonElement value) {
        return empty(wanted) || "0".equals(wanted) || wanted.equals(value.getAsString());
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    private static void page(JsonArray all, String pageParam, JsonObject data) {
        int page = empty(pageParam) ? 1 : Integer.parseInt(pageParam);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 20; i >= 0 && i < all.size() && i < page * 20; i++) {
            list.add(all.get(i));
        }
        data.add("list", list);
        data.addProperty("total_pages", (all.size() + 19) / 20);
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(out.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
