package game.app.proto.gen.message.phom;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * PH_FINISHED: the players' results; also attached as the result of a move that ends the hand.
 * Fields: players = 1.
 */
public final class FinishedMessage implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final FinishedMessage SCHEMA = new FinishedMessage();

    /**
     * Null until the first field 1 is read or a list is set. writeTo writes no field 1 for both
     * null and an empty list, so a reader of that output gets null back, not an empty list.
     */
    private List<PlayerInfo> players;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // Passing a message of another type fails here with ClassCastException.
        mergeFrom(input, (FinishedMessage) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (FinishedMessage) message);
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(Object message) {
        return true;
    }

    @Override
    public Object e() {
        return new FinishedMessage();
    }

    public static v<FinishedMessage> getSchema() {
        return FinishedMessage.SCHEMA;
    }

    public List<PlayerInfo> getPlayers() {
        return this.players;
    }

    public void setPlayers(List<PlayerInfo> players) {
        this.players = players;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, FinishedMessage message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Created lazily, so a message with no field 1 keeps players null.
                    if (message.players == null) {
                        message.players = new ArrayList<PlayerInfo>();
                    }
                    // Each entry is read with null as the existing value, so every player entry
                    // starts as its own object instead of merging into the one before it.
                    message.players.add(input.a(null, PlayerInfo.getSchema()));
                    break;
                // Unknown tags go back to the input, so added fields do not break parsing.
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set; null list entries are skipped.
     */
    public void writeTo(p output, FinishedMessage message) throws IOException {
        if (message.players != null) {
            for (PlayerInfo entry : message.players) {
                if (entry != null) {
                    output.a(1, entry, PlayerInfo.getSchema(), true);
                }
            }
        }
    }
}
