package game.app.proto.gen.message.common;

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
 * The owner (chuong) of a Ba cay room: name, id and title.
 * Fields: ownerName = 1, id = 2, title = 3.
 */
public final class OwnerMessage implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final OwnerMessage SCHEMA = new OwnerMessage();

    /**
     * The numbers 1 to 3 used in mergeFrom and writeTo are the wire contract and must stay paired,
     * field for field.
     */
    private String ownerName;
    private Integer id;
    private String title;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // A message of any other class fails this cast with ClassCastException.
        mergeFrom(input, (OwnerMessage) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (OwnerMessage) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((OwnerMessage) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages (the Ba cay room state) reach it without an instance.
     */
    public static v<OwnerMessage> getSchema() {
        return OwnerMessage.SCHEMA;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match; since the class is final this acts the same as instanceof.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OwnerMessage that = (OwnerMessage) o;
        // Keep this field list in step with hashCode and toString.
        return Objects.equals(this.ownerName, that.ownerName) &&
                Objects.equals(this.id, that.id) &&
                Objects.equals(this.title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ownerName, id, title);
    }

    @Override
    public String toString() {
        return "OwnerMessage{" +
                "ownerName=" + ownerName +
                ", id=" + id +
                ", title=" + title +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // The instance serves as message and schema at once. Externalizable needs the public
        // no-arg constructor, here the implicit one.
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public OwnerMessage newInstance() {
        return new OwnerMessage();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(OwnerMessage message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, OwnerMessage message) throws IOException {
        // Writes go to message only, so the shared SCHEMA instance is never filled. Fields missing
        // from the input keep their earlier values: merging {id=7} into {ownerName="A", id=2}
        // gives {ownerName="A", id=7}.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.ownerName = input.k();
                    break;
                case 2:
                    message.id = input.f();
                    break;
                case 3:
                    message.title = input.k();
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
    public void writeTo(p output, OwnerMessage message) throws IOException {
        // An empty string is not null and is still written; only null fields are left out.
        if (message.ownerName != null) {
            output.a(1, message.ownerName, false);
        }
        if (message.id != null) {
            output.a(2, message.id, false);
        }
        if (message.title != null) {
            output.a(3, message.title, false);
        }
    }
}
