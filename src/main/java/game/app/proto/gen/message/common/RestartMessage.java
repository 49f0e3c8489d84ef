package game.app.proto.gen.message.common;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * PH_RESTART / BACAY_RESTART: the players at the table when a new round starts.
 * Fields: players = 1.
 */
public final class RestartMessage implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RestartMessage SCHEMA = new RestartMessage();

    /**
     * Stays null until a first entry is read or a list is set; an empty list and null both write
     * nothing.
     */
    private List<PlayerMessage> players;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (RestartMessage) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (RestartMessage) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((RestartMessage) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; PhomResponseParser calls it as
     * msg.getSchema().
     */
    public static v<RestartMessage> getSchema() {
        return RestartMessage.SCHEMA;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<PlayerMessage> getPlayers() {
        return this.players;
    }

    public void setPlayers(List<PlayerMessage> players) {
        this.players = players;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RestartMessage that = (RestartMessage) o;
        // A null list and an empty one are not equal here. setPlayers(new ArrayList<>()) writes
        // nothing and reads back as null, so the copy is not equal to the original.
        return Objects.equals(this.players, that.players);
    }

    @Override
    public int hashCode() {
        return Objects.hash(players);
    }

    @Override
    public String toString() {
        return "RestartMessage{" +
                "players=" + players +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public RestartMessage newInstance() {
        return new RestartMessage();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(RestartMessage message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, RestartMessage message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // The list is made only on the first tag 1, so a message with no players keeps
                    // null rather than an empty list.
                    if (message.players == null) {
                        message.players = new ArrayList<PlayerMessage>();
                    }
                    // No earlier value is passed, so each tag 1 adds a separate player. Merging
                    // into a message that already has players appends to its list.
                    message.players.add(input.a(null, PlayerMessage.getSchema()));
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
    public void writeTo(p output, RestartMessage message) throws IOException {
        if (message.players != null) {
            // A list [a, null, b] goes out as two entries and reads back as [a, b].
            for (PlayerMessage entry : message.players) {
                if (entry != null) {
                    // Only this repeated field passes true as the last argument; the single fields
                    // in these classes pass false.
                    output.a(1, entry, PlayerMessage.getSchema(), true);
                }
            }
        }
    }
}
