/*
 * Stand-in for the app's CDN hosts. cdn.app-assets.example serves server.json (the API hosts and
 * the tab flag `up`) from stubs/server/data and android-version.json from the Store (tests may
 * change the version); cdn.example serves the update package that android-version.json names and
 * the files uploaded to the stand-in, the posts' pictures and the invite QR codes.
 */
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class Cdn {

    static final String HOST = "cdn.app-assets.example";
    static final String FILES = "cdn.example";

    private Cdn() {
    }

    static void register(StandInServer server, Store store) {
        server.route(HOST, "/static/app/server.json", request -> StandInServer.Reply.json(Store.read("server.json")));
        server.route(HOST, "/static/app/android-version.json", request -> Store.reply(store.appVersion));
        // uploaded files, served back with a type from their name
        server.route(FILES, "/uploads/", request -> {
            byte[] bytes = store.file(request.path);
            String name = request.path.toLowerCase();
            return bytes == null ? new StandInServer.Reply(404, "text/plain", new byte[0])
                    : new StandInServer.Reply(200, name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                    : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", bytes);
        });
        // the posts' pictures: a small PNG of one colour that the name picks
        server.route(FILES, "/img/", request -> {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = request.tail().hashCode() & 0xFFFFFF;
            for (int i = 0; i < 16 * 16; i++) {
                image.setRGB(i % 16, i / 16, rgb);
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return new StandInServer.Reply(200, "image/png", png.toByteArray());
        });
        // the QR code of a user's invite link, by invite code
        server.route(FILES, "/qr/", request -> {
            JsonObject owner = store.find("accounts", "invite_code", request.tail().replace(".png", ""));
            if (owner == null) {
                return new StandInServer.Reply(404, "text/plain", new byte[0]);
            }
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(InviteApi.link(owner), com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return new StandInServer.Reply(200, "image/png", png.toByteArray());
        });
        // the package of the newest version: its bytes name the version they belong to
        server.route(FILES, "/app/", request -> new StandInServer.Reply(200, "application/vnd.android.package-archive",
                ("package " + request.tail() + " version " + store.appVersion.get("versionCode")).getBytes(StandardCharsets.UTF_8)));
    }
}
