// Stand-in for the game server's SmartFox side (no part of this product): one client connection.
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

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
    /** The table the client sits at and its seat there, or null. */
    public volatile Table table;
    public volatile Table.Seat seat;
    /** Every extension request received and answered, in order: command code, params and target room. */
    private final List<Frames.Frame> received = new ArrayList<>();
    /** How many login requests the client sent on this connection. */
    public volatile int logins;

    Session(SfsEndpoint endpoint, Socket socket) throws IOException {
        this.endpoint = endpoint;
        this.socket = socket;
        socket.setTcpNoDelay(true);
        this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
    }

    public Accounts accounts() {
        return endpoint.accounts;
    }

    public Tables tables() {
        return endpoint.tables;
    }

    /** Ends the connection. */
    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** For tests: ends the connection from the server's side, as a dropped network does. */
    public void drop() {
        close();
    }

    /** True once the connection ended. */
    public boolean isClosed() {
        return socket.isClosed();
    }

    /** A copy of the extension requests received so far, oldest first. */
    public List<Frames.Frame> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    void run() {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                Frames.Frame request = Frames.read(in);
                if (request.kind == Frames.LOGIN_REQUEST) {
                    login(request);
                } else if (request.kind == Frames.EXTENSION_REQUEST) {
                    try {
                        RequestHandler handler = endpoint.handlers.get(request.cmd);
                        if (handler != null) {
                            handler.handle(this, request);
                        } else if (table != null && table.command(this, request)) {
                            // a command of the game played at the table
                        } else {
                            System.err.println("Game server stand-in: no answer for " + request.cmd);
                        }
                    } catch (RuntimeException e) {
                        // a fault of the stand-in's answer: shown, and the connection stays
                        System.err.println("Game server stand-in: answering " + request.cmd + " failed");
                        e.printStackTrace();
                    } finally {
                        // Kept once answered, so that whoever sees it sees the stand-in's state after it.
                        synchronized (received) {
                            received.add(request);
                        }
                    }
                }
            }
        } catch (EOFException e) {
            // the client closed the connection
        } catch (IOException e) {
            if (!socket.isClosed()) {
                System.err.println("Game server stand-in: session ended: " + e);
            }
        } finally {
            if (table != null) {
                table.disconnect(this);
            }
        }
    }

    private void login(Frames.Frame request) throws IOException {
        logins++;
        for (GameModule module : endpoint.modules) {
            if (module.login(this, request)) {
                return;
            }
        }
        sendLoginError((short) 1, "Không đăng nhập được");
    }

    /** Sends an extension response; tables send from any session's thread. */
    public synchronized void send(String cmd, ISFSObject params) throws IOException {
        Frames.writeExtensionResponse(out, cmd, params);
    }

    /** Sends an extension response whose payload is under the given key. */
    public void send(String cmd, String key, byte[] payload) throws IOException {
        ISFSObject params = new SFSObject();
        params.putByteArray(key, payload);
        send(cmd, params);
    }

    public synchronized void sendLoginOk(String user) throws IOException {
        Frames.writeLoginOk(out, user, new SFSObject());
    }

    public synchronized void sendLoginError(short code, String message) throws IOException {
        Frames.writeLoginError(out, code, message);
    }
}
