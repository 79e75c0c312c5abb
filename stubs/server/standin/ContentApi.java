/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's CategoryAPI,
 * MessageAPI (hot topics) and ArticleAPI (article pages, recommendations on refresh, the local
 * feed, video lists, search, the search task's callback, the ad flag), answered from the seeded
 * posts, ten a page, each as the logged-in user sees it (liked, favourited).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ContentApi {

    static final String HOST = "api.example";
    static final int PAGE_SIZE = 10;

    private ContentApi() {
    }

    /** A post as account sees it: the likes counted, its own like and favourite marked. */
    static JsonObject view(Store store, JsonObject post, JsonObject account) {
        JsonObject json = post.deepCopy();
        json.remove("body"); // an article's text comes with its full data
        String id = Store.str(post, "id");
        json.addProperty("up_count", Store.num(post, "up_count") + store.rows("likes",
                like -> "post".equals(Store.str(like, "kind")) && id.equals(Store.str(like, "target"))).size()
                + store.rows("votes", vote -> "up".equals(Store.str(vote, "action")) && id.equals(Store.str(vote, "target"))).size());
        json.addProperty("down_count", store.rows("votes", vote -> "down".equals(Store.str(vote, "action")) && id.equals(Store.str(vote, "target"))).size());
        json.addProperty("comment_count", Store.num(post, "comment_count") + store.rows("comments",
                c -> "post".equals(Store.str(c, "kind")) && id.equals(Store.str(c, "target"))).size());
        int user = account == null ? 0 : Store.num(account, "id");
        json.addProperty("up", TaskApi.liked(store, user, "post", id));
        json.addProperty("collection", store.first("favourites",
                f -> Store.num(f, "user") == user && Store.str(post, "code").equals(Store.str(f, "code"))) != null);
        return json;
    }

    static void register(StandInServer server, Store store) {
        // where each client's refreshes of the recommendations have got to
        Map<String, Integer> refreshed = new ConcurrentHashMap<>();
        // CategoryAPI.list and videoList
        server.route(HOST, "/api/category_v2/list", request -> Store.reply(Store.array(store.table("categories"))));
        server.route(HOST, "/api/category/video_list", request -> Store.reply(Store.array(store.table("video_categories"))));
        // MessageAPI.getTopic and ArticleAPI.topicNames: the hot topics, limit of them when asked
        server.route(HOST, "/api/post/topic/names", request -> {
            List<JsonObject> topics = store.table("topics");
            int limit = request.intParam("limit", topics.size());
            return Store.reply(Store.array(topics.subList(0, Math.min(limit, topics.size()))));
        });
        // ArticleAPI.getArticles and getRecommendArticles (same path; "action=refresh" asks for
        // the next recommendations, which go round the category's posts ten at a time per client)
        server.route(HOST, "/api/post_v3/list", request -> {
            int category = request.intParam("category", 1);
            List<JsonObject> posts = store.rows("posts", post -> Store.num(post, "category") == category);
            if ("refresh".equals(request.param("action")) && !posts.isEmpty()) {
                JsonObject account = store.account(request);
                String client = account == null ? "anonymous" : Store.str(account, "id");
                int from = refreshed.merge(client, PAGE_SIZE, Integer::sum) % posts.size();
                List<JsonObject> next = new ArrayList<>();
                for (int i = 0; i < Math.min(PAGE_SIZE, posts.size()); i++) {
                    next.add(posts.get((from + i) % posts.size()));
                }
                return page(store, request, next, 1);
            }
            return page(store, request, posts, request.intParam("p", 1));
        });
        // ArticleAPI.getLocalList: the local posts of the city
        server.route(HOST, "/api/post/local", request -> {
            String city = request.param("city");
            return page(store, request, store.rows("posts", post -> city.equals(Store.str(post, "city"))), request.intParam("p", 1));
        });
        // ArticleAPI.getVideos: the videos of a video category
        server.route(HOST, "/api/post/list/video", request -> {
            int category = request.intParam("category", 1);
            return page(store, request, store.rows("posts", post -> "video".equals(Store.str(post, "type"))
                    && Store.num(post, "video_category") == category), request.intParam("p", 1));
        });
        // ArticleAPI.search: posts whose title holds the keyword; type "video" keeps the videos
        server.route(HOST, "/api/search/post", request -> {
            String keyword = request.param("keyword").trim();
            String type = request.param("type");
            return page(store, request, store.rows("posts", post -> !keyword.isEmpty() && Store.str(post, "title").contains(keyword)
                    && (type.isEmpty() || type.equals(Store.str(post, "type")))), Math.max(1, request.intParam("p", 1)));
        });
        // ArticleAPI.getsmsearch: the search task's callback; a logged-in user's searches are counted
        server.route(HOST, "/api/partner-callback/sm_search", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.reply(new JsonPrimitive("not logged in"));
            }
            account.addProperty("sm_searches", Store.num(account, "sm_searches") + 1);
            return Store.reply(new JsonPrimitive("ok"));
        });
        // ArticleAPI.byid: a post with its content by type (paragraph, video, album pages, link)
        server.route(HOST, "/api/post/fulldata", request -> {
            JsonObject post = store.find("posts", "code", request.param("code"));
            if (post == null) {
                return Store.result(false, "文章不存在");
            }
            JsonObject account = store.account(request);
            JsonObject json = Store.ok();
            JsonObject seen = view(store, post, account);
            json.add("post", seen);
            json.addProperty("code", Store.str(post, "code"));
            // an external link's own page; the others' pages on the content host
            json.addProperty("url", "ext_links".equals(Store.str(post, "type")) ? Store.str(post, "url") : "/post/view/" + Store.str(post, "code"));
            json.addProperty("thumb", Store.str(post, "thumb"));
            JsonObject media = new JsonObject();
            media.addProperty("context", post.has("body") ? Store.str(post, "body") : Store.str(post, "context"));
            media.addProperty("resource", Store.str(post, "mp4"));
            media.addProperty("cover", Store.str(post, "thumb"));
            media.addProperty("play_count", Store.num(post, "show_count"));
            json.add("fragment", media);
            json.add("video", media);
            json.add("albums", post.has("albums") ? post.get("albums") : new JsonArray());
            json.add("up", seen.get("up"));
            json.addProperty("down", account != null && store.first("votes", v -> Store.num(v, "user") == Store.num(account, "id")
                    && "down".equals(Store.str(v, "action")) && Store.str(post, "id").equals(Store.str(v, "target"))) != null);
            json.add("collection", seen.get("collection"));
            json.addProperty("allow_share", true);
            return Store.reply(json);
        });
        // the page of an article that the article screen shows (PostData.url)
        server.route(HOST, "/post/view/", request -> {
            JsonObject post = store.find("posts", "code", request.tail());
            String html = post == null ? "<p>文章不存在</p>" : "<h1>" + Store.str(post, "title") + "</h1>"
                    + (post.has("body") ? Store.str(post, "body") : Store.str(post, "context"));
            return new StandInServer.Reply(post == null ? 404 : 200, "text/html; charset=utf-8",
                    ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>")
                            .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // RecommendAPI.recList: up to five other posts of the post's category, or other videos for a video
        server.route(HOST, "/api/rec/post", request -> {
            JsonObject post = store.find("posts", "code", request.param("code"));
            JsonArray list = new JsonArray();
            if (post != null) {
                JsonObject account = store.account(request);
                boolean video = "video".equals(Store.str(post, "type"));
                for (JsonObject other : store.rows("posts", o -> o != post && (video ? "video".equals(Store.str(o, "type"))
                        : Store.num(o, "category") == Store.num(post, "category")))) {
                    if (list.size() < 5) {
                        list.add(view(store, other, account));
                    }
                }
            }
            return Store.reply(list);
        });
        // LikeAPI.postLike (code, users, ac up or down): one vote per user and post
        server.route(HOST, "/api/like/post", request -> {
            JsonObject account = store.account(request);
            JsonObject post = store.find("posts", "code", request.param("code"));
            if (account == null || post == null) {
                return Store.result(false, account == null ? UserApi.NOT_LOGGED_IN : "文章不存在");
            }
            int user = Store.num(account, "id");
            String id = Store.str(post, "id");
            if (store.first("votes", v -> Store.num(v, "user") == user && id.equals(Store.str(v, "target"))) != null) {
                return Store.result(false, "您已经表过态了");
            }
            JsonObject vote = new JsonObject();
            vote.addProperty("user", user);
            vote.addProperty("target", id);
            vote.addProperty("action", "up".equals(request.param("ac")) ? "up" : "down");
            store.insert("votes", vote);
            return Store.result(true, "");
        });
        // ArticleAPI.shareConfig: where a post is shared to, and with which title
        server.route(HOST, "/api/post/share_config", request -> {
            JsonObject post = store.find("posts", "code", request.param("code"));
            if (post == null) {
                return Store.result(false, "文章不存在");
            }
            JsonObject json = new JsonObject();
            String url = "https://" + HOST + "/post/view/" + Store.str(post, "code");
            json.addProperty("shareType", "webpage");
            json.addProperty("share_type", "webpage");
            json.addProperty("friends_share_type", "webpage");
            json.addProperty("timeline_share_type", "webpage");
            json.addProperty("shareUrl", url);
            json.addProperty("shareUrlFriend", url);
            json.addProperty("qqShareUrl", url);
            json.addProperty("host", "https://" + HOST);
            json.addProperty("title", Store.str(post, "title"));
            return Store.reply(json);
        });
        // ArticleAPI.getArticleAdShareConfig: the share of an ad article, by post id
        server.route(HOST, "/api/post_v3/ar_share_config", request -> {
            JsonObject post = store.find("posts", "id", request.param("id"));
            if (post == null || !"ad_article".equals(Store.str(post, "type"))) {
                return Store.result(false, "活动不存在");
            }
            JsonObject json = Store.ok();
            json.addProperty("shareType", "webpage");
            json.addProperty("shareTitle", Store.str(post, "title"));
            json.addProperty("shareDesc", "分享给好友，每次阅读得" + Store.num(post, "profit") + "金币");
            json.addProperty("sharePic", "http://" + Cdn.FILES + "/img/" + Store.str(post, "code") + ".png");
            json.addProperty("shareUrlFriend", "https://" + HOST + Store.str(post, "url"));
            json.addProperty("shareUrlTimeline", "https://" + HOST + Store.str(post, "url"));
            return Store.reply(json);
        });
        // the script the external-link screen runs in the linked page once it has loaded
        server.route(HOST, "/api/common/config/show_extlink_js", request -> new StandInServer.Reply(200,
                "text/plain; charset=utf-8", "document.body.style.paddingBottom='48px';".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // ArticleAPI.getShowAD: this stand-in serves no ads
        server.route(HOST, "/api/common/post_list_show_ad", request -> {
            JsonObject json = Store.ok();
            json.addProperty("show", false);
            return Store.reply(json);
        });
    }

    /** Page p (1-based) of posts as a PostList: success, list, more. */
    static StandInServer.Reply page(Store store, StandInServer.Request request, List<JsonObject> posts, int p) {
        JsonObject account = store.account(request);
        int from = Math.max(0, (p - 1) * PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(posts.size(), from + PAGE_SIZE); i++) {
            list.add(view(store, posts.get(i), account));
        }
        JsonObject json = Store.ok();
        json.add("list", list);
        json.addProperty("more", from + PAGE_SIZE < posts.size());
        return Store.reply(json);
    }
}
