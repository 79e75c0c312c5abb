/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's TaskAPI, answered
 * from the Store: likes on posts, bubbles and comments; comments on posts and bubbles with their
 * replies, and the notices and mentions they make (see BubbleApi).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

final class TaskApi {

    static final String HOST = "api.example";

    private TaskApi() {
    }

    /** Whether user likes the target of kind (post, bubble or comment). */
    static boolean liked(Store store, int user, String kind, String target) {
        return user > 0 && store.first("likes", like -> Store.num(like, "user") == user
                && kind.equals(Store.str(like, "kind")) && target.equals(Store.str(like, "target"))) != null;
    }

    /** The author of a comment or bubble as the app's user beans read it. */
    static JsonObject author(Store store, int id) {
        JsonObject account = store.accountById(id);
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(id));
        user.addProperty("nickname", account == null ? "" : Store.str(account, "nickname"));
        user.addProperty("portrait", account == null ? "" : Store.str(account, "portrait"));
        return user;
    }

    /** A comment or reply as NewObjBean reads it: id, context, files, time, user, digest. */
    static JsonObject comment(Store store, JsonObject row) {
        JsonObject json = new JsonObject();
        json.addProperty("id", Store.str(row, "id"));
        json.addProperty("context", BubbleApi.linked(store, Store.str(row, "context")));
        json.addProperty("files", Store.str(row, "files"));
        json.addProperty("time", Store.str(row, "time"));
        json.add("user", author(store, Store.num(row, "user")));
        JsonObject digest = new JsonObject();
        digest.addProperty("cover", Store.str(row, "cover"));
        digest.addProperty("resource", Store.str(row, "resource"));
        json.add("digest", digest);
        return json;
    }

    /** A comment as ListBean reads it, with its likes, its replies' count and its latest reply. */
    static JsonObject listBean(Store store, JsonObject row, int user) {
        JsonObject json = comment(store, row);
        String id = Store.str(row, "id");
        json.addProperty("liked_count", store.rows("likes", l -> "comment".equals(Store.str(l, "kind")) && id.equals(Store.str(l, "target"))).size());
        json.addProperty("liked", liked(store, user, "comment", id));
        List<JsonObject> replies = store.rows("comments", c -> Store.num(c, "parent") == Store.num(row, "id"));
        json.addProperty("reply_count", replies.size());
        if (!replies.isEmpty()) {
            json.add("replys", comment(store, replies.get(replies.size() - 1)));
        }
        return json;
    }

    /** A page (1-based) of comments, newest first, as BubbleCommentListResp reads it. */
    static StandInServer.Reply comments(Store store, StandInServer.Request request, List<JsonObject> rows) {
        JsonObject account = store.account(request);
        int user = account == null ? 0 : Store.num(account, "id");
        Collections.reverse(rows);
        int page = Math.max(1, request.intParam("page", 1));
        return Store.reply(Store.page(rows, page, row -> listBean(store, row, user)));
    }

    /** The profits kind that counts towards a task type, or null. */
    private static String counted(String type) {
        switch (type) {
            case "sign_in": case "first_sign_in": return "sign";
            case "read": return "read";
            case "share": case "first_share": return "share";
            case "flaunt_income": case "first_flaunt_income": return "flaunt";
            case "intivation": return "invite";
            case "bubble": return "bubble";
            default: return null;
        }
    }

    /** A task as TaskData reads it, with the user's progress. */
    static JsonObject task(Store store, JsonObject task, JsonObject account) {
        JsonObject json = task.deepCopy();
        json.remove("group");
        String type = Store.str(task, "type");
        String kind = counted(type);
        boolean once = "newbie".equals(Store.str(task, "group"));
        int current = kind == null ? 0 : store.rewards(account, kind, once);
        if ("intivation_code".equals(type)) {
            current = Store.num(account, "master") > 0 ? 1 : 0;
        } else if ("bind_mobile".equals(type)) {
            current = Store.str(account, "phone_number").isEmpty() ? 0 : 1;
        } else if ("appstore_good".equals(type)) {
            current = store.rows("appstore", a -> Store.num(a, "user") == Store.num(account, "id")).size();
        } else if ("comment".equals(type)) {
            String today = Store.today();
            current = store.rows("comments", c -> Store.num(c, "user") == Store.num(account, "id") && Store.str(c, "time").startsWith(today)).size();
        }
        int total = Integer.parseInt(Store.str(task, "total"));
        json.addProperty("current", String.valueOf(Math.min(current, total)));
        json.addProperty("finished", current >= total);
        return json;
    }

    static void register(StandInServer server, Store store) {
        // TaskAPI.getTaskInfo: the everyday, limited-time and newbie tasks with the user's progress
        server.route(HOST, "/api/task", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject json = Store.ok();
            for (String group : new String[]{"everyday", "times", "newbie"}) {
                JsonArray list = new JsonArray();
                store.rows("tasks", t -> group.equals(Store.str(t, "group"))).forEach(t -> list.add(task(store, t, account)));
                json.add(group, list);
            }
            return Store.reply(json);
        });
        // TaskAPI.getTaskDetail (type): one task with the user's progress
        server.route(HOST, "/api/task/track", request -> {
            JsonObject account = store.account(request);
            JsonObject task = store.find("tasks", "type", request.param("type"));
            if (account == null || task == null) {
                return Store.result(false, account == null ? UserApi.NOT_LOGGED_IN : "任务不存在");
            }
            JsonObject json = task(store, task, account);
            json.addProperty("success", true);
            return Store.reply(json);
        });
        // TaskAPI.sign: today's sign-in, paid once a day
        server.route(HOST, "/api/task/sign_in_call", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            return ProfitApi.profit(store.reward(account, "sign", Store.today(), 10, "每日签到"), "签到成功", "今天已经签到过了");
        });
        for (String kind : new String[]{"post", "bubble"}) {
            // TaskAPI.getArticleCommentList and getBubbleCommentList: /api/comment/list/{kind}/{id}
            server.route(HOST, "/api/comment/list/" + kind + "/", request -> comments(store, request,
                    store.rows("comments", c -> kind.equals(Store.str(c, "kind")) && Store.num(c, "parent") == 0
                            && request.tail().equals(Store.str(c, "target")))));
            // ...CommentReplyList: /api/comment/list/{kind}/reply/{id}-{cid}
            server.route(HOST, "/api/comment/list/" + kind + "/reply/", request -> {
                String cid = request.tail().substring(request.tail().indexOf('-') + 1);
                return comments(store, request, store.rows("comments", c -> cid.equals(Store.str(c, "parent"))));
            });
            // TaskAPI.submit...CommentText, Img and Video: a comment with its text and file
            server.route(HOST, "/api/comment/commit/" + kind, request -> commit(store, request, kind, 0));
            // TaskAPI.submit...CommentReplyText, Img and Video: a reply to the comment "comment"
            server.route(HOST, "/api/comment/commit/" + kind + "/reply", request -> {
                JsonObject parent = store.find("comments", "id", request.param("comment"));
                if (parent == null) {
                    return Store.result(false, "评论不存在");
                }
                return commit(store, request, kind, Store.num(parent, "id"));
            });
        }
        // TaskAPI.articleZan, bubbleZan, bubbleCommentZan: /api/liked/marked/{kind}/{id}
        // and their cancels: /api/liked/cancel/{kind}/{id}
        for (String kind : new String[]{"post", "bubble", "comment"}) {
            server.route(HOST, "/api/liked/marked/" + kind + "/", request -> {
                JsonObject account = store.account(request);
                if (account == null) {
                    return Store.result(false, UserApi.NOT_LOGGED_IN);
                }
                int user = Store.num(account, "id");
                if (liked(store, user, kind, request.tail())) {
                    return Store.result(false, "已经赞过了");
                }
                JsonObject like = new JsonObject();
                like.addProperty("user", user);
                like.addProperty("kind", kind);
                like.addProperty("target", request.tail());
                store.insert("likes", like);
                JsonObject bubble = "bubble".equals(kind) ? store.find("bubbles", "id", request.tail()) : null;
                if (bubble != null) {
                    BubbleApi.notice(store, Store.num(bubble, "user"), account, "赞了你的<a href=\"jump://bubble/" + request.tail() + "\">冒泡</a>");
                }
                return Store.result(true, "点赞成功");
            });
            server.route(HOST, "/api/liked/cancel/" + kind + "/", request -> {
                JsonObject account = store.account(request);
                if (account == null) {
                    return Store.result(false, UserApi.NOT_LOGGED_IN);
                }
                int user = Store.num(account, "id");
                boolean removed = store.delete("likes", like -> Store.num(like, "user") == user
                        && kind.equals(Store.str(like, "kind")) && request.tail().equals(Store.str(like, "target")));
                return removed ? Store.result(true, "已取消") : Store.result(false, "还没有赞过");
            });
        }
    }

    private static StandInServer.Reply commit(Store store, StandInServer.Request request, String kind, int parent) {
        JsonObject account = store.account(request);
        if (account == null) {
            return Store.result(false, UserApi.NOT_LOGGED_IN);
        }
        String files = request.param("files");
        if (request.param("context").trim().isEmpty() && files.isEmpty()) {
            return Store.result(false, "评论内容不能为空");
        }
        if ("post".equals(kind) ? store.find("posts", "id", request.param("id")) == null
                : store.find("bubbles", "id", request.param("id")) == null) {
            return Store.result(false, "内容不存在");
        }
        JsonObject row = store.comment(account, kind, request.param("id"), parent, request.param("context"), files,
                request.param("cover"), request.param("resource"));
        BubbleApi.mention(store, account, "comment", Store.num(row, "id"), request.param("context"));
        BubbleApi.commented(store, account, row);
        JsonObject json = Store.ok();
        json.addProperty("msg", parent == 0 ? "评论成功" : "回复成功");
        json.add("new_obj", comment(store, row));
        return Store.reply(json);
    }
}
