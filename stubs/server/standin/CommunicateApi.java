/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's CommunicateAPI:
 * the address book (the master, the apprentices bound by invite code, the service account).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class CommunicateApi {

    static final String HOST = "api.example";

    private CommunicateApi() {
    }

    /** A person as the address book's beans read them. */
    static JsonObject person(JsonObject account) {
        JsonObject json = new JsonObject();
        json.addProperty("id", Store.str(account, "id"));
        json.addProperty("nickname", Store.str(account, "nickname"));
        json.addProperty("portrait", Store.str(account, "portrait"));
        json.addProperty("reg_time", Store.str(account, "reg_time"));
        return json;
    }

    static void register(StandInServer server, Store store) {
        // CommunicateAPI.getMasterAndAppreciateList (page from 1): the apprentices ten a page, the master and the service
        server.route(HOST, "/api/address-book", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            List<JsonObject> apprentices = store.rows("accounts", a -> Store.num(a, "master") == Store.num(account, "id"));
            int page = Math.max(1, request.intParam("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * ContentApi.PAGE_SIZE; i < Math.min(apprentices.size(), page * ContentApi.PAGE_SIZE); i++) {
                list.add(person(apprentices.get(i)));
            }
            JsonObject json = Store.ok();
            json.add("list", list);
            json.addProperty("more", page * ContentApi.PAGE_SIZE < apprentices.size());
            JsonObject master = store.accountById(Store.num(account, "master"));
            if (master != null) {
                json.add("master", person(master));
            }
            JsonObject service = store.first("accounts", a -> a.has("service"));
            if (service != null) {
                json.add("service", person(service));
            }
            return Store.reply(json);
        });
        // CommunicateAPI.getAppreciateNum: how many apprentices the user has
        server.route(HOST, "/api/address-book/count", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject json = Store.ok();
            json.addProperty("count", store.rows("accounts", a -> Store.num(a, "master") == Store.num(account, "id")).size());
            return Store.reply(json);
        });
    }
}
