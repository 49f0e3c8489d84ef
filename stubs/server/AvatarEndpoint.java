// Stand-in for the game server's avatar pictures (no part of this product): HTTP on loopback only.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves every account's avatar, at a URL on 127.0.0.1 that the profile names, so that the client
 * fetches its pictures from this machine: the picture that the account uploaded, else the game's
 * own logo placeholder. Takes the avatar uploads (a multipart POST whose JSESSIONID cookie is the
 * token of the account's login) at {@link #uploadUrl()}.
 */
final class AvatarEndpoint {
    static final String PICTURE = "abc/logo_en.png";
    static final String UPLOAD_PATH = "/upload-avatar";
    private final HttpServer http;
    /** The logged-in accounts by their login token and by their user id. */
    private final Map<String, Accounts.Account> byToken = new ConcurrentHashMap<>();
    private final Map<Integer, Accounts.Account> byId = new ConcurrentHashMap<>();

    private AvatarEndpoint(HttpServer http) {
        this.http = http;
    }

    static AvatarEndpoint start() throws IOException {
        byte[] picture;
        try (InputStream in = AvatarEndpoint.class.getClassLoader().getResourceAsStream(PICTURE)) {
            picture = in == null ? new byte[0] : in.readAllBytes();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AvatarEndpoint endpoint = new AvatarEndpoint(http);
        http.createContext("/avatar/", exchange -> {
            Accounts.Account account = endpoint.byId.get(userId(exchange.getRequestURI().getPath()));
            byte[] uploaded = account == null ? null : account.picture;
            byte[] body = uploaded != null ? uploaded : picture;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.createContext(UPLOAD_PATH, exchange -> {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            String token = cookie == null ? null : cookie.replaceFirst("^.*JSESSIONID=([^;]*).*$", "$1");
            Accounts.Account account = token == null ? null : endpoint.byToken.get(token);
            byte[] file;
            try (InputStream in = exchange.getRequestBody()) {
                file = filePart(in.readAllBytes());
            }
            int status = account == null ? 403 : file == null || file.length == 0 ? 400 : 200;
            if (status == 200) {
                account.picture = file;
            }
            byte[] answer = ("{\"status\":" + (status == 200 ? 1 : 0) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        http.start();
        return endpoint;
    }

    /** The user id of an avatar path such as /avatar/1000.png, or -1. */
    private static int userId(String path) {
        try {
            return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1).replace(".png", ""));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The bytes of the multipart body's file: from the blank line after its headers to the closing boundary line. */
    static byte[] filePart(byte[] body) {
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        int end = lastIndexOf(body, "\r\n--".getBytes(StandardCharsets.ISO_8859_1));
        return start < 0 || end < start + 4 ? null : Arrays.copyOfRange(body, start + 4, end);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            if (Arrays.equals(data, i, i + part.length, part, 0, part.length)) {
                return i;
            }
        }
        return -1;
    }

    private static int lastIndexOf(byte[] data, byte[] part) {
        for (int i = data.length - part.length; i >= 0; i--) {
            if (Arrays.equals(data, i, i + part.length, part, 0, part.length)) {
                return i;
            }
        }
        return -1;
    }

    /** Takes that account's uploads under the token of its login, and serves its picture. */
    void signedIn(Accounts.Account account) {
        byToken.put(account.token, account);
        byId.put(account.userId, account);
    }

    /** Where the client uploads avatars. */
    String uploadUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + UPLOAD_PATH;
    }

    /** The avatar URL of a user id. */
    String url(int userId) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/avatar/" + userId + ".png";
    }

    void stop() {
        http.stop(0);
    }
}
