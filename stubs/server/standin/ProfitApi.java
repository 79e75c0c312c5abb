/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's ProfitAPI.
 */
package standin;

import com.google.gson.JsonObject;

final class ProfitApi {

    static final String HOST = "api.example";

    private ProfitApi() {
    }

    /** A ProfitResult: the coins given, or a refusal with why. */
    static StandInServer.Reply profit(int coins, String done, String again) {
        JsonObject json = Store.ok();
        json.addProperty("success", coins > 0);
        json.addProperty("msg", coins > 0 ? done : again);
        json.addProperty("profit", coins);
        json.addProperty("type", "profit");
        json.addProperty("num", coins);
        return Store.reply(json);
    }

    static void register(StandInServer server, Store store) {
        // ProfitAPI.getPreference: the user read this post (kept for the reading preferences)
        server.route(HOST, "/api/post/mark", request -> {
            JsonObject account = store.account(request);
            if (account == null || store.find("posts", "code", request.param("code")) == null) {
                return Store.result(false, account == null ? UserApi.NOT_LOGGED_IN : "文章不存在");
            }
            JsonObject mark = new JsonObject();
            mark.addProperty("user", Store.num(account, "id"));
            mark.addProperty("code", request.param("code"));
            store.insert("marks", mark);
            return Store.result(true, "");
        });
        // ProfitAPI.getReadProfit and addShareProfit: coins for reading or sharing a post, once a post
        for (String kind : new String[]{"read", "share"}) {
            server.route(HOST, "/api/task/" + kind + "_call", request -> {
                JsonObject account = store.account(request);
                JsonObject post = store.find("posts", "code", request.param("code"));
                if (account == null || post == null) {
                    return Store.result(false, account == null ? UserApi.NOT_LOGGED_IN : "文章不存在");
                }
                boolean read = "read".equals(kind);
                int coins = store.reward(account, kind, request.param("code"), read ? 10 : 20,
                        (read ? "阅读：" : "分享：") + Store.str(post, "title"));
                return profit(coins, read ? "阅读奖励" : "分享奖励", read ? "这篇文章已经领过阅读奖励" : "这篇文章已经领过分享奖励");
            });
        }
        // ProfitAPI.addInviteCode (code) and bindMaster (code): another user's invite code makes that user the master
        for (String path : new String[]{"/api/task/submit_invitation_code", "/api/users/bind_master"}) {
            server.route(HOST, path, request -> {
                JsonObject account = store.account(request);
                if (account == null) {
                    return Store.result(false, UserApi.NOT_LOGGED_IN);
                }
                String code = request.param("code").trim();
                JsonObject master = store.find("accounts", "invite_code", code);
                if (code.isEmpty()) {
                    return Store.result(false, "请输入邀请码");
                } else if (Store.num(account, "master") > 0) {
                    return Store.result(false, "您已经填写过邀请码");
                } else if (master == null) {
                    return Store.result(false, "邀请码不存在");
                } else if (master == account) {
                    return Store.result(false, "不能填写自己的邀请码");
                }
                account.addProperty("master", Store.num(master, "id"));
                store.reward(master, "invite", Store.str(account, "id"), 1000, "邀请好友：" + Store.str(account, "nickname"));
                return profit(store.reward(account, "invite_code", code, 100, "填写邀请码"), "填写成功", "");
            });
        }
        // ProfitAPI.taskCompleted (users): what the user has done today and once
        server.route(HOST, "/api/profit/task_completed", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            String today = Store.today();
            int earned = store.rows("profits", p -> Store.num(p, "user") == Store.num(account, "id") && Store.str(p, "time").startsWith(today))
                    .stream().mapToInt(p -> Store.num(p, "coins")).sum();
            JsonObject day = new JsonObject();
            day.addProperty("profit", earned);
            JsonObject one = new JsonObject();
            one.addProperty("users", Store.num(account, "id"));
            one.addProperty("register", store.rewards(account, "register", true));
            one.addProperty("invite_code", Store.num(account, "master") > 0 ? 1 : 0);
            one.addProperty("appstore", store.rows("appstore", a -> Store.num(a, "user") == Store.num(account, "id")).size());
            one.addProperty("study_answer", 0);
            JsonObject json = Store.ok();
            json.add("day", day);
            json.add("one", one);
            json.addProperty("nick_name", Store.str(account, "nickname"));
            json.addProperty("pic", Store.str(account, "portrait"));
            json.addProperty("flaunt_text", "我在龙虾阅读已经赚了" + Store.num(account, "earned") + "金币");
            json.addProperty("flaunt_image", "http://" + Cdn.FILES + "/img/flaunt-" + Store.str(account, "id") + ".png");
            return Store.reply(json);
        });
        // ProfitAPI.registerProfit (users): the reward for registering, once
        server.route(HOST, "/api/profit/register_profit", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            int coins = store.reward(account, "register", "", 100, "注册奖励");
            return coins > 0 ? Store.result(true, "注册奖励+" + coins + "金币") : Store.result(false, "注册奖励已经领取过了");
        });
        // ProfitAPI.addFlauntProfit: the reward for showing off one's income, once a day
        server.route(HOST, "/api/task/flaunt_call", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            return profit(store.reward(account, "flaunt", Store.today(), 20, "晒收入"), "晒收入奖励", "今天已经晒过收入了");
        });
        // ProfitAPI.upAppsStorePic (pic), submitAppsStoreInfo (shop, img), getStatus: the app-store review
        server.route(HOST, "/api/appstore/upd_pic", request -> {
            StandInServer.Part pic = request.parts().get("pic");
            if (store.account(request) == null || pic == null || pic.bytes.length == 0) {
                return Store.result(false, pic == null ? "请选择截图" : UserApi.NOT_LOGGED_IN);
            }
            JsonObject json = Store.ok();
            json.addProperty("url", store.saveFile(pic.filename == null ? "review.png" : pic.filename, pic.bytes));
            return Store.reply(json);
        });
        server.route(HOST, "/api/appstore/submit", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            if (request.param("shop").isEmpty() || store.file(request.param("img")) == null) {
                return Store.result(false, "请上传好评截图并选择应用市场");
            }
            JsonObject review = new JsonObject();
            review.addProperty("user", Store.num(account, "id"));
            review.addProperty("shop", request.param("shop"));
            review.addProperty("img", request.param("img"));
            store.insert("appstore", review);
            return Store.result(true, "提交成功，请等待审核");
        });
        server.route(HOST, "/api/appstore/status", request -> {
            JsonObject account = store.account(request);
            JsonObject review = account == null ? null : store.first("appstore", a -> Store.num(a, "user") == Store.num(account, "id"));
            return review == null ? Store.result(false, "") : Store.result(true, "您的好评截图（" + Store.str(review, "shop") + "）正在审核中");
        });
        // ProfitAPI.getEastDayProfit and getTodayLookProfit: reading a partner's page, paid once a day
        for (String partner : new String[]{"eastday", "todaylook"}) {
            server.route(HOST, "/api/partner-callback/" + partner, request -> {
                JsonObject account = store.account(request);
                if (account == null) {
                    return Store.result(false, UserApi.NOT_LOGGED_IN);
                }
                int coins = store.reward(account, partner, Store.today(), 30, "合作阅读：" + partner);
                return coins > 0 ? Store.result(true, "阅读奖励+" + coins + "金币") : Store.result(false, "今天已经领过阅读奖励了");
            });
        }
        // ProfitAPI.reportTakeBack: the user left the post; kept as a report
        server.route(HOST, "/api/profit/take_back_list", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject report = new JsonObject();
            report.addProperty("user", Store.num(account, "id"));
            report.addProperty("code", request.param("code"));
            store.insert("take_backs", report);
            return Store.result(true, "");
        });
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
