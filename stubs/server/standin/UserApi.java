/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's UserAPI, answered
 * from the accounts, sessions, SMS codes and notices of the Store. Logins set the session cookie
 * _lmp_session; the other endpoints act for the account of that cookie.
 */
package standin;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class UserApi {

    static final String HOST = "api.example";
    static final String NOT_LOGGED_IN = "请先登录";

    private UserApi() {
    }

    /** The account as LoginResp reads it. */
    static JsonObject login(JsonObject account) {
        JsonObject json = Store.ok();
        for (String field : new String[]{"id", "uid", "phone_number", "password", "portrait", "nickname", "gender", "signature"}) {
            json.add(field, account.has(field) ? account.get(field) : JsonNull.INSTANCE);
        }
        return json;
    }

    /** The account as UserInfoResp reads it: profit, master and the cash value. */
    static JsonObject info(Store store, JsonObject account) {
        JsonObject json = login(account);
        json.addProperty("invite_code", Store.str(account, "invite_code"));
        json.addProperty("submit_invite_code", Store.num(account, "master") > 0 ? "1" : "");
        JsonObject profit = new JsonObject();
        profit.addProperty("full_name", Store.str(account, "alipay_name"));
        profit.addProperty("alipay_account", Store.str(account, "alipay_account"));
        profit.addProperty("active_money", Store.num(account, "coins"));
        profit.addProperty("accumulated_money", Store.num(account, "earned"));
        profit.addProperty("accumulated_cash", Store.num(account, "withdrawn"));
        profit.addProperty("users", Store.num(account, "id"));
        json.add("profit", profit);
        JsonObject master = store.accountById(Store.num(account, "master"));
        if (master != null) {
            JsonObject info = new JsonObject();
            info.addProperty("id", Store.num(master, "id"));
            info.addProperty("nickname", Store.str(master, "nickname"));
            info.addProperty("portrait", Store.str(master, "portrait"));
            json.add("master", info);
        }
        json.addProperty("convert_cash", account.get("cash").getAsDouble());
        return json;
    }

    static void register(StandInServer server, Store store) {
        // UserAPI.check: the account of the session cookie, success false otherwise
        server.route(HOST, "/api/users/check", request -> {
            JsonObject account = store.account(request);
            return account == null ? Store.result(false, "登录已过期，请重新登录") : Store.reply(login(account));
        });
        // UserAPI.login (by phone and password): the account and a new session cookie
        server.route(HOST, "/api/sign/login", request -> {
            String phone = request.param("mob");
            if (phone.isEmpty() || request.param("pwd").isEmpty()) {
                return Store.result(false, "手机号和密码不能为空");
            }
            JsonObject account = store.accountByPhone(phone);
            if (account == null) {
                return Store.result(false, "该手机号尚未注册");
            }
            if (!request.param("pwd").equals(Store.str(account, "password"))) {
                return Store.result(false, "密码错误");
            }
            account.addProperty("pushid", request.param("pushid"));
            return Store.reply(login(account))
                    .header("Set-Cookie", "_lmp_session=" + store.openSession(account) + "; Path=/; HttpOnly");
        });
        // UserAPI.newRegistCode (mobile, devid): sends the code for registering that phone
        server.route(HOST, "/api/sign/register", request -> {
            String phone = request.param("mobile");
            if (!phone.matches("1\\d{10}")) {
                return Store.result(false, "请输入正确的手机号");
            }
            if (store.accountByPhone(phone) != null) {
                return Store.result(false, "该手机号已注册，请直接登录");
            }
            store.newCode(phone, "register");
            return Store.result(true, "验证码已发送");
        });
        // UserAPI.login (mobile, code, pwd1, pwd2): registers the phone with its code and password
        server.route(HOST, "/api/sign/set_pwd", request -> {
            String phone = request.param("mobile");
            String password = request.param("pwd1");
            if (store.accountByPhone(phone) != null) {
                return Store.result(false, "该手机号已注册，请直接登录");
            }
            if (request.param("code").isEmpty()) {
                return Store.result(false, "请输入验证码");
            }
            if (password.length() < 6 || !password.equals(request.param("pwd2"))) {
                return Store.result(false, "两次密码输入不一致或少于6位");
            }
            if (!store.useCode(phone, "register", request.param("code"))) {
                return Store.result(false, "验证码错误");
            }
            store.register(phone, password);
            return Store.result(true, "注册成功，请登录");
        });
        // UserAPI.resetPwd (mob, pwd, code)
        server.route(HOST, "/api/sign/resetpwd", request -> {
            JsonObject account = store.accountByPhone(request.param("mob"));
            if (account == null) {
                return Store.result(false, "该手机号尚未注册");
            }
            if (request.param("pwd").length() < 6) {
                return Store.result(false, "密码最少不少于6位");
            }
            if (!store.useCode(request.param("mob"), "resetpwd", request.param("code"))) {
                return Store.result(false, "验证码错误");
            }
            account.addProperty("password", request.param("pwd"));
            return Store.result(true, "密码已重置，请重新登录");
        });
        // UserAPI.editPhoneNumber (users, mobile, code): binds the phone to the logged-in account
        server.route(HOST, "/api/sign/valid_code", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, NOT_LOGGED_IN);
            }
            String phone = request.param("mobile");
            JsonObject owner = store.accountByPhone(phone);
            if (owner != null && owner != account) {
                return Store.result(false, "该手机号已被其他账号绑定");
            }
            if (!store.useCode(phone, "bind", request.param("code"))) {
                return Store.result(false, "验证码错误");
            }
            account.addProperty("phone_number", phone);
            JsonObject json = Store.ok();
            json.addProperty("msg", "绑定成功");
            json.addProperty("emptyPwd", Store.str(account, "password").isEmpty());
            return Store.reply(json);
        });
        // UserAPI.info: the profile with profit and master
        server.route(HOST, "/api/users/info", request -> {
            JsonObject account = store.account(request);
            return account == null ? Store.result(false, NOT_LOGGED_IN) : Store.reply(info(store, account));
        });
        // UserAPI.getUserInfo: the Alipay account as NewUserInfo reads it
        server.route(HOST, "/api/users", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, NOT_LOGGED_IN);
            }
            JsonObject alipay = new JsonObject();
            alipay.addProperty("account", Store.str(account, "alipay_account"));
            alipay.addProperty("realname", Store.str(account, "alipay_name"));
            JsonObject json = Store.ok();
            json.add("alipay", alipay);
            return Store.reply(json);
        });
        // UserAPI.changeSignature, changeGender, updateNickName: one field of the profile each
        server.route(HOST, "/api/users/change_signature", request -> change(store, request, "signature", "signature", "签名已修改"));
        server.route(HOST, "/api/users/change_gender", request -> {
            if (!request.param("gender").matches("male|female|unknown")) {
                return Store.result(false, "性别不正确");
            }
            return change(store, request, "gender", "gender", "性别已修改");
        });
        server.route(HOST, "/api/users/upd_nickname", request -> change(store, request, "nickname", "nick_name", "昵称已修改"));
        // UserAPI.updatePassword (users, old_pwd, pwd): sets a first password, or changes it when the old one is right
        server.route(HOST, "/api/users/upd_pwd", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, NOT_LOGGED_IN);
            }
            String current = Store.str(account, "password");
            if (!current.isEmpty() && !current.equals(request.param("old_pwd"))) {
                return Store.result(false, "原密码错误");
            }
            if (request.param("pwd").length() < 6) {
                return Store.result(false, "密码最少不少于6位");
            }
            account.addProperty("password", request.param("pwd"));
            return Store.result(true, current.isEmpty() ? "密码设置成功" : "密码修改成功");
        });
        // UserAPI.updatePic (multipart: users, pic): the new avatar, kept and served by the stand-in
        server.route(HOST, "/api/users/upd_pic", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, NOT_LOGGED_IN);
            }
            StandInServer.Part pic = request.parts().get("pic");
            if (pic == null || pic.bytes.length == 0) {
                return Store.result(false, "请选择图片");
            }
            String url = store.saveFile(pic.filename == null ? "avatar.png" : pic.filename, pic.bytes);
            account.addProperty("portrait", url);
            JsonObject json = Store.ok();
            json.addProperty("msg", "头像已更新");
            json.addProperty("url", url);
            return Store.reply(json);
        });
        // UserAPI.getRealName and addWxRealName: the real name for cashing out
        server.route(HOST, "/api/wx/real_name", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, NOT_LOGGED_IN);
            }
            JsonObject json = Store.ok();
            json.addProperty("real_name", Store.str(account, "real_name"));
            return Store.reply(json);
        });
        server.route(HOST, "/api/wx/add_realname", request -> change(store, request, "real_name", "name", "实名已保存"));
        // UserAPI.menu: the My tab's entries
        server.route(HOST, "/api/users/menu", request -> Store.reply(Store.array(store.table("menu"))));
        // UserAPI.reportDevInfo: the device's system, brand, model and ids, kept per user
        server.route(HOST, "/api/users/devinfo", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, NOT_LOGGED_IN);
            }
            JsonObject device = new JsonObject();
            for (String name : new String[]{"app_version", "os", "os_version", "dev_brand", "dev_model", "uuid", "pushid", "imei"}) {
                device.addProperty(name, request.param(name));
            }
            account.add("devinfo", device);
            return Store.reply(login(account));
        });
        // UserAPI.getDynamicNoticeNum: the user's unread mentions, notices and chat messages
        server.route(HOST, "/api/dynamic/noticed_status", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, NOT_LOGGED_IN);
            }
            int user = Store.num(account, "id");
            int at = store.rows("mentions", m -> Store.num(m, "user") == user && !m.get("read").getAsBoolean()).size();
            int inform = store.rows("messages", m -> Store.num(m, "user") == user && !m.get("read").getAsBoolean()).size();
            int msg = store.rows("chats", m -> Store.num(m, "receiver") == user && !m.get("read").getAsBoolean()).size();
            JsonObject json = Store.ok();
            json.addProperty("at_count", at);
            json.addProperty("inform_count", inform);
            json.addProperty("msg_count", msg);
            json.addProperty("total_count", at + inform + msg);
            return Store.reply(json);
        });
    }

    /** Sets field of the logged-in account to the request's param; an empty value is refused. */
    private static StandInServer.Reply change(Store store, StandInServer.Request request, String field, String param, String done) {
        JsonObject account = store.account(request);
        if (account == null) {
            return Store.result(false, NOT_LOGGED_IN);
        }
        String value = request.param(param).trim();
        if (value.isEmpty()) {
            return Store.result(false, "内容不能为空");
        }
        account.addProperty(field, value);
        return Store.result(true, done);
    }
}
