/*
 * Holds the client's login fields as nullable boxed values and moves them to and from numbered
 * wire fields. Callers fill it through the setters, then the write method emits every non-null
 * field in ascending number order. The merge method loops over field numbers taken from the input
 * until it gets 0, assigns each known number to its field, and hands any other number back to the
 * input with this schema. The data lives in the instances, while the shared SCHEMA supplies the
 * read, write, check and create methods.
 */
package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the login sent by the client, with the fields platformId = 1, userName = 2,
 * password = 3, deviceId = 4, deviceName = 5, accessToken = 6, version = 7, language = 8,
 * socialId = 9, channel = 10, referrer = 11, providerId = 12.
 */
public final class LoginRequest implements v<LoginRequest> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final LoginRequest SCHEMA = new LoginRequest();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer platformId;
    private String userName;
    private String password;
    private String deviceId;
    private String deviceName;
    private String accessToken;
    private String version;
    private String language;
    private Long socialId;
    private Integer channel;
    private String referrer;
    private Integer providerId;

    /**
     * An instance method here, unlike the static schema() of the config messages, so a caller
     * needs a LoginRequest in hand; whichever instance is asked, it returns the one shared SCHEMA.
     */
    public v<LoginRequest> schema() {
        return LoginRequest.SCHEMA;
    }

    /**
     * Takes a primitive int, so the field becomes non-null and is written from then on; this
     * setter and the other int and long setters cannot reset a field to null, while the String
     * setters can.
     */
    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSocialId(long socialId) {
        this.socialId = socialId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, LoginRequest message) throws IOException {
        // Only matching numbers assign, so fields absent from the input keep their earlier values:
        // a message with userName already set that reads only field 7 keeps userName and gains a
        // new version.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.platformId = input.f();
                    break;
                case 2:
                    message.userName = input.k();
                    break;
                case 3:
                    message.password = input.k();
                    break;
                case 4:
                    message.deviceId = input.k();
                    break;
                case 5:
                    message.deviceName = input.k();
                    break;
                case 6:
                    message.accessToken = input.k();
                    break;
                case 7:
                    message.version = input.k();
                    break;
                case 8:
                    message.language = input.k();
                    break;
                case 9:
                    message.socialId = input.g_();
                    break;
                case 10:
                    message.channel = input.f();
                    break;
                case 11:
                    message.referrer = input.k();
                    break;
                case 12:
                    message.providerId = input.f();
                    break;
                default:
                    // Any number outside 1 to 12 lands here and goes back to the input with this
                    // schema, changing no field of the message.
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
    public void a(p output, LoginRequest message) throws IOException {
        // Output order is fixed by this sequence of checks, 1 to 12, not by the order in which the
        // setters were called.
        if (message.platformId != null) {
            output.a(1, message.platformId, false);
        }
        if (message.userName != null) {
            output.a(2, message.userName, false);
        }
        if (message.password != null) {
            output.a(3, message.password, false);
        }
        if (message.deviceId != null) {
            output.a(4, message.deviceId, false);
        }
        if (message.deviceName != null) {
            output.a(5, message.deviceName, false);
        }
        if (message.accessToken != null) {
            output.a(6, message.accessToken, false);
        }
        if (message.version != null) {
            output.a(7, message.version, false);
        }
        if (message.language != null) {
            output.a(8, message.language, false);
        }
        if (message.socialId != null) {
            output.a(9, message.socialId, false);
        }
        if (message.channel != null) {
            output.a(10, message.channel, false);
        }
        if (message.referrer != null) {
            output.a(11, message.referrer, false);
        }
        if (message.providerId != null) {
            output.a(12, message.providerId, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(LoginRequest message) {
        // Always true, so even a message with nothing set passes.
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public LoginRequest e() {
        // Each call gives a fresh instance with all twelve fields null, separate from the shared
        // SCHEMA.
        return new LoginRequest();
    }
}
