package game.app.proto.message.ranking;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for a public message with a result code, with the fields code = 1, content = 2.
 */
public final class PublicMessageCodec implements v<PublicMessageCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PublicMessageCodec SCHEMA = new PublicMessageCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer code;
    private String content;

    public v<PublicMessageCodec> schema() {
        return PublicMessageCodec.SCHEMA;
    }

    public Integer getCode() {
        return this.code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, PublicMessageCodec message) throws IOException {
        // code and content are read on their own, so an input with only field 2 leaves code null.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.code = input.f();
                    break;
                case 2:
                    // content is read with k(), the reader the other String fields use. code uses
                    // f() as an Integer.
                    message.content = input.k();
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
    public void a(p output, PublicMessageCodec message) throws IOException {
        // Only null is skipped, so a code of 0 is written and a reader sees 0, not null.
        if (message.code != null) {
            output.a(1, message.code, false);
        }
        if (message.content != null) {
            output.a(2, message.content, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(PublicMessageCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public PublicMessageCodec e() {
        // Returns a new instance, never SCHEMA, so reading does not fill the shared object.
        return new PublicMessageCodec();
    }
}
