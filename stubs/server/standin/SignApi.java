/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's SignAPI, the
 * daily sign-in and its run of days.
 */
package standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;

final class SignApi {

    static final String HOST = "api.example";

    private SignApi() {
    }

    static void register(StandInServer server, Store store) {
        // SignAPI.add (users): today's sign-in, paid once a day (the same as TaskAPI.sign)
        server.route(HOST, "/api/sign/now/add", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            int coins = store.reward(account, "sign", Store.today(), 10, "每日签到");
            return coins > 0 ? Store.result(true, "签到成功，+" + coins + "金币") : Store.result(false, "今天已经签到过了");
        });
        // SignAPI.signList (users): the days signed in a row up to today, and the last of them
        server.route(HOST, "/api/sign/sign_list", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            LocalDate day = LocalDate.now();
            if (store.first("profits", p -> signed(p, account, LocalDate.now())) == null) {
                day = day.minusDays(1);
            }
            int run = 0;
            String last = "";
            for (LocalDate d = day; ; d = d.minusDays(1)) {
                LocalDate at = d;
                if (store.first("profits", p -> signed(p, account, at)) == null) {
                    break;
                }
                if (run++ == 0) {
                    last = at.toString();
                }
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("day", run);
            sign.addProperty("time", last);
            JsonObject json = Store.ok();
            json.add("last", sign);
            return Store.reply(json);
        });
    }

    private static boolean signed(JsonObject profit, JsonObject account, LocalDate day) {
        return Store.num(profit, "user") == Store.num(account, "id") && "sign".equals(Store.str(profit, "kind"))
                && day.toString().equals(Store.str(profit, "target"));
    }
}
