/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's InviteAPI, the
 * invite activity point of UserAPI, and the share images of ProfitAPI: each user's invite link,
 * its QR code, the share images and texts, the reward details, and the invite tab's activity page.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

final class InviteApi {

    static final String HOST = "api.example";

    private InviteApi() {
    }

    /** The page a friend registers at with account's invite code. */
    static String link(JsonObject account) {
        return "https://" + HOST + "/invite/" + Store.str(account, "invite_code");
    }

    /** The QR code of account's invite link. */
    static String qrCode(JsonObject account) {
        return "http://" + Cdn.FILES + "/qr/" + Store.str(account, "invite_code") + ".png";
    }

    static String text(JsonObject account) {
        return "我在龙虾阅读看新闻赚零花钱，填我的邀请码" + Store.str(account, "invite_code") + "一起赚：" + link(account);
    }

    /** The share images of kind (invite or flaunt) for account. */
    static JsonArray images(JsonObject account, String kind) {
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            images.add("http://" + Cdn.FILES + "/img/" + kind + "-" + Store.str(account, "invite_code") + "-" + i + ".png");
        }
        return images;
    }

    static void register(StandInServer server, Store store) {
        // UserAPI.getPoint: the invite tab's QR code and text
        server.route(HOST, "/activity/point", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject json = Store.ok();
            json.addProperty("invite_qrcode", qrCode(account));
            json.addProperty("invite_text", text(account));
            return Store.reply(json);
        });
        // InviteAPI.data (users): the invite page's link, code, QR code and the user's apprentices
        server.route(HOST, "/api/invite/data", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject master = store.accountById(Store.num(account, "master"));
            JsonObject json = new JsonObject();
            json.addProperty("pic", Store.str(account, "portrait"));
            json.addProperty("nickname", Store.str(account, "nickname"));
            json.addProperty("code", Store.str(account, "invite_code"));
            json.addProperty("url", link(account));
            json.addProperty("short_url", link(account));
            json.addProperty("code_pic", qrCode(account));
            json.addProperty("code_text", "扫码下载龙虾阅读");
            json.addProperty("link_text", text(account));
            json.addProperty("urlTitle", "看新闻也能赚钱;我在龙虾阅读赚零花钱;邀请你一起来读");
            json.addProperty("fans_num", store.rows("accounts", a -> Store.num(a, "master") == Store.num(account, "id")).size());
            json.addProperty("sumProfit", store.rows("profits", p -> Store.num(p, "user") == Store.num(account, "id")
                    && "invite".equals(Store.str(p, "kind"))).stream().mapToInt(p -> Store.num(p, "coins")).sum());
            json.addProperty("have_master", master != null);
            json.addProperty("master_nickname", master == null ? "" : Store.str(master, "nickname"));
            json.addProperty("master_portrait", master == null ? "" : Store.str(master, "portrait"));
            return Store.reply(json);
        });
        // InviteAPI.getShareData: the invite share images and text
        server.route(HOST, "/api/qrcode/invite", request -> shareData(store, request, "invite"));
        // ProfitAPI.getTaskImgs: the income share images and text
        server.route(HOST, "/api/qrcode/flaunt", request -> shareData(store, request, "flaunt"));
        // InviteAPI.bonusList (users, type, groupid, p from 0): the reward details of a group,
        // newest first: 1 sharing, 2 the apprentices' contributions, 3 everything else
        server.route(HOST, "/api/invite/bonus_list", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.reply(new JsonArray());
            }
            int group = request.intParam("groupid", 3);
            List<JsonObject> rows = store.rows("profits", p -> Store.num(p, "user") == Store.num(account, "id") && group == group(Store.str(p, "kind")));
            Collections.reverse(rows);
            int page = Math.max(0, request.intParam("p", 0));
            JsonArray list = new JsonArray();
            for (int i = page * ContentApi.PAGE_SIZE; i < Math.min(rows.size(), (page + 1) * ContentApi.PAGE_SIZE); i++) {
                JsonObject detail = new JsonObject();
                detail.addProperty("add_money", Store.num(rows.get(i), "coins"));
                detail.addProperty("digest", Store.str(rows.get(i), "title"));
                detail.addProperty("create_time_str", Store.str(rows.get(i), "time"));
                list.add(detail);
            }
            return Store.reply(list);
        });
        // the invite tab's activity page: the user's code and apprentices, known by the session
        // cookie that the web view sends
        server.route(HOST, "/activity", request -> {
            JsonObject account = store.account(request);
            StringBuilder body = new StringBuilder("<h1>邀请好友</h1><p>每邀请一位好友注册，您可获得1000金币。</p>");
            if (account != null) {
                List<JsonObject> apprentices = store.rows("accounts", a -> Store.num(a, "master") == Store.num(account, "id"));
                body.append("<p>我的邀请码：").append(Store.str(account, "invite_code")).append("</p><p>已邀请").append(apprentices.size()).append("位好友</p><ul>");
                apprentices.forEach(a -> body.append("<li>").append(Store.str(a, "nickname")).append("</li>"));
                body.append("</ul>");
            }
            return new StandInServer.Reply(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                    + body + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // the page a friend opens from an invite link
        server.route(HOST, "/invite/", request -> new StandInServer.Reply(200, "text/html; charset=utf-8",
                ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h1>龙虾阅读</h1><p>注册时填写邀请码 "
                        + request.tail() + "，和好友一起赚零花钱。</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    static int group(String kind) {
        switch (kind) {
            case "share": case "flaunt": return 1;
            case "invite": return 2;
            default: return 3;
        }
    }

    private static StandInServer.Reply shareData(Store store, StandInServer.Request request, String kind) {
        JsonObject account = store.account(request);
        if (account == null) {
            return Store.result(false, UserApi.NOT_LOGGED_IN);
        }
        JsonObject json = Store.ok();
        json.add("images", images(account, kind));
        json.addProperty("text", "invite".equals(kind) ? text(account)
                : "我在龙虾阅读已经赚了" + Store.num(account, "earned") + "金币，" + link(account));
        return Store.reply(json);
    }
}
