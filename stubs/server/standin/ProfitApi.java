/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's ProfitAPI.
 */
package standin;

import com.google.gson.JsonObject;

final class ProfitApi {

    static final String HOST = "api.example";

    private ProfitApi() {
    }

    /** A ProfitResult: the coins given, or a refusal with why. */
    static StandInServer.Reply profit(int coins, String done, String again) {
        JsonObject json = Store.ok();
        json.addProperty("success", coins > 0);
        json.addProperty("msg", coins > 0 ? done : again);
        json.addProperty("profit", coins);
        json.addProperty("type", "profit");
        json.addProperty("num", coins);
        return Store.reply(json);
    }

    static void register(StandInServer server, Store store) {
        // ProfitAPI.getPreference: the user read this post (kept for the reading preferences)
        server.route(HOST, "/api/post/mark", request -> {
            JsonObject account = store.account(request);
            if (account == null || store.find("posts", "code", request.param("code")) == null) {
                return Store.result(false, account == null ? UserApi.NOT_LOGGED_IN : "文章不存在");
            }
            JsonObject mark = new JsonObject();
            mark.addProperty("user", Store.num(account, "id"));
            mark.addProperty("code", request.param("code"));
            store.insert("marks", mark);
            return Store.result(true, "");
        });
        // ProfitAPI.getReadProfit and addShareProfit: coins for reading or sharing a post, once a post
        for (String kind : new String[]{"read", "share"}) {
            server.route(HOST, "/api/task/" + kind + "_call", request -> {
                JsonObject account = store.account(request);
                JsonObject post = store.find("posts", "code", request.param("code"));
                if (account == null || post == null) {
                    return Store.result(false, account == null ? UserApi.NOT_LOGGED_IN : "文章不存在");
                }
                boolean read = "read".equals(kind);
                int coins = store.reward(account, kind, request.param("code"), read ? 10 : 20,
                        (read ? "阅读：" : "分享：") + Store.str(post, "title"));
                return profit(coins, read ? "阅读奖励" : "分享奖励", read ? "这篇文章已经领过阅读奖励" : "这篇文章已经领过分享奖励");
            });
        }
        // ProfitAPI.reportTakeBack: the user left the post; kept as a report
        server.route(HOST, "/api/profit/take_back_list", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject report = new JsonObject();
            report.addProperty("user", Store.num(account, "id"));
            report.addProperty("code", request.param("code"));
            store.insert("take_backs", report);
            return Store.result(true, "");
        });
        // ProfitAPI.reportTakeBackground: how often the app went to the background, added up per user
        server.route(HOST, "/api/profit/take_app_background", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, "请先登录");
            }
            account.addProperty("take_background", Store.num(account, "take_background") + request.intParam("count", 0));
            return Store.result(true, "");
        });
    }
}
