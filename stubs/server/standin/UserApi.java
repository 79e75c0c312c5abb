/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's UserAPI that the
 * start needs. /api/users/check answers for the session cookie: the account when it is known,
 * success false otherwise.
 */
package standin;

import com.google.gson.JsonObject;

final class UserApi {

    static final String HOST = "api.example";

    private UserApi() {
    }

    static void register(StandInServer server, Store store) {
        server.route(HOST, "/api/users/check", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, "登录已过期，请重新登录");
            }
            JsonObject json = account.deepCopy();
            json.addProperty("success", true);
            json.addProperty("msg", "");
            return StandInServer.Reply.json(json.toString());
        });
    }
}
