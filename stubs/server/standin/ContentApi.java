/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's CategoryAPI,
 * MessageAPI (hot topics) and ArticleAPI (article pages, the local feed, the ad flag), answered
 * from the seeded posts, ten a page.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ContentApi {

    static final String HOST = "api.example";
    static final int PAGE_SIZE = 10;

    private ContentApi() {
    }

    static void register(StandInServer server, Store store) {
        // CategoryAPI.list
        server.route(HOST, "/api/category_v2/list", request -> Store.reply(Store.array(store.table("categories"))));
        // MessageAPI.getTopic
        server.route(HOST, "/api/post/topic/names", request -> Store.reply(Store.array(store.table("topics"))));
        // ArticleAPI.getArticles and getRecommendArticles (same path, the latter adds "action")
        server.route(HOST, "/api/post_v3/list", request -> {
            Map<String, String> q = Store.query(request);
            int category = Store.intParam(q, "category", 1);
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : store.table("posts")) {
                if (post.get("category").getAsInt() == category) {
                    posts.add(post);
                }
            }
            return page(posts, Store.intParam(q, "p", 1));
        });
        // ArticleAPI.getLocalList: the local posts of the city, or all of them when none is given
        server.route(HOST, "/api/post/local", request -> {
            Map<String, String> q = Store.query(request);
            String city = q.get("city");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : store.table("posts")) {
                if (post.has("city") && (city == null || city.isEmpty() || city.equals(post.get("city").getAsString()))) {
                    posts.add(post);
                }
            }
            return page(posts, Store.intParam(q, "p", 1));
        });
        // ArticleAPI.getShowAD: this stand-in serves no ads
        server.route(HOST, "/api/common/post_list_show_ad", request -> {
            JsonObject json = new JsonObject();
            json.addProperty("success", true);
            json.addProperty("show", false);
            return StandInServer.Reply.json(json.toString());
        });
    }

    /** Page p (1-based) of posts as a PostList: success, list, more. */
    static StandInServer.Reply page(List<JsonObject> posts, int p) {
        int from = Math.max(0, (p - 1) * PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(posts.size(), from + PAGE_SIZE); i++) {
            list.add(posts.get(i));
        }
        JsonObject json = new JsonObject();
        json.addProperty("success", true);
        json.add("list", list);
        json.addProperty("more", from + PAGE_SIZE < posts.size());
        return StandInServer.Reply.json(json.toString());
    }
}
