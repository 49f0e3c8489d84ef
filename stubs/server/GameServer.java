// Stand-in for the game server (no part of this product, served by nobody): serves the meta document over HTTP and answers the SmartFox client on loopback only.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sfs2x.client.core.Frames;

/**
 * Starts the meta endpoint, at the port and path of the default profile's lookup endpoint, the
 * SmartFox endpoint on 127.0.0.1, whose port the meta names, and the avatar pictures. Each part
 * of the answers is a {@link GameModule}: adding a game is one class and one entry in
 * {@link #modules(AvatarEndpoint)}.
 */
public final class GameServer {
    /** The SmartFox port when none is given; 0 picks a free one. */
    public static final int DEFAULT_SFS_PORT = 9933;
    /** The setting that AvatarUploadCallback reads in place of the active profile's upload endpoint. */
    public static final String UPLOAD_PROPERTY = "game.server.upload";

    private final MetaEndpoint meta;
    private final SfsEndpoint sfs;
    private final AvatarEndpoint avatars;

    private GameServer(MetaEndpoint meta, SfsEndpoint sfs, AvatarEndpoint avatars) {
        this.meta = meta;
        this.sfs = sfs;
        this.avatars = avatars;
    }

    /** The answers of each part of the game; later games add their module here. */
    static List<GameModule> modules(AvatarEndpoint avatars) {
        LoginModule login = new LoginModule(avatars);
        return login.pushing(new ArrayList<>(Arrays.asList(login, new LobbyModule(), new TableModule(),
                new AccountModule(), new ShopModule(), new TaiXiuModule())));
    }

    /**
     * Starts the endpoints; the SmartFox endpoint before the meta, which names its port. Points
     * the client's avatar upload at this stand-in (the system property {@link #UPLOAD_PROPERTY}).
     */
    public static GameServer start(int sfsPort) throws IOException {
        AvatarEndpoint avatars = AvatarEndpoint.start();
        System.setProperty(UPLOAD_PROPERTY, avatars.uploadUrl());
        SfsEndpoint sfs = null;
        try {
            sfs = SfsEndpoint.start(sfsPort, modules(avatars));
            return new GameServer(MetaEndpoint.start(sfs.port()), sfs, avatars);
        } catch (IOException | RuntimeException e) {
            if (sfs != null) {
                sfs.stop();
            }
            avatars.stop();
            throw e;
        }
    }

    public int sfsPort() {
        return sfs.port();
    }

    /** Sends an admin notice to every player logged in now; returns how many got it. */
    public int notice(String text) {
        for (GameModule module : sfs.modules) {
            if (module instanceof AccountModule) {
                return ((AccountModule) module).notice(text);
            }
        }
        return 0;
    }

    /** Every client connection so far, oldest first; each keeps the requests it sent. */
    public List<Session> sessions() {
        return new ArrayList<>(sfs.sessions);
    }

    /** The extension requests with that command code that any client sent, oldest first. */
    public List<Frames.Frame> received(String cmd) {
        List<Frames.Frame> found = new ArrayList<>();
        for (Session session : sfs.sessions) {
            for (Frames.Frame request : session.received()) {
                if (request.cmd.equals(cmd)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    /** The accounts the stand-in knows. */
    public Accounts accounts() {
        return sfs.accounts;
    }

    /** The dice mini-game. */
    public TaiXiuModule taiXiu() {
        for (GameModule module : sfs.modules) {
            if (module instanceof TaiXiuModule) {
                return (TaiXiuModule) module;
            }
        }
        return null;
    }

    /** The tables open now and the round winners recorded, by game. */
    public Tables tables() {
        return sfs.tables;
    }

    /**
     * Stops serving the meta document and frees its fixed port (the client reads the meta once,
     * at start), so that another run on this machine may start its stand-in.
     */
    public void stopMeta() {
        meta.stop();
    }

    public void stop() {
        meta.stop();
        sfs.stop();
        avatars.stop();
    }

    /** Arguments: the SmartFox port (default 9933). Runs until the process is stopped. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_SFS_PORT;
        GameServer server = start(port);
        System.out.println("Game server stand-in: meta endpoint ready; SmartFox on 127.0.0.1:" + server.sfsPort());
        Thread.currentThread().join();
    }
}
