package game.app.client.serializer.general;

import game.app.core.event.GameEvent;

import java.util.List;

/**
 * The dice game's (Tx) message parser, which ClientSerializer.decodeTx hands each Tx command to.
 * Its message classes are not written yet, so it knows no command: like the other game parsers
 * for a command they do not own, it returns null.
 */
public class GameCodec {

    public List<GameEvent> parse(short id, byte[] payload) {
        return null;
    }
}
