/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's ProfitAPI.
 */
package standin;

import com.google.gson.JsonObject;

final class ProfitApi {

    static final String HOST = "api.example";

    private ProfitApi() {
    }

    static void register(StandInServer server, Store store) {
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
