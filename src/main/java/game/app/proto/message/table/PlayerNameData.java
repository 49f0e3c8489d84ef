package game.app.proto.message.table;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

/**
 * A name with its display name, listed in the result section of the top-up config.
 * Fields: name = 1, displayName = 2.
 */
public final class PlayerNameData implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerNameData SCHEMA = new PlayerNameData();

    /**
     * Both strings stay null until read or set. Each is checked separately in writeTo, so either
     * may be sent without the other.
     */
    private String name;
    private String displayName;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException when any other message type is passed in.
        mergeFrom(input, (PlayerNameData) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (PlayerNameData) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((PlayerNameData) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<PlayerNameData> schema() {
        return PlayerNameData.SCHEMA;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PlayerNameData that = (PlayerNameData) o;
        return Objects.equals(this.name, that.name) &&
                Objects.equals(this.displayName, that.displayName);
    }

    @Override
    public int hashCode() {
        // Hashed from mutable fields, so a setter call after using this as a map key or set member
        // loses the entry.
        return Objects.hash(name, displayName);
    }

    @Override
    public String toString() {
        return "PlayerNameData{" +
                "name=" + name +
                ", displayName=" + displayName +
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

    public PlayerNameData newInstance() {
        // Always a new object, never SCHEMA, so data that is read never lands in the shared
        // instance.
        return new PlayerNameData();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(PlayerNameData message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, PlayerNameData message) throws IOException {
        // The first number is read before the loop and each later one at the end of the loop. A 0
        // ends the read.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.name = input.k();
                    break;
                case 2:
                    message.displayName = input.k();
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
    public void writeTo(p output, PlayerNameData message) throws IOException {
        if (message.name != null) {
            // Only null is skipped, so an empty name or displayName is still written.
            output.a(1, message.name, false);
        }
        if (message.displayName != null) {
            output.a(2, message.displayName, false);
        }
    }
}
