package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for a room to join, with the fields roomId = 1, title = 2, subtitle = 3,
 * details = 4.
 */
public final class UserCodec implements v<UserCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final UserCodec SCHEMA = new UserCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer roomId;
    private String title;
    private String subtitle;
    private String details;

    public v<UserCodec> schema() {
        return UserCodec.SCHEMA;
    }

    public Integer getRoomId() {
        return this.roomId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getDetails() {
        return this.details;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, UserCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.roomId = input.f();
                    break;
                case 2:
                    message.title = input.k();
                    break;
                case 3:
                    message.subtitle = input.k();
                    break;
                case 4:
                    message.details = input.k();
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
    public void a(p output, UserCodec message) throws IOException {
        if (message.roomId != null) {
            output.a(1, message.roomId, false);
        }
        if (message.title != null) {
            output.a(2, message.title, false);
        }
        if (message.subtitle != null) {
            output.a(3, message.subtitle, false);
        }
        if (message.details != null) {
            output.a(4, message.details, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(UserCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public UserCodec e() {
        return new UserCodec();
    }
}
