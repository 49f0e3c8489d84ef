// Stand-in for the game server's SmartFox side (no part of this product): one client connection.
package server;

import com.b.b.a.a.b;
import com.b.b.a.a.f;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

import sfs2x.client.core.Frames;

/**
 * One connected client: reads its frames and hands them on; keeps the logged-in account and the
 * game the client selected. Every answer goes out through the send methods.
 */
public final class Session {
    private final SfsEndpoint endpoint;
    private final Socket socket;
    private final DataOutputStream out;
    /** The logged-in account, or null before login. */
    public Accounts.Account account;
    /** The game type id the client selected in the lobby, or -1. */
    public int gameType = -1;
    /** The table the client joined, or -1. */
    public int room = -1;

    Session(SfsEndpoint endpoint, Socket socket) throws IOException {
        this.endpoint = endpoint;
        this.socket = socket;
        socket.setTcpNoDelay(true);
        this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
    }

    public Accounts accounts() {
        return endpoint.accounts;
    }

    void run() {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                Frames.Frame request = Frames.read(in);
                if (request.kind == Frames.LOGIN_REQUEST) {
                    login(request);
                } else if (request.kind == Frames.EXTENSION_REQUEST) {
                    RequestHandler handler = endpoint.handlers.get(request.cmd);
                    if (handler != null) {
                        handler.handle(this, request);
                    } else {
                        System.err.println("Game server stand-in: no answer for " + request.cmd);
                    }
                }
            }
        } catch (EOFException e) {
            // the client closed the connection
        } catch (IOException e) {
            System.err.println("Game server stand-in: session ended: " + e);
        }
    }

    private void login(Frames.Frame request) throws IOException {
        for (GameModule module : endpoint.modules) {
            if (module.login(this, request)) {
                return;
            }
        }
        sendLoginError((short) 1, "Không đăng nhập được");
    }

    /** Sends an extension response. */
    public void send(String cmd, b params) throws IOException {
        Frames.writeExtensionResponse(out, cmd, params);
    }

    /** Sends an extension response whose payload is under the given key. */
    public void send(String cmd, String key, byte[] payload) throws IOException {
        b params = new f();
        params.a(key, payload);
        send(cmd, params);
    }

    public void sendLoginOk(String user) throws IOException {
        Frames.writeLoginOk(out, user, new f());
    }

    public void sendLoginError(short code, String message) throws IOException {
        Frames.writeLoginError(out, code, message);
    }
}
