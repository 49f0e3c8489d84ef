package game.app.proto.gen.message.phom;

import game.app.proto.gen.message.common.PlayerMessage;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A seat of a Phom table in play: the player, its hidden, pending and discarded cards, its card
 * count and its phoms.
 * Fields: player = 1, hiddenCards = 2, pendingCards = 3, discards = 4, cardCount = 5, phoms = 6.
 */
public final class RoomPlayerInfo implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomPlayerInfo SCHEMA = new RoomPlayerInfo();

    private PlayerMessage player;
    private String hiddenCards;
    private String pendingCards;
    private String discards;
    /**
     * cardCount is stored apart from the card strings, and nothing here derives one from the
     * other, so whoever sets them must keep them in step.
     */
    private Integer cardCount;
    private List<CardInfo> phoms;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The callbacks use only the argument, never this, so the shared SCHEMA holds no state. A
        // message of another type fails the cast with ClassCastException.
        mergeFrom(input, (RoomPlayerInfo) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (RoomPlayerInfo) message);
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(Object message) {
        return true;
    }

    @Override
    public Object e() {
        return new RoomPlayerInfo();
    }

    public static v<RoomPlayerInfo> getSchema() {
        return RoomPlayerInfo.SCHEMA;
    }

    public PlayerMessage getPlayer() {
        return this.player;
    }

    public void setPlayer(PlayerMessage player) {
        this.player = player;
    }

    public String getHiddenCards() {
        return this.hiddenCards;
    }

    public void setHiddenCards(String hiddenCards) {
        this.hiddenCards = hiddenCards;
    }

    public String getPendingCards() {
        return this.pendingCards;
    }

    public void setPendingCards(String pendingCards) {
        this.pendingCards = pendingCards;
    }

    public String getDiscards() {
        return this.discards;
    }

    public void setDiscards(String discards) {
        this.discards = discards;
    }

    public Integer getCardCount() {
        return this.cardCount;
    }

    public void setCardCount(Integer cardCount) {
        this.cardCount = cardCount;
    }

    public List<CardInfo> getPhoms() {
        return this.phoms;
    }

    public void setPhoms(List<CardInfo> phoms) {
        this.phoms = phoms;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, RoomPlayerInfo message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // The player already held is passed in as the existing value, so a second
                    // field 1 is read against it. Phom entries start from null instead.
                    message.player = input.a(message.player, PlayerMessage.getSchema());
                    break;
                case 2:
                    message.hiddenCards = input.k();
                    break;
                case 3:
                    message.pendingCards = input.k();
                    break;
                case 4:
                    message.discards = input.k();
                    break;
                case 5:
                    message.cardCount = input.f();
                    break;
                case 6:
                    // Created only when a field 6 arrives, so a seat without phoms keeps null.
                    if (message.phoms == null) {
                        message.phoms = new ArrayList<CardInfo>();
                    }
                    message.phoms.add(input.a(null, CardInfo.getSchema()));
                    break;
                // Unknown tags go back to the input, so added fields do not break parsing.
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set; null list entries are skipped.
     */
    public void writeTo(p output, RoomPlayerInfo message) throws IOException {
        if (message.player != null) {
            output.a(1, message.player, PlayerMessage.getSchema(), false);
        }
        if (message.hiddenCards != null) {
            output.a(2, message.hiddenCards, false);
        }
        if (message.pendingCards != null) {
            output.a(3, message.pendingCards, false);
        }
        if (message.discards != null) {
            output.a(4, message.discards, false);
        }
        if (message.cardCount != null) {
            output.a(5, message.cardCount, false);
        }
        // Null entries are dropped, so fewer field 6 entries can be written than phoms.size().
        if (message.phoms != null) {
            for (CardInfo entry : message.phoms) {
                if (entry != null) {
                    output.a(6, entry, CardInfo.getSchema(), true);
                }
            }
        }
    }
}
