/*
 * Part of the backend stand-in (see StandInServer): the in-memory state the endpoints share,
 * seeded from stubs/server/data/seed.json (categories, hot topics, posts), plus the accounts and
 * their sessions.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Store {

    static final Gson GSON = new Gson();

    final JsonArray categories;
    final JsonArray topics;
    final List<JsonObject> posts = new ArrayList<>();
    /** session token (cookie _lmp_session) -> account */
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    Store() {
        JsonObject seed;
        try {
            seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data/seed.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        categories = seed.getAsJsonArray("categories");
        topics = seed.getAsJsonArray("topics");
        for (JsonElement post : seed.getAsJsonArray("posts")) {
            posts.add(post.getAsJsonObject());
        }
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

    static StandInServer.Reply result(boolean success, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("success", success);
        json.addProperty("msg", msg);
        return StandInServer.Reply.json(json.toString());
    }
}
