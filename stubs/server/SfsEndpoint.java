// Stand-in for the game server's SmartFox side (no part of this product): own framing of sfs2x.client.core.Frames, on loopback only.
package server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accepts the SmartFox client on 127.0.0.1 and runs one {@link Session} per connection. Login
 * requests go to the modules in turn, extension requests to the handler entered for their command.
 */
final class SfsEndpoint {
    private final ServerSocket socket;
    final List<GameModule> modules;
    final Map<String, RequestHandler> handlers = new HashMap<>();
    final Accounts accounts = new Accounts();
    final Tables tables = new Tables();
    /** Every client connection so far, oldest first. */
    final List<Session> sessions = new CopyOnWriteArrayList<>();

    private SfsEndpoint(ServerSocket socket, List<GameModule> modules) {
        this.socket = socket;
        this.modules = modules;
        for (GameModule module : modules) {
            module.install(handlers);
        }
    }

    static SfsEndpoint start(int port, List<GameModule> modules) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        SfsEndpoint endpoint = new SfsEndpoint(socket, modules);
        Thread accept = new Thread(endpoint::acceptLoop, "sfs-stand-in-accept");
        accept.setDaemon(true);
        accept.start();
        return endpoint;
    }

    int port() {
        return socket.getLocalPort();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Session session = new Session(this, client);
                sessions.add(session);
                Thread thread = new Thread(session::run, "sfs-stand-in-session");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                // the endpoint was stopped
            }
        }
    }

    /** Stops accepting and ends every connection. */
    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Session session : sessions) {
            session.close();
        }
    }
}
