/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's MessageAPI (and
 * TaskAPI.list, the same list): the user's letters and notices, opened and cleared.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

final class MessageApi {

    static final String HOST = "api.example";

    private MessageApi() {
    }

    static void register(StandInServer server, Store store) {
        // MessageAPI.list and TaskAPI.list (p): the user's messages, newest first, ten a page
        server.route(HOST, "/api/message/list", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            List<JsonObject> rows = store.rows("messages", m -> Store.num(m, "user") == Store.num(account, "id"));
            Collections.reverse(rows);
            int page = Math.max(1, request.intParam("p", 1));
            return Store.reply(Store.page(rows, page, row -> row));
        });
        // MessageAPI.open (users): the user has seen the messages
        server.route(HOST, "/api/message/open", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            store.rows("messages", m -> Store.num(m, "user") == Store.num(account, "id")).forEach(m -> m.addProperty("read", true));
            return Store.result(true, "");
        });
        // MessageAPI.delete (users): all the user's messages are gone
        server.route(HOST, "/api/message/delete", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            store.delete("messages", m -> Store.num(m, "user") == Store.num(account, "id"));
            return Store.result(true, "已清空");
        });
    }
}
