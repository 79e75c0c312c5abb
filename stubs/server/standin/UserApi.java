/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's UserAPI, answered
 * from the accounts, sessions and notices of the Store.
 */
package standin;

import com.google.gson.JsonObject;

final class UserApi {

    static final String HOST = "api.example";

    private UserApi() {
    }

    static void register(StandInServer server, Store store) {
        // UserAPI.check: the account of the session cookie, success false otherwise
        server.route(HOST, "/api/users/check", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, "登录已过期，请重新登录");
            }
            JsonObject json = account.deepCopy();
            json.addProperty("success", true);
            json.addProperty("msg", "");
            return Store.reply(json);
        });
        // UserAPI.getDynamicNoticeNum: the user's unread mentions, notices and chat messages
        server.route(HOST, "/api/dynamic/noticed_status", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, "请先登录");
            }
            int user = Store.num(account, "id");
            int at = store.rows("mentions", m -> Store.num(m, "user") == user && !m.get("read").getAsBoolean()).size();
            int inform = store.rows("messages", m -> Store.num(m, "user") == user && !m.get("read").getAsBoolean()).size();
            int msg = store.rows("chats", m -> Store.num(m, "receiver") == user && !m.get("read").getAsBoolean()).size();
            JsonObject json = Store.ok();
            json.addProperty("at_count", at);
            json.addProperty("inform_count", inform);
            json.addProperty("msg_count", msg);
            json.addProperty("total_count", at + inform + msg);
            return Store.reply(json);
        });
    }
}
