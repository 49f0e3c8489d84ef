// Stand-in for the game server (no part of this product): one part of the server's answers.
package server;

import java.io.IOException;
import java.util.Map;

import sfs2x.client.core.Frames;

/**
 * One part of the game server's answers (login, lobby, one game's table): it enters a handler for
 * each extension command it answers, and may answer login requests.
 */
public interface GameModule {

    /** Enters this module's handlers by the command code the client sends. */
    void install(Map<String, RequestHandler> handlers);

    /** Answers a login request; false when this module does not handle logins. */
    default boolean login(Session session, Frames.Frame request) throws IOException {
        return false;
    }

    /** Sends what this part pushes after an accepted login (mailbox, configs...); by default nothing. */
    default void loggedIn(Session session) throws IOException {
    }
}
