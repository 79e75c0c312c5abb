/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's CommonAPI.
 */
package standin;

import com.google.gson.JsonObject;

final class CommonApi {

    static final String HOST = "api.example";

    private CommonApi() {
    }

    static void register(StandInServer server, Store store) {
        // CommonAPI.reportAppList: the device's screen and ids, kept per user (the last report wins)
        server.route(HOST, "/api/common/applist", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, "请先登录");
            }
            JsonObject device = new JsonObject();
            device.addProperty("user", Store.num(account, "id"));
            for (String name : new String[]{"users", "dev", "os", "a", "db", "dw", "dh", "dpi", "dens", "sim", "aid", "uid", "s"}) {
                device.addProperty(name, request.param(name));
            }
            store.delete("devices", d -> Store.num(d, "user") == Store.num(account, "id"));
            store.insert("devices", device);
            return Store.result(true, "");
        });
    }
}
