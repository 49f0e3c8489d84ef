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
 * One in-app gold pack in the card set of the top-up config (decodeTopup): its name, its
 * place in the list and its image index.
 * Fields: name = 1, rank = 2, image = 3.
 */
public final class CardData implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final CardData SCHEMA = new CardData();

    private String name;
    /**
     * A plain int, so a message without it reads 0.
     */
    private int rank;
    private Integer image;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // Uses the raw v, so the cast throws ClassCastException if any other type is passed.
        mergeFrom(input, (CardData) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (CardData) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((CardData) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<CardData> schema() {
        // The typed view of the same shared SCHEMA that the raw callbacks above act on.
        return CardData.SCHEMA;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return this.rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Integer getImage() {
        return this.image;
    }

    public void setImage(Integer image) {
        this.image = image;
    }

    /**
     * All three fields take part, so two packs with the same name and rank but different images
     * are not equal. name and image are compared null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CardData that = (CardData) o;
        return Objects.equals(this.name, that.name) &&
                this.rank == that.rank &&
                Objects.equals(this.image, that.image);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, rank, image);
    }

    @Override
    public String toString() {
        return "CardData{" +
                "name=" + name +
                ", rank=" + rank +
                ", image=" + image +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Passes this object twice, as the message and as its schema.
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    /**
     * Returns an empty pack: name and image null, rank 0.
     */
    public CardData newInstance() {
        return new CardData();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(CardData message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, CardData message) throws IOException {
        int number = input.a(this);
        // The loop ends only through the 0 case, which does the same job as the while (number !=
        // 0) loop in the other messages.
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.name = input.k();
                    break;
                case 2:
                    // A rank tag holding 0 and no rank tag at all leave the same rank, since a
                    // plain int has no unset state.
                    message.rank = input.f();
                    break;
                case 3:
                    message.image = input.f();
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
    public void writeTo(p output, CardData message) throws IOException {
        if (message.name != null) {
            output.a(1, message.name, false);
        }
        // rank is written every time, even when it is 0, because a plain int cannot be null. name
        // and image are written only when non-null.
        output.a(2, message.rank, false);
        if (message.image != null) {
            output.a(3, message.image, false);
        }
    }
}
