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
 * One entry of the player list section of the top-up config: an id and a name.
 * Fields: id = 1, name = 2.
 */
public final class PlayerItemData implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerItemData SCHEMA = new PlayerItemData();

    /**
     * Boxed so that null marks an unset field. Only null is left out; 0 is a real value.
     */
    private Integer id;
    private String name;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException when any other message type is passed in.
        mergeFrom(input, (PlayerItemData) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (PlayerItemData) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((PlayerItemData) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<PlayerItemData> schema() {
        return PlayerItemData.SCHEMA;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PlayerItemData that = (PlayerItemData) o;
        return Objects.equals(this.id, that.id) &&
                Objects.equals(this.name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashed from mutable fields, so a setter call after using this as a map key or set member
        // loses the entry.
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return "PlayerItemData{" +
                "id=" + id +
                ", name=" + name +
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

    public PlayerItemData newInstance() {
        // Always a new object, never SCHEMA, so data that is read never lands in the shared
        // instance.
        return new PlayerItemData();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(PlayerItemData message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, PlayerItemData message) throws IOException {
        // The first number is read before the loop and each later one at the end of the loop. A 0
        // ends the read.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.id = input.f();
                    break;
                case 2:
                    message.name = input.k();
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
    public void writeTo(p output, PlayerItemData message) throws IOException {
        if (message.id != null) {
            // Only null is skipped. For example, id=0 and name="" are both sent, while id=null is
            // not.
            output.a(1, message.id, false);
        }
        if (message.name != null) {
            output.a(2, message.name, false);
        }
    }
}
