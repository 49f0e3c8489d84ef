package game.app.proto.message.table;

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
 * The quick chat messages of one game, pushed as PUSH_CHAT_MESSAGES.
 * Fields: gameId = 1, quickMessages = 2 (repeated).
 */
public final class RoomEntryData implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomEntryData SCHEMA = new RoomEntryData();

    /**
     * Null means unset and leaves field 1 out of writeTo; a game id of 0 is still written.
     */
    private Integer gameId;
    private List<String> quickMessages;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (RoomEntryData) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (RoomEntryData) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((RoomEntryData) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<RoomEntryData> schema() {
        return RoomEntryData.SCHEMA;
    }

    public Integer getGameId() {
        return this.gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public List<String> getQuickMessages() {
        return this.quickMessages;
    }

    public void setQuickMessages(List<String> quickMessages) {
        this.quickMessages = quickMessages;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RoomEntryData that = (RoomEntryData) o;
        return Objects.equals(this.gameId, that.gameId) &&
                Objects.equals(this.quickMessages, that.quickMessages);
    }

    @Override
    public int hashCode() {
        return Objects.hash(gameId, quickMessages);
    }

    @Override
    public String toString() {
        return "RoomEntryData{" +
                "gameId=" + gameId +
                ", quickMessages=" + quickMessages +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // This instance is passed both as message and as schema. The schema methods touch only
        // their message argument, so any instance, SCHEMA included, can act as the schema.
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public RoomEntryData newInstance() {
        return new RoomEntryData();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(RoomEntryData message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; each quick message tag appends, a repeated game id overwrites.
     */
    public void mergeFrom(m input, RoomEntryData message) throws IOException {
        // A field number of 0 ends the loop, so 0 can never serve as a field number in this
        // message.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // A second field 1 replaces the first value; only field 2 accumulates.
                    message.gameId = input.f();
                    break;
                case 2:
                    // The list is made on the first field 2 only. A message without quick messages
                    // keeps null, which equals() treats as different from an empty list.
                    if (message.quickMessages == null) {
                        message.quickMessages = new ArrayList<String>();
                    }
                    message.quickMessages.add(input.k());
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
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, RoomEntryData message) throws IOException {
        if (message.gameId != null) {
            // The last argument is false for single fields and true for list entries in every
            // writeTo here; keep that pairing for new fields.
            output.a(1, message.gameId.intValue(), false);
        }
        if (message.quickMessages != null) {
            for (String quickMessage : message.quickMessages) {
                output.a(2, quickMessage, true);
            }
        }
    }
}
