/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's CashAPI.
 */
package standin;

import com.google.gson.JsonObject;

final class CashApi {

    static final String HOST = "api.example";

    private CashApi() {
    }

    static void register(StandInServer server, Store store) {
        // CashAPI.getSMSCode: a code to the logged-in account's phone for changing the Alipay account
        server.route(HOST, "/api/cash/sms_auth_code", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            if (Store.str(account, "phone_number").isEmpty()) {
                return Store.result(false, "请先绑定手机号");
            }
            store.newCode(Store.str(account, "phone_number"), "alipay");
            return Store.result(true, "验证码已发送至" + Store.str(account, "phone_number"));
        });
        // CashAPI.save_alipay (account, realname, code)
        server.route(HOST, "/api/cash/edit_save_alipay", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            if (request.param("account").trim().isEmpty() || request.param("realname").trim().isEmpty()) {
                return Store.result(false, "请填写支付宝账号和真实姓名");
            }
            if (!store.useCode(Store.str(account, "phone_number"), "alipay", request.param("code"))) {
                return Store.result(false, "验证码错误");
            }
            account.addProperty("alipay_account", request.param("account").trim());
            account.addProperty("alipay_name", request.param("realname").trim());
            return Store.result(true, "支付宝账号已保存");
        });
    }
}
