/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's CollectionAPI,
 * the user's favourite posts.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class CollectionApi {

    static final String HOST = "api.example";

    private CollectionApi() {
    }

    static void register(StandInServer server, Store store) {
        // CollectionAPI.add (code, users, title)
        server.route(HOST, "/api/collection/add", request -> {
            JsonObject account = store.account(request);
            JsonObject post = store.find("posts", "code", request.param("code"));
            if (account == null || post == null) {
                return Store.result(false, account == null ? UserApi.NOT_LOGGED_IN : "文章不存在");
            }
            int user = Store.num(account, "id");
            if (store.first("favourites", f -> Store.num(f, "user") == user && request.param("code").equals(Store.str(f, "code"))) != null) {
                return Store.result(false, "您已经收藏过");
            }
            JsonObject favourite = new JsonObject();
            favourite.addProperty("user", user);
            favourite.addProperty("post", Store.num(post, "id"));
            favourite.addProperty("code", Store.str(post, "code"));
            favourite.addProperty("type", Store.str(post, "type"));
            favourite.addProperty("title", Store.str(post, "title"));
            favourite.addProperty("thumb", Store.str(post, "thumb"));
            favourite.addProperty("create_time", Store.now());
            store.insert("favourites", favourite);
            return Store.result(true, "收藏成功");
        });
        // CollectionAPI.list (users, p): the favourites, newest first, ten a page
        server.route(HOST, "/api/collection/list", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            List<JsonObject> rows = store.rows("favourites", f -> Store.num(f, "user") == Store.num(account, "id"));
            Collections.reverse(rows);
            int page = Math.max(1, request.intParam("p", 1));
            return Store.reply(Store.page(rows, page, row -> row));
        });
        // CollectionAPI.delete (users, codes): the favourites of those posts are gone
        server.route(HOST, "/api/collection/delete", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            List<String> codes = Arrays.asList(request.params("codes"));
            boolean removed = store.delete("favourites", f -> Store.num(f, "user") == Store.num(account, "id")
                    && codes.contains(Store.str(f, "code")));
            return removed ? Store.result(true, "删除成功") : Store.result(false, "没有可删除的收藏");
        });
    }
}
