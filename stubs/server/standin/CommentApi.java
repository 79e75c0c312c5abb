/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's older CommentAPI,
 * ReplyAPI and LikeAPI (comment and reply likes), over the same comments as TaskAPI's.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

final class CommentApi {

    static final String HOST = "api.example";

    private CommentApi() {
    }

    /** A comment or reply as PostComment and PostReply read it. */
    static JsonObject comment(Store store, JsonObject row, int user) {
        JsonObject json = new JsonObject();
        JsonObject author = TaskApi.author(store, Store.num(row, "user"));
        String id = Store.str(row, "id");
        json.addProperty("id", Store.num(row, "id"));
        json.add("nickname", author.get("nickname"));
        json.add("pic", author.get("portrait"));
        json.addProperty("context", Store.str(row, "context"));
        json.addProperty("create_time_str", Store.str(row, "time"));
        json.addProperty("create_time", Store.str(row, "time"));
        json.addProperty("reply_count", store.rows("comments", c -> Store.num(c, "parent") == Store.num(row, "id")).size());
        json.addProperty("up_count", store.rows("likes", l -> "comment".equals(Store.str(l, "kind")) && id.equals(Store.str(l, "target"))).size());
        json.addProperty("up", TaskApi.liked(store, user, "comment", id));
        return json;
    }

    /** A page (p, 0-based as the comment and reply screens count) of rows, newest first, as a list with "more". */
    static StandInServer.Reply page(Store store, StandInServer.Request request, List<JsonObject> rows) {
        JsonObject account = store.account(request);
        int user = account == null ? 0 : Store.num(account, "id");
        Collections.reverse(rows);
        int page = Math.max(0, request.intParam("p", 0)) + 1;
        return Store.reply(Store.page(rows, page, row -> comment(store, row, user)));
    }

    static void register(StandInServer server, Store store) {
        // CommentAPI.list (code, users, p): the comments of a post
        server.route(HOST, "/api/comment/list", request -> {
            JsonObject post = store.find("posts", "code", request.param("code"));
            String id = post == null ? "" : Store.str(post, "id");
            return page(store, request, store.rows("comments", c -> "post".equals(Store.str(c, "kind"))
                    && Store.num(c, "parent") == 0 && id.equals(Store.str(c, "target"))));
        });
        // CommentAPI.add (code, users, pic, nickname, text)
        server.route(HOST, "/api/comment/add", request -> {
            JsonObject account = store.account(request);
            JsonObject post = store.find("posts", "code", request.param("code"));
            if (account == null || post == null) {
                return Store.result(false, account == null ? UserApi.NOT_LOGGED_IN : "文章不存在");
            }
            if (request.param("text").trim().isEmpty()) {
                return Store.result(false, "评论内容不能为空");
            }
            JsonObject row = store.comment(account, "post", Store.str(post, "id"), 0, request.param("text"), "", "", "");
            JsonObject json = Store.ok();
            json.addProperty("msg", "评论成功");
            json.add("comment", comment(store, row, Store.num(account, "id")));
            return Store.reply(json);
        });
        // CommentAPI.mylist (users, p from 0): the user's comments on posts with their posts, newest first
        server.route(HOST, "/api/comment/my_list", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            List<JsonObject> rows = store.rows("comments", c -> Store.num(c, "user") == Store.num(account, "id")
                    && "post".equals(Store.str(c, "kind")));
            Collections.reverse(rows);
            int page = Math.max(0, request.intParam("p", 0)) + 1;
            return Store.reply(Store.page(rows, page, row -> {
                JsonObject post = store.find("posts", "id", Store.str(row, "target"));
                JsonObject json = new JsonObject();
                json.addProperty("id", Store.num(row, "id"));
                json.addProperty("post", Store.num(post, "id"));
                json.addProperty("code", Store.str(post, "code"));
                json.addProperty("type", Store.str(post, "type"));
                json.addProperty("title", Store.str(post, "title"));
                json.addProperty("thumb", Store.str(post, "thumb"));
                json.addProperty("nickname", Store.str(account, "nickname"));
                json.addProperty("pic", Store.str(account, "portrait"));
                json.addProperty("context", Store.str(row, "context"));
                json.addProperty("create_time", Store.str(row, "time"));
                return json;
            }));
        });
        // CommentAPI.delete (users, id): the user's own comment, with its replies
        server.route(HOST, "/api/comment/delete", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            int id = request.intParam("id", 0);
            boolean removed = store.delete("comments", c -> Store.num(c, "id") == id && Store.num(c, "user") == Store.num(account, "id"));
            if (removed) {
                store.delete("comments", c -> Store.num(c, "parent") == id);
            }
            return removed ? Store.result(true, "删除成功") : Store.result(false, "评论不存在");
        });
        // ReplyAPI.list (comment, users, p) and add (comment, users, pic, nickname, text)
        server.route(HOST, "/api/reply/list", request -> page(store, request,
                store.rows("comments", c -> request.param("comment").equals(Store.str(c, "parent")))));
        server.route(HOST, "/api/reply/add", request -> {
            JsonObject account = store.account(request);
            JsonObject parent = store.find("comments", "id", request.param("comment"));
            if (account == null || parent == null) {
                return Store.result(false, account == null ? UserApi.NOT_LOGGED_IN : "评论不存在");
            }
            if (request.param("text").trim().isEmpty()) {
                return Store.result(false, "回复内容不能为空");
            }
            JsonObject row = store.comment(account, Store.str(parent, "kind"), Store.str(parent, "target"),
                    Store.num(parent, "id"), request.param("text"), "", "", "");
            JsonObject json = Store.ok();
            json.addProperty("msg", "回复成功");
            json.add("reply", comment(store, row, Store.num(account, "id")));
            return Store.reply(json);
        });
        // LikeAPI.commentLike and replyLike (id, users, nickname, pic): one like per user
        for (String path : new String[]{"/api/like/comment", "/api/like/reply"}) {
            server.route(HOST, path, request -> {
                JsonObject account = store.account(request);
                if (account == null) {
                    return Store.result(false, UserApi.NOT_LOGGED_IN);
                }
                int user = Store.num(account, "id");
                if (store.find("comments", "id", request.param("id")) == null || TaskApi.liked(store, user, "comment", request.param("id"))) {
                    return Store.result(false, "您已经赞过");
                }
                JsonObject like = new JsonObject();
                like.addProperty("user", user);
                like.addProperty("kind", "comment");
                like.addProperty("target", request.param("id"));
                store.insert("likes", like);
                return Store.result(true, "");
            });
        }
    }
}
