package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the profile answered on login, with the fields token = 1, userName = 2,
 * displayName = 3, email = 4, userId = 5, avatar = 6, phone = 7, gender = 8, gold = 9, coin = 10,
 * experience = 11, vip = 12.
 */
public final class ProfileCodec implements v<ProfileCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ProfileCodec SCHEMA = new ProfileCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private String token;
    private String userName;
    private String displayName;
    private String email;
    private Integer userId;
    private String avatar;
    private String phone;
    private Integer gender;
    private Long gold;
    private Long coin;
    private Long experience;
    private Integer vip;

    public static v<ProfileCodec> schema() {
        return ProfileCodec.SCHEMA;
    }

    public String getToken() {
        return this.token;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getEmail() {
        return this.email;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getPhone() {
        return this.phone;
    }

    public Integer getGender() {
        return this.gender;
    }

    public Long getGold() {
        return this.gold;
    }

    public Long getCoin() {
        return this.coin;
    }

    public Long getExperience() {
        return this.experience;
    }

    public Integer getVip() {
        return this.vip;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, ProfileCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.token = input.k();
                    break;
                case 2:
                    message.userName = input.k();
                    break;
                case 3:
                    message.displayName = input.k();
                    break;
                case 4:
                    message.email = input.k();
                    break;
                case 5:
                    message.userId = input.f();
                    break;
                case 6:
                    message.avatar = input.k();
                    break;
                case 7:
                    message.phone = input.k();
                    break;
                case 8:
                    message.gender = input.f();
                    break;
                case 9:
                    message.gold = input.g_();
                    break;
                case 10:
                    message.coin = input.g_();
                    break;
                case 11:
                    message.experience = input.g_();
                    break;
                case 12:
                    message.vip = input.f();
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
    public void a(p output, ProfileCodec message) throws IOException {
        if (message.token != null) {
            output.a(1, message.token, false);
        }
        if (message.userName != null) {
            output.a(2, message.userName, false);
        }
        if (message.displayName != null) {
            output.a(3, message.displayName, false);
        }
        if (message.email != null) {
            output.a(4, message.email, false);
        }
        if (message.userId != null) {
            output.a(5, message.userId, false);
        }
        if (message.avatar != null) {
            output.a(6, message.avatar, false);
        }
        if (message.phone != null) {
            output.a(7, message.phone, false);
        }
        if (message.gender != null) {
            output.a(8, message.gender, false);
        }
        if (message.gold != null) {
            output.a(9, message.gold, false);
        }
        if (message.coin != null) {
            output.a(10, message.coin, false);
        }
        if (message.experience != null) {
            output.a(11, message.experience, false);
        }
        if (message.vip != null) {
            output.a(12, message.vip, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(ProfileCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public ProfileCodec e() {
        return new ProfileCodec();
    }
}
