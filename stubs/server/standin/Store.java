/*
 * Part of the backend stand-in (see StandInServer): the in-memory state the endpoints share.
 * Every top-level array of stubs/server/data/seed.json becomes a table of JSON rows (categories,
 * topics, posts, accounts, messages, ...); rows added later get the next id of their table.
 * Sessions and SMS codes live beside them. Tests read and change the state through these methods.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

public final class Store {

    static final Gson GSON = new Gson();

    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    /** session token (cookie _lmp_session) -> account */
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** phone + "|" + purpose -> the last SMS code sent */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** the newest app version (android-version.json), which tests may change */
    public JsonObject appVersion;
    /** paths whose requests get no answer, as when the server can't be reached (tests set them) */
    public final java.util.Set<String> unreachable = ConcurrentHashMap.newKeySet();
    /** uploaded files by their path on cdn.example */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Store() {
        JsonObject seed = parse(read("seed.json")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            List<JsonObject> rows = table(entry.getKey());
            for (JsonElement row : entry.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
        appVersion = parse(read("android-version.json")).getAsJsonObject();
    }

    static String read(String name) {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/server/data", name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static JsonElement parse(String json) {
        return new JsonParser().parse(json);
    }

    /** The rows of a table, created empty on first use; synchronize on it to change it. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** The rows of table that match, in their order. */
    public List<JsonObject> rows(String name, Predicate<JsonObject> match) {
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> rows = table(name);
        synchronized (rows) {
            for (JsonObject row : rows) {
                if (match.test(row)) {
                    found.add(row);
                }
            }
        }
        return found;
    }

    /** The first row of table that matches, or null. */
    public JsonObject first(String name, Predicate<JsonObject> match) {
        List<JsonObject> found = rows(name, match);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The row of table whose field equals value (compared as strings), or null. */
    public JsonObject find(String name, String field, Object value) {
        return first(name, row -> row.has(field) && !row.get(field).isJsonNull()
                && row.get(field).getAsString().equals(String.valueOf(value)));
    }

    /** Appends row to table with the next id of that table, and returns it. */
    public JsonObject insert(String name, JsonObject row) {
        List<JsonObject> rows = table(name);
        synchronized (rows) {
            int id = 0;
            for (JsonObject existing : rows) {
                id = Math.max(id, existing.has("id") ? existing.get("id").getAsInt() : 0);
            }
            row.addProperty("id", id + 1);
            rows.add(row);
        }
        return row;
    }

    public boolean delete(String name, Predicate<JsonObject> match) {
        return table(name).removeIf(match);
    }

    // ---- accounts and sessions --------------------------------------------------------------

    public JsonObject accountByPhone(String phone) {
        return find("accounts", "phone_number", phone);
    }

    public JsonObject accountById(int id) {
        return find("accounts", "id", id);
    }

    /** A new account for phone, with its own uid and invite code. */
    public JsonObject register(String phone, String password) {
        JsonObject account = new JsonObject();
        account.addProperty("phone_number", phone);
        account.addProperty("password", password);
        account.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        account.addProperty("gender", "0");
        account.addProperty("signature", "");
        account.addProperty("portrait", "");
        account.addProperty("coins", 0);
        account.addProperty("cash", 0.0);
        account.addProperty("master", 0);
        account.addProperty("reg_time", today());
        insert("accounts", account);
        account.addProperty("uid", "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        account.addProperty("invite_code", "LX" + (1000 + account.get("id").getAsInt()));
        return account;
    }

    /** The open sessions by token. */
    public Map<String, JsonObject> sessions() {
        return sessions;
    }

    /** Opens a session for account; the token is the value of the cookie _lmp_session. */
    public String openSession(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        return token;
    }

    /** The account of the request's session cookie, or null. */
    JsonObject account(StandInServer.Request request) {
        String cookie = request.exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && "_lmp_session".equals(kv[0])) {
                return sessions.get(kv[1]);
            }
        }
        return null;
    }

    /** A new random six-digit SMS code for phone and purpose, logged so a person can type it. */
    String newCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "|" + purpose, code);
        System.out.println("stand-in: SMS code for " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** The last code sent to phone for purpose, or null. */
    public String code(String phone, String purpose) {
        return codes.get(phone + "|" + purpose);
    }

    /** True when code is the one sent to phone for purpose; a code is good for one use. */
    boolean useCode(String phone, String purpose, String code) {
        return code != null && !code.isEmpty() && codes.remove(phone + "|" + purpose, code);
    }

    // ---- rewards and comments ------------------------------------------------------------------

    /**
     * Gives account coins for kind (read, share, ...) of target once: a row in "profits" keeps
     * what was given. Returns the coins, or 0 when that reward was given before.
     */
    public int reward(JsonObject account, String kind, String target, int coins, String title) {
        int user = num(account, "id");
        synchronized (table("profits")) {
            if (first("profits", p -> num(p, "user") == user && kind.equals(str(p, "kind")) && target.equals(str(p, "target"))) != null) {
                return 0;
            }
            JsonObject profit = new JsonObject();
            profit.addProperty("user", user);
            profit.addProperty("kind", kind);
            profit.addProperty("target", target);
            profit.addProperty("coins", coins);
            profit.addProperty("title", title);
            profit.addProperty("time", java.time.LocalDateTime.now().toString().replace('T', ' ').substring(0, 16));
            insert("profits", profit);
        }
        account.addProperty("coins", num(account, "coins") + coins);
        account.addProperty("earned", num(account, "earned") + coins);
        if (!"lucky_bag".equals(kind)) {
            CommunicateApi.fill(this, user, coins);
        }
        return coins;
    }

    /** A comment of account on target of kind (post or bubble), or a reply when parent is a comment id. */
    public JsonObject comment(JsonObject account, String kind, String target, int parent, String context, String files, String cover, String resource) {
        JsonObject comment = new JsonObject();
        comment.addProperty("kind", kind);
        comment.addProperty("target", target);
        comment.addProperty("parent", parent);
        comment.addProperty("user", num(account, "id"));
        comment.addProperty("context", context);
        comment.addProperty("files", files);
        comment.addProperty("cover", cover);
        comment.addProperty("resource", resource);
        comment.addProperty("time", now());
        return insert("comments", comment);
    }

    static String today() {
        return java.time.LocalDate.now().toString();
    }

    /** How often account got a reward of kind today; with anyDay, ever. */
    public int rewards(JsonObject account, String kind, boolean anyDay) {
        String today = today();
        return rows("profits", p -> num(p, "user") == num(account, "id") && kind.equals(str(p, "kind"))
                && (anyDay || str(p, "time").startsWith(today))).size();
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    // ---- uploads ----------------------------------------------------------------------------

    /** Keeps an uploaded file and returns the address it is served at. */
    public String saveFile(String name, byte[] bytes) {
        String path = "/uploads/" + (files.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, bytes);
        return "http://" + Cdn.FILES + path;
    }

    /** Keeps bytes as the file at path (an object put in the OSS bucket). */
    void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** The bytes of an uploaded file by its address, or null. */
    public byte[] file(String url) {
        return files.get(url.replaceFirst("^https?://[^/]+", ""));
    }

    // ---- requests and replies ---------------------------------------------------------------

    static Map<String, String> query(StandInServer.Request request) {
        Map<String, String> values = new HashMap<>();
        if (request.query == null) {
            return values;
        }
        for (String pair : request.query.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                values.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    static int intParam(Map<String, String> query, String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static int num(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsInt() : 0;
    }

    static JsonObject ok() {
        JsonObject json = new JsonObject();
        json.addProperty("success", true);
        json.addProperty("msg", "");
        return json;
    }

    static StandInServer.Reply result(boolean success, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("success", success);
        json.addProperty("msg", msg);
        return StandInServer.Reply.json(json.toString());
    }

    static StandInServer.Reply reply(JsonElement json) {
        return StandInServer.Reply.json(json.toString());
    }

    /** Page page (from 1) of rows, ten a page, each as shape makes it, as "list" with "more". */
    static JsonObject page(List<JsonObject> rows, int page, Function<JsonObject, JsonElement> shape) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * ContentApi.PAGE_SIZE; i < Math.min(rows.size(), page * ContentApi.PAGE_SIZE); i++) {
            list.add(shape.apply(rows.get(i)));
        }
        JsonObject json = ok();
        json.add("list", list);
        json.addProperty("more", page * ContentApi.PAGE_SIZE < rows.size());
        return json;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
