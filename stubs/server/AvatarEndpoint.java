// Stand-in for the game server's avatar pictures (no part of this product): HTTP on loopback only.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Serves every account's avatar, at a URL on 127.0.0.1 that the profile names, so that the client
 * fetches its pictures from this machine. The picture is the game's own logo placeholder.
 */
final class AvatarEndpoint {
    static final String PICTURE = "abc/logo_en.png";
    private final HttpServer http;

    private AvatarEndpoint(HttpServer http) {
        this.http = http;
    }

    static AvatarEndpoint start() throws IOException {
        byte[] picture;
        try (InputStream in = AvatarEndpoint.class.getClassLoader().getResourceAsStream(PICTURE)) {
            picture = in == null ? new byte[0] : in.readAllBytes();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/avatar/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(picture.length > 0 ? 200 : 404, picture.length > 0 ? picture.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture);
            }
        });
        http.start();
        return new AvatarEndpoint(http);
    }

    /** The avatar URL of a user id. */
    String url(int userId) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/avatar/" + userId + ".png";
    }

    void stop() {
        http.stop(0);
    }
}
