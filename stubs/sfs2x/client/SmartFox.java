// Stand-in for the SmartFox client (not served by any registry): small own client over plain TCP with the framing in sfs2x.client.core.Frames.
package sfs2x.client;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.Frames;
import sfs2x.client.core.IEventListener;
import sfs2x.client.requests.IRequest;

/**
 * connect() opens the socket on a background thread, fires "connection" (argument "success"), and
 * that thread then reads frames and fires "login", "loginError", "extensionResponse" and, when the
 * socket ends, "connectionLost" (argument "reason"). Listeners are called on that thread. Event
 * types and reasons are string literals, so callers may compare them with ==.
 */
public class SmartFox {
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private final Map<String, CopyOnWriteArrayList<IEventListener>> listeners = new ConcurrentHashMap<>();
    private volatile boolean useBlueBox;
    private volatile Socket socket;
    private volatile DataOutputStream out;
    private volatile boolean manualDisconnect;

    /**
     * The flag is stored but never read: this stub always connects over plain TCP, whereas the
     * SmartFox client falls back to BlueBox HTTP tunnelling when the socket connection fails.
     */
    public void setUseBlueBox(boolean useBlueBox) {
        this.useBlueBox = useBlueBox;
    }

    /** A listener added twice for the same type is called once. */
    public void addEventListener(String type, IEventListener listener) {
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).addIfAbsent(listener);
    }

    public void removeAllEventListeners() {
        listeners.clear();
    }

    public void connect(String host, int port) {
        manualDisconnect = false;
        Thread thread = new Thread(() -> run(host, port), "SmartFox-" + host + ":" + port);
        thread.setDaemon(true);
        thread.start();
    }

    public void disconnect() {
        Socket s;
        synchronized (this) {
            manualDisconnect = true;
            s = socket;
        }
        closeQuietly(s);
    }

    /** Writes the request's frame; ignored when not connected, and a failed write closes the socket. */
    public void send(IRequest request) {
        DataOutputStream o = out;
        if (o == null) {
            System.err.println("SmartFox: not connected, request dropped: " + request);
            return;
        }
        try {
            request.writeTo(o);
        } catch (IOException e) {
            closeQuietly(socket);
        }
    }

    private void run(String host, int port) {
        Socket s = new Socket();
        DataInputStream in;
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            s.setTcpNoDelay(true);
            in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            synchronized (this) {
                if (manualDisconnect) {
                    closeQuietly(s);
                    return;
                }
                socket = s;
                out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            }
        } catch (IOException e) {
            closeQuietly(s);
            fire("connection", "success", Boolean.FALSE, "errorMessage", String.valueOf(e.getMessage()));
            return;
        }
        fire("connection", "success", Boolean.TRUE);

        String reason = "unknown";
        try {
            while (true) {
                Frames.Frame fr = Frames.read(in);
                switch (fr.kind) {
                    // The "user" argument here is the user name string, whereas the SmartFox
                    // client passes a User object.
                    case Frames.LOGIN_OK -> fire("login", "user", fr.user, "data", fr.params);
                    case Frames.LOGIN_ERROR -> fire("loginError", "errorCode", Short.valueOf(fr.errorCode),
                            "errorMessage", fr.errorMessage);
                    case Frames.EXTENSION_RESPONSE -> fire("extensionResponse", "cmd", fr.cmd, "params", fr.params);
                    case Frames.DISCONNECT -> reason = reasonLiteral(fr.reason);
                    default -> System.err.println("SmartFox: ignored frame " + fr);
                }
            }
        } catch (IOException e) {
            // end of stream or closed socket: the connection is lost
        } finally {
            synchronized (this) {
                out = null;
                socket = null;
            }
            closeQuietly(s);
        }
        fire("connectionLost", "reason", manualDisconnect ? "manual" : reason);
    }

    private static String reasonLiteral(String reason) {
        if ("idle".equals(reason)) return "idle";
        if ("kick".equals(reason)) return "kick";
        if ("ban".equals(reason)) return "ban";
        return "unknown";
    }

    private void fire(String type, Object... keyValues) {
        Map<String, Object> args = new HashMap<>();
        for (int k = 0; k < keyValues.length; k += 2) {
            args.put((String) keyValues[k], keyValues[k + 1]);
        }
        BaseEvent event = new BaseEvent(type, args);
        List<IEventListener> list = listeners.get(type);
        if (list == null) {
            return;
        }
        for (IEventListener listener : list) {
            try {
                listener.dispatch(event);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
