/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's QuestionAPI, the
 * online feedback: the user's questions (text or picture) and the service's answers.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class QuestionApi {

    static final String HOST = "api.example";

    private QuestionApi() {
    }

    /** A new question of account, as AddQuesitionResp reads it. */
    private static StandInServer.Reply ask(Store store, JsonObject account, String type, String context) {
        JsonObject question = new JsonObject();
        question.addProperty("user", Store.num(account, "id"));
        question.addProperty("users", Store.num(account, "id"));
        question.addProperty("type", type);
        question.addProperty("context", context);
        question.addProperty("time", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date()));
        question.addProperty("replied", false);
        question.addProperty("replied_users", 0);
        store.insert("questions", question);
        JsonObject json = Store.ok();
        json.add("question", question);
        return Store.reply(json);
    }

    static void register(StandInServer server, Store store) {
        // QuestionAPI.list (users, p from 0): the conversation, the latest ten a page, oldest first within it
        server.route(HOST, "/api/question/list", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            List<JsonObject> rows = store.rows("questions", q -> Store.num(q, "user") == Store.num(account, "id"));
            int page = Math.max(0, request.intParam("p", 0));
            int to = Math.max(0, rows.size() - page * ContentApi.PAGE_SIZE);
            JsonArray list = new JsonArray();
            for (int i = Math.max(0, to - ContentApi.PAGE_SIZE); i < to; i++) {
                list.add(rows.get(i));
            }
            JsonObject json = Store.ok();
            json.addProperty("msg", "您好，请问有什么可以帮您？");
            json.add("list", list);
            json.addProperty("more", to > ContentApi.PAGE_SIZE);
            json.addProperty("cs_img", "http://" + Cdn.FILES + "/img/service.png");
            json.addProperty("user_pic", Store.str(account, "portrait"));
            return Store.reply(json);
        });
        // QuestionAPI.add (users, context): a text question
        server.route(HOST, "/api/question/add", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            if (request.param("context").trim().isEmpty()) {
                return Store.result(false, "请输入反馈内容");
            }
            return ask(store, account, "text", request.param("context"));
        });
        // QuestionAPI.upimg (users, pic): a picture question, kept and served by the stand-in
        server.route(HOST, "/api/question/upimg", request -> {
            JsonObject account = store.account(request);
            StandInServer.Part pic = request.parts().get("pic");
            if (account == null || pic == null || pic.bytes.length == 0) {
                return Store.result(false, account == null ? UserApi.NOT_LOGGED_IN : "请选择图片");
            }
            return ask(store, account, "img", store.saveFile(pic.filename == null ? "feedback.png" : pic.filename, pic.bytes));
        });
    }
}
