package game.app.proto.message.player.event;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the new table owner, with the fields ownerId = 1.
 */
public final class NewOwnerCodec implements v<NewOwnerCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final NewOwnerCodec SCHEMA = new NewOwnerCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer ownerId;

    /**
     * An instance method returning the shared SCHEMA, unlike the static schema() of
     * PlayerInfoData.
     */
    public v<NewOwnerCodec> schema() {
        return NewOwnerCodec.SCHEMA;
    }

    public Integer getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, NewOwnerCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.ownerId = input.f();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * writeTo: fields in number order, each only when set.
     */
    @Override
    public void a(p output, NewOwnerCodec message) throws IOException {
        // A null ownerId drops field 1 from the output, so a reader leaves ownerId null. An
        // ownerId of 0 is still written.
        if (message.ownerId != null) {
            output.a(1, message.ownerId, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(NewOwnerCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public NewOwnerCodec e() {
        // Returns a new instance per call, never SCHEMA, so reads do not fill the shared object.
        return new NewOwnerCodec();
    }
}
