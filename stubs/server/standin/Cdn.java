/*
 * Stand-in for the app's CDN host cdn.app-assets.example: server.json (the API hosts and the tab
 * flag `up`) and android-version.json (the newest version), read from stubs/server/data.
 */
package standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

final class Cdn {

    static final String HOST = "cdn.app-assets.example";

    private Cdn() {
    }

    static void register(StandInServer server) {
        server.route(HOST, "/static/app/server.json", request -> file("server.json"));
        server.route(HOST, "/static/app/android-version.json", request -> file("android-version.json"));
    }

    private static StandInServer.Reply file(String name) throws IOException {
        return StandInServer.Reply.json(new String(Files.readAllBytes(Paths.get("stubs/server/data", name)), "UTF-8"));
    }
}
