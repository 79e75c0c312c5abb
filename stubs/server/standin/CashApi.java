/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's CashAPI.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

final class CashApi {

    static final String HOST = "api.example";

    private CashApi() {
    }

    /** The user's wallet as WelletDataResp reads it: coins, cash and what was cashed out. */
    static JsonObject wallet(Store store, JsonObject account) {
        JsonObject json = new JsonObject();
        json.addProperty("users", Store.num(account, "id"));
        json.addProperty("full_name", Store.str(account, "alipay_name"));
        json.addProperty("alipay_account", Store.str(account, "alipay_account"));
        json.addProperty("active_money", Store.num(account, "coins"));
        json.addProperty("cur_money", Store.num(account, "coins"));
        json.addProperty("accumulated_money", Store.num(account, "earned"));
        json.addProperty("accumulated_cash", withdrawn(store, account));
        json.addProperty("now_profit", Store.num(account, "earned"));
        json.addProperty("state", "normal");
        json.addProperty("convert_cash", account.get("cash").getAsDouble());
        return json;
    }

    static BigDecimal withdrawn(Store store, JsonObject account) {
        return store.rows("withdrawals", w -> Store.num(w, "user") == Store.num(account, "id")).stream()
                .map(w -> new BigDecimal(Store.str(w, "amount"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static void register(StandInServer server, Store store) {
        // CashAPI.data (users): the wallet
        server.route(HOST, "/api/cash/data", request -> {
            JsonObject account = store.account(request);
            return account == null ? Store.result(false, UserApi.NOT_LOGGED_IN) : Store.reply(wallet(store, account));
        });
        // CashAPI.cards (users): the amounts one may cash out to Alipay, and the account they go to
        server.route(HOST, "/api/cash/cards", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject json = new JsonObject();
            json.addProperty("profit", account.get("cash").getAsDouble());
            json.addProperty("convert_cash", account.get("cash").getAsDouble());
            json.add("alipay", Store.array(store.table("cash_cards")));
            json.add("wechat", new JsonArray());
            json.add("mobilecard", new JsonArray());
            json.addProperty("alipay_account", Store.str(account, "alipay_account"));
            json.addProperty("alipay_realname", Store.str(account, "alipay_name"));
            json.addProperty("mobile", Store.str(account, "phone_number"));
            json.addProperty("pay_success", !Store.str(account, "alipay_account").isEmpty());
            json.addProperty("pay_msg", Store.str(account, "alipay_account").isEmpty() ? "请先填写支付宝账号" : "");
            return Store.reply(json);
        });
        // CashAPI.create (id, users): cashes out the amount of that card from the user's cash
        server.route(HOST, "/api/cash/create", request -> {
            JsonObject account = store.account(request);
            JsonObject card = store.find("cash_cards", "id", request.param("id"));
            if (account == null || card == null) {
                return Store.result(false, account == null ? UserApi.NOT_LOGGED_IN : "提现金额不存在");
            }
            if (Store.str(account, "alipay_account").isEmpty()) {
                return Store.result(false, "请先填写支付宝账号");
            }
            BigDecimal amount = card.get("amount").getAsBigDecimal();
            synchronized (account) {
                BigDecimal cash = account.get("cash").getAsBigDecimal();
                if (cash.compareTo(amount) < 0) {
                    return Store.result(false, "余额不足，当前余额" + cash.toPlainString() + "元");
                }
                account.addProperty("cash", cash.subtract(amount));
            }
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("user", Store.num(account, "id"));
            withdrawal.addProperty("amount", amount.toPlainString());
            withdrawal.addProperty("status", "审核中");
            withdrawal.addProperty("account", Store.str(account, "alipay_account"));
            withdrawal.addProperty("create_time_str", Store.now());
            store.insert("withdrawals", withdrawal);
            return Store.result(true, "提现" + amount.toPlainString() + "元已提交，将在1个工作日内到账支付宝" + Store.str(account, "alipay_account"));
        });
        // CashAPI.list (p from 0, users): the withdrawals, newest first, with their sum
        server.route(HOST, "/api/cash/list", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            List<JsonObject> rows = store.rows("withdrawals", w -> Store.num(w, "user") == Store.num(account, "id"));
            Collections.reverse(rows);
            int page = Math.max(0, request.intParam("p", 0));
            JsonObject json = Store.page(rows, page + 1, row -> row);
            json.addProperty("cashSum", withdrawn(store, account));
            return Store.reply(json);
        });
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
