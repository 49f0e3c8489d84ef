package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the answer to an in-app purchase, with the fields key = 1, value = 2.
 */
public final class IapCodec implements v<IapCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final IapCodec SCHEMA = new IapCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private String key;
    private String value;

    /**
     * This is an instance method, unlike the static schema() of the config messages. It returns
     * the shared SCHEMA whichever instance it is called on.
     */
    public v<IapCodec> schema() {
        return IapCodec.SCHEMA;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, IapCodec message) throws IOException {
        // Merges into the message as it stands, so a read that carries only value keeps the
        // earlier key.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.key = input.k();
                    break;
                case 2:
                    message.value = input.k();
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
    public void a(p output, IapCodec message) throws IOException {
        // Only null is skipped, so an empty key or value is still written.
        if (message.key != null) {
            output.a(1, message.key, false);
        }
        if (message.value != null) {
            output.a(2, message.value, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(IapCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public IapCodec e() {
        // Both fields of a new message are null.
        return new IapCodec();
    }
}
