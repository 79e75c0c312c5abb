/*
 * Stand-in for the app's backend (its API server and CDN, which can't be had here). Tests and the
 * start run it on this machine: HTTPS on 127.0.0.1:443 with stubs/tls.p12, and plain HTTP on :80,
 * where requests arrive in proxy form (absolute URI) because the JVM sets http.proxyHost to this
 * machine. stubs/hosts points the app's host names at 127.0.0.1. One instance runs per JVM; each
 * group of endpoints registers its handlers by host and path, and anything else gets 404.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** Answers one request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** A request as a handler sees it: method, host, path, query and body. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final byte[] body;
        public final HttpExchange exchange;
        private Map<String, String> params;
        private Map<String, Part> parts;

        Request(HttpExchange exchange, String host, String path, String query, byte[] body) {
            this.method = exchange.getRequestMethod();
            this.exchange = exchange;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** The query parameter name (the app sends its values in the query), or "" when absent. */
        public String param(String name) {
            if (params == null) {
                params = Store.query(this);
            }
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** Every value of a repeated query parameter (Retrofit sends a list as name=a&name=b). */
        public String[] params(String name) {
            java.util.List<String> values = new java.util.ArrayList<>();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) {
                        values.add(java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                    }
                }
            }
            return values.toArray(new String[0]);
        }

        /** The last segment of the path, e.g. the {id} of /api/liked/marked/post/{id}. */
        public String tail() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        /** The parts of a multipart/form-data body by name. */
        public Map<String, Part> parts() {
            if (parts == null) {
                parts = Part.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            }
            return parts;
        }
    }

    /** One part of a multipart body: its file name (or null) and bytes. */
    public static final class Part {
        public final String filename;
        public final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        static Map<String, Part> parse(String contentType, byte[] body) {
            Map<String, Part> parts = new java.util.HashMap<>();
            if (contentType == null || !contentType.contains("boundary=")) {
                return parts;
            }
            byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""))
                    .getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, boundary, 0);
            while (at >= 0) {
                int headStart = at + boundary.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = indexOf(body, boundary, headStart);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile(" name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    parts.put(name.group(1), new Part(file.find() ? file.group(1) : null,
                            java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2)));
                }
                at = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** A status, a content type and a body. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        final Map<String, String> headers = new java.util.LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static StandInServer instance;
    private static Store store;

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private StandInServer() {
    }

    /**
     * Starts the server once per JVM and registers every endpoint group; later calls return the
     * running one. A port already taken (another JVM runs it) is logged and tolerated.
     */
    public static synchronized StandInServer start() {
        if (instance == null) {
            StandInServer server = new StandInServer();
            store = new Store();
            Cdn.register(server, store);
            ContentApi.register(server, store);
            UserApi.register(server, store);
            CommonApi.register(server, store);
            ProfitApi.register(server, store);
            CashApi.register(server, store);
            TaskApi.register(server, store);
            Pages.register(server);
            CollectionApi.register(server, store);
            CommentApi.register(server, store);
            QuestionApi.register(server, store);
            MessageApi.register(server, store);
            SignApi.register(server, store);
            InviteApi.register(server, store);
            CommunicateApi.register(server, store);
            BubbleApi.register(server, store);
            Oss.register(server, store);
            server.listen();
            instance = server;
        }
        return instance;
    }

    /** The state the running stand-in answers from. */
    public static Store store() {
        start();
        return store;
    }

    /** Registers handler for requests to host whose path is path; a path ending in "/" is a prefix. */
    public void route(String host, String path, Handler handler) {
        routes.put(host + path, handler);
    }

    private void listen() {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", this::dispatch);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        } catch (BindException e) {
            System.out.println("stand-in: :443 " + e.getMessage() + " (already running)");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in could not start on :443", e);
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            http.createContext("/", this::dispatch);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
        } catch (BindException e) {
            System.out.println("stand-in: :80 " + e.getMessage() + " (already running)");
        } catch (IOException e) {
            throw new IllegalStateException("stand-in could not start on :80", e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("javax.net.ssl.trustStore", "stubs/tls.p12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            // proxy form carries the host in the URI; direct requests in the Host header
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            if (host != null && host.contains(":")) {
                host = host.substring(0, host.indexOf(':'));
            }
            if (store.unreachable.contains(uri.getPath())) {
                exchange.close(); // as a network that drops the connection
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            Handler handler = routes.get(host + uri.getPath());
            // a route ending in "/" takes every path below it (path parameters), the longest first
            for (String path = uri.getPath(); handler == null && path.lastIndexOf('/') > 0; ) {
                path = path.substring(0, path.lastIndexOf('/'));
                handler = routes.get(host + path + "/");
            }
            Reply reply = handler == null
                    ? new Reply(404, "text/plain", ("no stand-in for " + host + uri.getPath()).getBytes(StandardCharsets.UTF_8))
                    : handler.handle(new Request(exchange, host, uri.getPath(), uri.getRawQuery(), body));
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            reply.headers.forEach(exchange.getResponseHeaders()::set);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }
}
