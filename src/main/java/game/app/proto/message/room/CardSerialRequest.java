package game.app.proto.message.room;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for a card serial sent by the client, with the fields serial = 1.
 */
public final class CardSerialRequest implements v<CardSerialRequest> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final CardSerialRequest SCHEMA = new CardSerialRequest();

    // Fields stay null until read or set; null fields are left out when written.
    private String serial;

    /**
     * An instance method rather than a static one, so it is reached through an instance. Any
     * instance, SCHEMA included, returns the same shared object.
     */
    public v<CardSerialRequest> schema() {
        return CardSerialRequest.SCHEMA;
    }

    /**
     * Setting null leaves serial out of the next write.
     */
    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, CardSerialRequest message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // A later serial tag replaces an earlier one. A message with no serial tag
                    // leaves the field as it was, which is null on a fresh instance.
                    message.serial = input.k();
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
    public void a(p output, CardSerialRequest message) throws IOException {
        if (message.serial != null) {
            output.a(1, message.serial, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(CardSerialRequest message) {
        // Always true, so a message with no serial still counts as complete.
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public CardSerialRequest e() {
        return new CardSerialRequest();
    }
}
