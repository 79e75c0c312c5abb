/*
 * Part of the backend stand-in (see StandInServer): the web pages the app opens in its web views
 * on api.example (agreement, task instructions, partner and ad pages), as
 * small HTML pages from stubs/server/data/pages.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Pages {

    private Pages() {
    }

    static void register(StandInServer server) {
        JsonObject pages = Store.parse(Store.read("pages.json")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> page : pages.entrySet()) {
            JsonArray text = page.getValue().getAsJsonArray();
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text.get(0).getAsString()
                    + "</title></head><body><h1>" + text.get(0).getAsString() + "</h1><p>" + text.get(1).getAsString() + "</p></body></html>";
            server.route(ContentApi.HOST, page.getKey(), request ->
                    new StandInServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)));
        }
    }
}
