// Stand-in for the game server (no part of this product): the answer to one extension command.
package server;

import java.io.IOException;

import sfs2x.client.core.Frames;

/** Answers one extension request of a session. */
public interface RequestHandler {
    void handle(Session session, Frames.Frame request) throws IOException;
}
