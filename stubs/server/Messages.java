// Stand-in for the game server (no part of this product): encodes the project's own message classes.
package server;

import io.b.o;
import io.b.r;
import io.b.v;

/** The bytes of a message, written by its own schema as the client's decoder reads them. */
public final class Messages {
    private Messages() {
    }

    public static <T> byte[] bytes(T message, v<T> schema) {
        return r.a(message, schema, o.a(512));
    }
}
