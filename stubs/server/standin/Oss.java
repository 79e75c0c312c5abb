/*
 * Part of the backend stand-in (see StandInServer): the app's OSS storage. /api/oss/temp_token on
 * api.example hands the logged-in user temporary credentials (STSGetter); the bucket host
 * (egghome.oss-cn-zhangjiakou.aliyuncs.com, reached on :80 through http.proxyHost) takes the
 * objects the OSS SDK puts with them, answers with the ETag and the CRC-64 the SDK checks, and
 * serves them back; cdn.example serves the same objects to the app (AppContext.CDN_SERVER).
 */
package standin;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Oss {

    static final String BUCKET = "egghome.oss-cn-zhangjiakou.aliyuncs.com";

    /** AccessKeyId -> SecurityToken of the credentials handed out */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final long[] CRC_TABLE = new long[256];

    static {
        for (int n = 0; n < 256; n++) {
            long crc = n;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
            CRC_TABLE[n] = crc;
        }
    }

    private Oss() {
    }

    /** CRC-64/ECMA-182 as OSS reports it in x-oss-hash-crc64ecma. */
    static long crc64(byte[] bytes) {
        long crc = ~0L;
        for (byte b : bytes) {
            crc = CRC_TABLE[(int) ((crc ^ b) & 0xff)] ^ (crc >>> 8);
        }
        return ~crc;
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Whether the request is signed with credentials this stand-in handed out. */
    private static boolean authorized(StandInServer.Request request) {
        String authorization = request.exchange.getRequestHeaders().getFirst("Authorization");
        String token = request.exchange.getRequestHeaders().getFirst("x-oss-security-token");
        if (authorization == null || !authorization.startsWith("OSS ") || !authorization.contains(":")) {
            return false;
        }
        String id = authorization.substring(4, authorization.indexOf(':'));
        return token != null && token.equals(TOKENS.get(id));
    }

    private static StandInServer.Reply error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + random() + "</RequestId><HostId>" + BUCKET + "</HostId></Error>";
        return new StandInServer.Reply(status, "application/xml", xml.getBytes(java.nio.charset.StandardCharsets.UTF_8))
                .header("x-oss-request-id", random());
    }

    static void register(StandInServer server, Store store) {
        // STSGetter: temporary credentials for the logged-in user, valid for an hour
        server.route(ContentApi.HOST, "/api/oss/temp_token", request -> {
            if (store.account(request) == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            String id = "STS." + random().substring(0, 16);
            String token = random() + random();
            TOKENS.put(id, token);
            SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            gmt.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject json = new JsonObject();
            json.addProperty("AccessKeyId", id);
            json.addProperty("AccessKeySecret", random());
            json.addProperty("SecurityToken", token);
            json.addProperty("Expiration", gmt.format(new Date(System.currentTimeMillis() + 3600_000)));
            return Store.reply(json);
        });
        // the bucket: PUT keeps an object, GET returns it
        server.route(BUCKET, "/bubble/", request -> {
            if ("GET".equals(request.method)) {
                byte[] bytes = store.file(request.path);
                return bytes == null ? error(404, "NoSuchKey", "The specified key does not exist.")
                        : new StandInServer.Reply(200, "application/octet-stream", bytes).header("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(bytes)));
            }
            if (!"PUT".equals(request.method)) {
                return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
            if (!authorized(request)) {
                return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
            }
            store.putFile(request.path, request.body);
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(request.body)) {
                md5.append(String.format("%02X", b));
            }
            return new StandInServer.Reply(200, "application/octet-stream", new byte[0])
                    .header("ETag", "\"" + md5 + "\"")
                    .header("x-oss-request-id", random())
                    .header("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(request.body)));
        });
        // the CDN address of the same objects
        server.route(Cdn.FILES, "/bubble/", request -> {
            byte[] bytes = store.file(request.path);
            return bytes == null ? new StandInServer.Reply(404, "text/plain", new byte[0])
                    : new StandInServer.Reply(200, request.path.endsWith(".mp4") ? "video/mp4" : "image/jpeg", bytes);
        });
    }
}
