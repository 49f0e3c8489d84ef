package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for a name with a level, with the fields name = 1, level = 2.
 */
public final class UserInfoCodec implements v<UserInfoCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final UserInfoCodec SCHEMA = new UserInfoCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private String name;
    private Integer level;

    public v<UserInfoCodec> schema() {
        return UserInfoCodec.SCHEMA;
    }

    /**
     * Null means never read or set. A level of 0 that was set is still written and read back.
     */
    public String getName() {
        return this.name;
    }

    public Integer getLevel() {
        return this.level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, UserInfoCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // If the name appears more than once, the last string read replaces the
                    // earlier ones.
                    message.name = input.k();
                    break;
                case 2:
                    message.level = input.f();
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
    public void a(p output, UserInfoCodec message) throws IOException {
        if (message.name != null) {
            // The name is written as a length-prefixed string field. Only null leaves it out.
            output.a(1, message.name, false);
        }
        if (message.level != null) {
            output.a(2, message.level, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(UserInfoCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public UserInfoCodec e() {
        return new UserInfoCodec();
    }
}
