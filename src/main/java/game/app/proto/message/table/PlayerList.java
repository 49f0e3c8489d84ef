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
 * The player list section of the top-up config: a title and its entries.
 * Fields: title = 1, players = 2.
 */
public final class PlayerList implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerList SCHEMA = new PlayerList();

    /**
     * Null until field 1 is read or setTitle is called. An empty title is still a set value.
     */
    private String title;
    private List<PlayerItemData> players;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException when any other message type is passed in.
        mergeFrom(input, (PlayerList) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (PlayerList) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((PlayerList) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<PlayerList> schema() {
        return PlayerList.SCHEMA;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<PlayerItemData> getPlayers() {
        return this.players;
    }

    public void setPlayers(List<PlayerItemData> players) {
        // The given list is stored as is, so later changes by the caller show up in this message
        // and its hashCode.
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
        PlayerList that = (PlayerList) o;
        return Objects.equals(this.title, that.title) &&
                Objects.equals(this.players, that.players);
    }

    @Override
    public int hashCode() {
        // Hashed from the title and the live list, so changing either after use as a map key loses
        // the entry.
        return Objects.hash(title, players);
    }

    @Override
    public String toString() {
        return "PlayerList{" +
                "title=" + title +
                ", players=" + players +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // This object is passed as both the message and its schema, since the class implements v
        // itself.
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public PlayerList newInstance() {
        // Always a new object, never SCHEMA, so data that is read never lands in the shared
        // instance.
        return new PlayerList();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(PlayerList message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, PlayerList message) throws IOException {
        // The first number is read before the loop and each later one at the end of the loop. A 0
        // ends the read.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.title = input.k();
                    break;
                case 2:
                    // Created lazily, so a message without field 2 keeps players null rather than
                    // empty.
                    if (message.players == null) {
                        message.players = new ArrayList<PlayerItemData>();
                    }
                    // Passing null gives every entry its own new object instead of merging into an
                    // earlier entry.
                    message.players.add(input.a(null, PlayerItemData.schema()));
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
    public void writeTo(p output, PlayerList message) throws IOException {
        if (message.title != null) {
            output.a(1, message.title, false);
        }
        // An empty list writes nothing, so it reads back as null and no longer equals the
        // original.
        if (message.players != null) {
            for (PlayerItemData entry : message.players) {
                // Null entries are dropped. For example, [a, null, b] goes out as two entries and
                // reads back as [a, b].
                if (entry != null) {
                    output.a(2, entry, PlayerItemData.schema(), true);
                }
            }
        }
    }
}
