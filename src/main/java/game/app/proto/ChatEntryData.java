package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for one table of a room list page: its number, bet, players and whether a
 * round is being played.
 * Fields: tableNumber = 1, bet = 2, playerCount = 3, maxPlayers = 4, playing = 5.
 */
public final class ChatEntryData implements v<ChatEntryData> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ChatEntryData SCHEMA = new ChatEntryData();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer tableNumber;
    /**
     * Read with g_() and written with longValue(), so bet is a 64-bit field both ways.
     */
    private Long bet;
    private Integer playerCount;
    /**
     * Nothing here checks playerCount against maxPlayers; both are taken as read.
     */
    private Integer maxPlayers;
    /**
     * Null means not sent and is distinct from false.
     */
    private Boolean playing;

    public static v<ChatEntryData> schema() {
        return ChatEntryData.SCHEMA;
    }

    public Integer getTableNumber() {
        return this.tableNumber;
    }

    public void setTableNumber(Integer tableNumber) {
        this.tableNumber = tableNumber;
    }

    public Long getBet() {
        return this.bet;
    }

    public void setBet(Long bet) {
        this.bet = bet;
    }

    public Integer getPlayerCount() {
        return this.playerCount;
    }

    public void setPlayerCount(Integer playerCount) {
        this.playerCount = playerCount;
    }

    public Integer getMaxPlayers() {
        return this.maxPlayers;
    }

    public void setMaxPlayers(Integer maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public Boolean getPlaying() {
        return this.playing;
    }

    public void setPlaying(Boolean playing) {
        this.playing = playing;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, ChatEntryData message) throws IOException {
        // A field not in the input keeps what message already holds.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.tableNumber = input.f();
                    break;
                case 2:
                    message.bet = input.g_();
                    break;
                case 3:
                    message.playerCount = input.f();
                    break;
                case 4:
                    message.maxPlayers = input.f();
                    break;
                case 5:
                    // Any nonzero value counts as true.
                    message.playing = input.f() != 0;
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
    public void a(p output, ChatEntryData message) throws IOException {
        if (message.tableNumber != null) {
            // The null check comes first because intValue() on a null field would throw a
            // NullPointerException.
            output.a(1, message.tableNumber.intValue(), false);
        }
        if (message.bet != null) {
            output.a(2, message.bet.longValue(), false);
        }
        if (message.playerCount != null) {
            output.a(3, message.playerCount.intValue(), false);
        }
        if (message.maxPlayers != null) {
            output.a(4, message.maxPlayers.intValue(), false);
        }
        if (message.playing != null) {
            // True and false go out as 1 and 0, matching the != 0 read.
            output.a(5, message.playing ? 1 : 0, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(ChatEntryData message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public ChatEntryData e() {
        return new ChatEntryData();
    }
}
