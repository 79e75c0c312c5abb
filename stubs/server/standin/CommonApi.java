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
        // CommonAPI.sendCode (mobile, deviceid, status): a new SMS code for that phone and purpose
        server.route(HOST, "/api/common/code", request -> {
            String phone = request.param("mobile");
            String purpose = request.param("status");
            if (!phone.matches("1\\d{10}")) {
                return Store.result(false, "请输入正确的手机号");
            }
            JsonObject owner = store.accountByPhone(phone);
            if ("resetpwd".equals(purpose) && owner == null) {
                return Store.result(false, "该手机号尚未注册");
            }
            if ("bind".equals(purpose) && owner != null && owner != store.account(request)) {
                return Store.result(false, "该手机号已被其他账号绑定");
            }
            store.newCode(phone, purpose);
            return Store.result(true, "验证码已发送");
        });
        // CommonAPI.contach: the customer service's contacts
        server.route(HOST, "/api/common/contach", request -> Store.reply(store.table("contacts").get(0)));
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
