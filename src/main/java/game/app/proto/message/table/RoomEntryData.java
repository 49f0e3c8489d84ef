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
 * One chat message of the chat history: its sender and text.
 * Fields: sender = 1, text = 2.
 */
public final class RoomEntryData implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomEntryData SCHEMA = new RoomEntryData();

    private String sender;
    private String text;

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

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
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
        return Objects.equals(this.sender, that.sender) &&
                Objects.equals(this.text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sender, text);
    }

    @Override
    public String toString() {
        return "RoomEntryData{" +
                "sender=" + sender +
                ", text=" + text +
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
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, RoomEntryData message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.sender = input.k();
                    break;
                case 2:
                    message.text = input.k();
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
        if (message.sender != null) {
            output.a(1, message.sender, false);
        }
        if (message.text != null) {
            output.a(2, message.text, false);
        }
    }
}
