/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's TaskAPI, answered
 * from the Store: likes on posts, bubbles and comments.
 */
package standin;

import com.google.gson.JsonObject;

final class TaskApi {

    static final String HOST = "api.example";

    private TaskApi() {
    }

    /** Whether user likes the target of kind (post, bubble or comment). */
    static boolean liked(Store store, int user, String kind, String target) {
        return user > 0 && store.first("likes", like -> Store.num(like, "user") == user
                && kind.equals(Store.str(like, "kind")) && target.equals(Store.str(like, "target"))) != null;
    }

    static void register(StandInServer server, Store store) {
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
}
