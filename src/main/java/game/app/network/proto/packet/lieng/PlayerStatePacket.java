package game.app.network.proto.packet.lieng;

import game.app.proto.gen.message.common.PlayerMessage;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * One player of a Lieng room state during play: the player, the rank, the chips on the table
 * and the cards (text card codec).
 * Fields: player = 1, rank = 2, chips = 3, cards = 4.
 */
public final class PlayerStatePacket implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerStatePacket SCHEMA = new PlayerStatePacket();

    /**
     * Null until read; a null field is left out when written.
     */
    private PlayerMessage player;
    private Integer rank;
    private Long chips;
    private String cards;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException for any message that is not a PlayerStatePacket.
        mergeFrom(input, (PlayerStatePacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (PlayerStatePacket) message);
    }

    @Override
    public boolean a(Object message) {
        // No field is required, so every message passes.
        return true;
    }

    @Override
    public Object e() {
        // Each call returns a fresh, empty PlayerStatePacket; the shared SCHEMA is never returned.
        return new PlayerStatePacket();
    }

    public static v<PlayerStatePacket> getSchema() {
        return PlayerStatePacket.SCHEMA;
    }

    public PlayerMessage getPlayer() {
        return this.player;
    }

    public void setPlayer(PlayerMessage player) {
        this.player = player;
    }

    public Integer getRank() {
        return this.rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Long getChips() {
        return this.chips;
    }

    public void setChips(Long chips) {
        this.chips = chips;
    }

    public String getCards() {
        return this.cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    /**
     * Reads fields until a 0 tag; unknown tags are skipped.
     */
    public void mergeFrom(m input, PlayerStatePacket message) throws IOException {
        // Rank, chips and cards are assigned again when they come twice, so the last value is
        // kept.
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    // The current player is passed in together with its schema.
                    message.player = input.a(message.player, PlayerMessage.getSchema());
                    break;
                case 2:
                    message.rank = input.f();
                    break;
                case 3:
                    message.chips = input.g_();
                    break;
                case 4:
                    message.cards = input.k();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, PlayerStatePacket message) throws IOException {
        if (message.player != null) {
            // The player is written as a nested message with its own schema.
            output.a(1, message.player, PlayerMessage.getSchema(), false);
        }
        if (message.rank != null) {
            output.a(2, message.rank, false);
        }
        if (message.chips != null) {
            output.a(3, message.chips, false);
        }
        if (message.cards != null) {
            output.a(4, message.cards, false);
        }
    }
}
