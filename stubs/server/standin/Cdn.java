/*
 * Stand-in for the app's CDN hosts. cdn.app-assets.example serves server.json (the API hosts and
 * the tab flag `up`) from stubs/server/data and android-version.json from the Store (tests may
 * change the version); cdn.example serves the update package that android-version.json names.
 */
package standin;

import java.nio.charset.StandardCharsets;

final class Cdn {

    static final String HOST = "cdn.app-assets.example";
    static final String FILES = "cdn.example";

    private Cdn() {
    }

    static void register(StandInServer server, Store store) {
        server.route(HOST, "/static/app/server.json", request -> StandInServer.Reply.json(Store.read("server.json")));
        server.route(HOST, "/static/app/android-version.json", request -> Store.reply(store.appVersion));
        // the package of the newest version: its bytes name the version they belong to
        server.route(FILES, "/app/", request -> new StandInServer.Reply(200, "application/vnd.android.package-archive",
                ("package " + request.tail() + " version " + store.appVersion.get("versionCode")).getBytes(StandardCharsets.UTF_8)));
    }
}
