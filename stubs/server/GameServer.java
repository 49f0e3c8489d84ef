// Stand-in for the game server (no part of this product, served by nobody): serves the meta document over HTTP and answers the SmartFox client on loopback only.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the meta endpoint, at the port and path of the default profile's lookup endpoint, the
 * SmartFox endpoint on 127.0.0.1, whose port the meta names, and the avatar pictures. Each part
 * of the answers is a {@link GameModule}: adding a game is one class and one entry in
 * {@link #modules(AvatarEndpoint)}.
 */
public final class GameServer {
    /** The SmartFox port when none is given; 0 picks a free one. */
    public static final int DEFAULT_SFS_PORT = 9933;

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
        return new ArrayList<>(Arrays.asList(new LoginModule(avatars), new LobbyModule()));
    }

    /** Starts the endpoints; the SmartFox endpoint before the meta, which names its port. */
    public static GameServer start(int sfsPort) throws IOException {
        AvatarEndpoint avatars = AvatarEndpoint.start();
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
