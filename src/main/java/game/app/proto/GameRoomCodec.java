/*
 * Combines nine per-game settings messages into one message and moves it between a stream and its
 * fields. Reading loops over field numbers from the input. For each known number it passes the
 * current nested object and that part's schema to input.a, then stores whatever comes back.
 * Writing emits each nested part that is set, using its number and its own codec's schema, from 1
 * to 9. SCHEMA is shared and passed as this to the input calls, while the data is kept in the
 * message argument. A part that is null is absent in both directions.
 */
package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the per-game settings, with the fields generalConfig = 1, tlmnConfig = 2,
 * phomConfig = 3, samConfig = 4, bacayConfig = 5, liengConfig = 6, thresholdConfig = 7,
 * oeConfig = 8, mauBinhConfig = 9.
 */
public final class GameRoomCodec implements v<GameRoomCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final GameRoomCodec SCHEMA = new GameRoomCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private GeneralConfigCodec generalConfig;
    /**
     * Each part is another codec object, set only when the server sends it. A reader must check
     * for null before calling a part's getters.
     */
    private TlmnConfigCodec tlmnConfig;
    private PhomConfigCodec phomConfig;
    private SamConfigCodec samConfig;
    private BacayConfigCodec bacayConfig;
    private LiengConfigCodec liengConfig;
    private ThresholdConfigCodec thresholdConfig;
    private OeConfigCodec oeConfig;
    private MauBinhConfigCodec mauBinhConfig;

    /**
     * Unlike the static schema() of BacayConfigCodec and the other codecs, this method is an
     * instance method. A caller needs a GameRoomCodec object to reach SCHEMA.
     */
    public v<GameRoomCodec> schema() {
        return GameRoomCodec.SCHEMA;
    }

    public GeneralConfigCodec getGeneralConfig() {
        return this.generalConfig;
    }

    public TlmnConfigCodec getTlmnConfig() {
        return this.tlmnConfig;
    }

    public PhomConfigCodec getPhomConfig() {
        return this.phomConfig;
    }

    public SamConfigCodec getSamConfig() {
        return this.samConfig;
    }

    public BacayConfigCodec getBacayConfig() {
        return this.bacayConfig;
    }

    public LiengConfigCodec getLiengConfig() {
        return this.liengConfig;
    }

    public ThresholdConfigCodec getThresholdConfig() {
        return this.thresholdConfig;
    }

    public OeConfigCodec getOeConfig() {
        return this.oeConfig;
    }

    public MauBinhConfigCodec getMauBinhConfig() {
        return this.mauBinhConfig;
    }

    public void setGeneralConfig(GeneralConfigCodec generalConfig) {
        this.generalConfig = generalConfig;
    }

    public void setTlmnConfig(TlmnConfigCodec tlmnConfig) {
        this.tlmnConfig = tlmnConfig;
    }

    public void setPhomConfig(PhomConfigCodec phomConfig) {
        this.phomConfig = phomConfig;
    }

    public void setSamConfig(SamConfigCodec samConfig) {
        this.samConfig = samConfig;
    }

    public void setBacayConfig(BacayConfigCodec bacayConfig) {
        this.bacayConfig = bacayConfig;
    }

    public void setLiengConfig(LiengConfigCodec liengConfig) {
        this.liengConfig = liengConfig;
    }

    public void setThresholdConfig(ThresholdConfigCodec thresholdConfig) {
        this.thresholdConfig = thresholdConfig;
    }

    public void setOeConfig(OeConfigCodec oeConfig) {
        this.oeConfig = oeConfig;
    }

    public void setMauBinhConfig(MauBinhConfigCodec mauBinhConfig) {
        this.mauBinhConfig = mauBinhConfig;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a plain field keeps the last value read, a nested
     * message merges into the one already read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, GameRoomCodec message) throws IOException {
        // Reading the first number before the loop covers empty input: if it is 0, the loop never
        // runs and every field keeps its value.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // The current object is passed in and the result is stored back into the
                    // field. If field 1 appears twice, the second read gets the object from the
                    // first, unlike AnnouncementCodec, which passes null for each entry.
                    message.generalConfig = input.a(message.generalConfig, GeneralConfigCodec.schema());
                    break;
                case 2:
                    message.tlmnConfig = input.a(message.tlmnConfig, TlmnConfigCodec.schema());
                    break;
                case 3:
                    message.phomConfig = input.a(message.phomConfig, PhomConfigCodec.schema());
                    break;
                case 4:
                    message.samConfig = input.a(message.samConfig, SamConfigCodec.schema());
                    break;
                case 5:
                    message.bacayConfig = input.a(message.bacayConfig, BacayConfigCodec.schema());
                    break;
                case 6:
                    message.liengConfig = input.a(message.liengConfig, LiengConfigCodec.schema());
                    break;
                case 7:
                    message.thresholdConfig = input.a(message.thresholdConfig, ThresholdConfigCodec.schema());
                    break;
                case 8:
                    message.oeConfig = input.a(message.oeConfig, OeConfigCodec.schema());
                    break;
                case 9:
                    message.mauBinhConfig = input.a(message.mauBinhConfig, MauBinhConfigCodec.schema());
                    break;
                default:
                    // Any number other than 1 to 9 goes back to the input with this schema, so it
                    // never reaches a field.
                    input.a(number, this);
                    break;
            }
            // The next number is read at the end of each pass, so the loop stops at the first 0.
            number = input.a(this);
        }
    }

    /**
     * writeTo: fields in number order, each only when set.
     */
    @Override
    public void a(p output, GameRoomCodec message) throws IOException {
        if (message.generalConfig != null) {
            // Each part is written with its own codec's schema and the flag false.
            // AnnouncementCodec passes true for its repeated entries.
            output.a(1, message.generalConfig, GeneralConfigCodec.schema(), false);
        }
        if (message.tlmnConfig != null) {
            output.a(2, message.tlmnConfig, TlmnConfigCodec.schema(), false);
        }
        if (message.phomConfig != null) {
            output.a(3, message.phomConfig, PhomConfigCodec.schema(), false);
        }
        if (message.samConfig != null) {
            output.a(4, message.samConfig, SamConfigCodec.schema(), false);
        }
        if (message.bacayConfig != null) {
            output.a(5, message.bacayConfig, BacayConfigCodec.schema(), false);
        }
        if (message.liengConfig != null) {
            output.a(6, message.liengConfig, LiengConfigCodec.schema(), false);
        }
        if (message.thresholdConfig != null) {
            output.a(7, message.thresholdConfig, ThresholdConfigCodec.schema(), false);
        }
        if (message.oeConfig != null) {
            output.a(8, message.oeConfig, OeConfigCodec.schema(), false);
        }
        if (message.mauBinhConfig != null) {
            output.a(9, message.mauBinhConfig, MauBinhConfigCodec.schema(), false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(GameRoomCodec message) {
        // No part is required, so a message with all nine parts null is accepted.
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public GameRoomCodec e() {
        // A new message has all nine parts null until mergeFrom or the setters fill them.
        return new GameRoomCodec();
    }
}
