// Stand-in for the game server's meta document (no part of this product): HTTP on loopback only.
package server;

import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import game.app.common.data.config.ServerEntry;
import game.core.data.event.LoadEvent;
import game.core.data.event.SmsConfig;
import game.net.config.ServerConfig;

/**
 * Serves the meta document at the port and path of the default profile's lookup endpoint, decoded
 * at run time with the code's own Base64Coder; it names 127.0.0.1 and the SmartFox port. The
 * endpoint's host must be this machine. Neither the endpoint nor its parts are printed.
 */
final class MetaEndpoint {
    /** How long start waits for the fixed port while another run on this machine holds it. */
    static final long BIND_WAIT_MILLIS = 180_000L;
    /** The support phone number that the meta names. */
    static final String SUPPORT_NUMBER = "0900000000";
    private final HttpServer http;
    private boolean stopped;

    private MetaEndpoint(HttpServer http) {
        this.http = http;
    }

    static MetaEndpoint start(int sfsPort) throws IOException {
        URI endpoint = URI.create(Base64Coder.decodeString(ServerConfig.defaultLookupEndpoint));
        if (!InetAddress.getByName(endpoint.getHost()).isLoopbackAddress()) {
            throw new IOException("The default profile's lookup endpoint is not on this machine");
        }
        int port = endpoint.getPort() != -1 ? endpoint.getPort() : 80;
        byte[] body = document(sfsPort).getBytes(StandardCharsets.UTF_8);
        HttpServer http = bind(port);
        http.createContext(endpoint.getPath(), exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        return new MetaEndpoint(http);
    }

    /**
     * The port is fixed by the endpoint that the program decodes, so two runs on one machine take
     * turns: while another holds it, this waits.
     */
    private static HttpServer bind(int port) throws IOException {
        long deadline = System.currentTimeMillis() + BIND_WAIT_MILLIS;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                if (deadline - System.currentTimeMillis() > BIND_WAIT_MILLIS - 300L) {
                    System.err.println("Game server stand-in: the meta endpoint's port is taken; waiting for it");
                }
                try {
                    Thread.sleep(250L);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    /** The meta as the client reads it: LoadEvent's fields as JSON keys. */
    static String document(int sfsPort) {
        ServerEntry server = new ServerEntry();
        server.setHost("127.0.0.1");
        server.setPort(sfsPort);
        SmsConfig sms = new SmsConfig();
        sms.setSyntax("MK");
        sms.setNumber("8000");
        // An ArrayList, so that the JSON holds a plain array that the client reads back.
        List<ServerEntry> servers = new ArrayList<>();
        servers.add(server);
        LoadEvent meta = new LoadEvent();
        meta.setServers(servers);
        meta.setSmsConfig(sms);
        // The support line, which the table list's support dialog offers to call.
        meta.setAccountId(SUPPORT_NUMBER);
        Json json = new Json(JsonWriter.OutputType.json);
        json.setUsePrototypes(false);
        return json.toJson(meta);
    }

    synchronized void stop() {
        if (!stopped) {
            stopped = true;
            http.stop(0);
        }
    }
}
