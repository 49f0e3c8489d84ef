package game.app.proto.message.player.event;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for a player who joined a waiting table, with the fields player = 1.
 */
public final class NewPlayerCodec implements v<NewPlayerCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final NewPlayerCodec SCHEMA = new NewPlayerCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private PlayerInfoData player;

    public v<NewPlayerCodec> schema() {
        return NewPlayerCodec.SCHEMA;
    }

    /**
     * Returns the stored object itself, so changes to it change what is written.
     */
    public PlayerInfoData getPlayer() {
        return this.player;
    }

    public void setPlayer(PlayerInfoData player) {
        this.player = player;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a plain field keeps the last value read, a nested
     * message merges into the one already read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, NewPlayerCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // Passes the current player rather than null as the list codecs do, so a
                    // second field 1 combines with the first. The result is assigned back, and
                    // whatever object returns is kept.
                    message.player = input.a(message.player, PlayerInfoData.schema());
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
    public void a(p output, NewPlayerCodec message) throws IOException {
        if (message.player != null) {
            // false matches the other single fields; the list codecs pass true for each entry.
            output.a(1, message.player, PlayerInfoData.schema(), false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(NewPlayerCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public NewPlayerCodec e() {
        return new NewPlayerCodec();
    }
}
