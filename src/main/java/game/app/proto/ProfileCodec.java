/*
 * Carries a player's session token, names, ids, balances and two flags as nullable boxed values,
 * and moves them to and from numbered wire fields. The merge method reads field numbers from the
 * input until it gets 0 and assigns each of 1 to 12 to its field, turning the two flag numbers
 * into booleans. The write method emits only non-null fields in ascending number order and turns
 * each flag back into 1 or 0. Getters and setters pass the boxed values through unchanged, so an
 * unset field reaches callers as null.
 */
package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the profile answered on login (AUTH_CMD): the session token, the
 * account, its balances and its Facebook id, jar, locked and verified flags.
 * Fields: token = 1, userName = 2, displayName = 3, fbId = 4, userId = 5, avatar = 6, phone = 7, jar = 8, gold = 9, coin = 10, locked = 11, verified = 12.
 */
public final class ProfileCodec implements v<ProfileCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ProfileCodec SCHEMA = new ProfileCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private String token;
    /**
     * fbId, gold and coin are Long and userId and jar are Integer; changing a type here means
     * changing both its merge case and its write line.
     */
    private String userName;
    private String displayName;
    private Long fbId;
    private Integer userId;
    private String avatar;
    private String phone;
    private Integer jar;
    private Long gold;
    private Long coin;
    private Boolean locked;
    private Boolean verified;

    /**
     * Static, so callers reach the shared SCHEMA without an instance.
     */
    public static v<ProfileCodec> schema() {
        return ProfileCodec.SCHEMA;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns null when field 4 was never read or set; unboxing that result straight into a long
     * throws NullPointerException.
     */
    public Long getFbId() {
        return this.fbId;
    }

    public void setFbId(Long fbId) {
        this.fbId = fbId;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getJar() {
        return this.jar;
    }

    public void setJar(Integer jar) {
        this.jar = jar;
    }

    /**
     * Same null rule for gold and coin: a balance of 0 that was sent comes back as 0, one never
     * sent comes back as null.
     */
    public Long getGold() {
        return this.gold;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    public Long getCoin() {
        return this.coin;
    }

    public void setCoin(Long coin) {
        this.coin = coin;
    }

    public Boolean getLocked() {
        return this.locked;
    }

    /**
     * Passing null drops field 11 from the next write; true or false writes 1 or 0.
     */
    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Boolean getVerified() {
        return this.verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, ProfileCodec message) throws IOException {
        // Only matching numbers assign, so fields the input lacks keep their earlier values, and a
        // second occurrence of a number overwrites the first.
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
                    message.fbId = input.g_();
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
                    message.jar = input.f();
                    break;
                case 9:
                    message.gold = input.g_();
                    break;
                case 10:
                    message.coin = input.g_();
                    break;
                case 11:
                    // Any non-zero number counts as true, so 1 and 5 both give true and only 0
                    // gives false; a later write turns true back into 1.
                    message.locked = input.f() != 0;
                    break;
                case 12:
                    message.verified = input.f() != 0;
                    break;
                default:
                    // Numbers outside 1 to 12 go back to the input with this schema and leave the
                    // message unchanged.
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
        if (message.fbId != null) {
            // The null check guards the explicit longValue() unbox, which would throw
            // NullPointerException on an unset field.
            output.a(4, message.fbId.longValue(), false);
        }
        if (message.userId != null) {
            output.a(5, message.userId.intValue(), false);
        }
        if (message.avatar != null) {
            output.a(6, message.avatar, false);
        }
        if (message.phone != null) {
            output.a(7, message.phone, false);
        }
        if (message.jar != null) {
            output.a(8, message.jar.intValue(), false);
        }
        if (message.gold != null) {
            output.a(9, message.gold.longValue(), false);
        }
        if (message.coin != null) {
            output.a(10, message.coin.longValue(), false);
        }
        if (message.locked != null) {
            // Written as 1 or 0, the form merge cases 11 and 12 read back.
            output.a(11, message.locked ? 1 : 0, false);
        }
        if (message.verified != null) {
            output.a(12, message.verified ? 1 : 0, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(ProfileCodec message) {
        // Always true: a profile with no token or balance still passes.
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public ProfileCodec e() {
        // A fresh instance with every field null, apart from the shared SCHEMA.
        return new ProfileCodec();
    }
}
