/*
 * Holds a Mau binh room snapshot: scalar state, time and card fields, a nested CardsMessage, and
 * two repeated lists of PlayerMessage and HandPacket entries. mergeFrom loops over field numbers.
 * It fills scalars directly, reads the room info and list entries through their schemas, and
 * creates each list on its first entry. writeTo emits the set fields in number order.
 */
package game.app.network.proto.packet.maubinh;

import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.PlayerMessage;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * MB_ROOMSTATE: a Mau binh room's state when joining or coming back to a table.
 * Fields: state = 1, roomInfo = 2 (the common room info, CardsMessage), players = 3
 * (PlayerMessage), timeRemaining = 4, cards = 5 (own cards, text-encoded), hands = 6 (HandPacket).
 */
public final class TableStatePacket implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final TableStatePacket SCHEMA = new TableStatePacket();

    /**
     * Every field starts null and stays null until it is read or set; writeTo treats null as
     * absent and writes nothing for it.
     */
    private Integer state;
    private CardsMessage roomInfo;
    /**
     * Both lists are null rather than empty when no entry was received.
     */
    private List<PlayerMessage> players;
    private Integer timeRemaining;
    private String cards;
    private List<HandPacket> hands;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (TableStatePacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (TableStatePacket) message);
    }

    @Override
    public boolean a(Object message) {
        return true;
    }

    @Override
    public Object e() {
        return new TableStatePacket();
    }

    public static v<TableStatePacket> getSchema() {
        return TableStatePacket.SCHEMA;
    }

    public Integer getState() {
        return this.state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public CardsMessage getRoomInfo() {
        return this.roomInfo;
    }

    public void setRoomInfo(CardsMessage roomInfo) {
        this.roomInfo = roomInfo;
    }

    public List<PlayerMessage> getPlayers() {
        return this.players;
    }

    public void setPlayers(List<PlayerMessage> players) {
        this.players = players;
    }

    public Integer getTimeRemaining() {
        return this.timeRemaining;
    }

    public void setTimeRemaining(Integer timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public String getCards() {
        return this.cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public List<HandPacket> getHands() {
        return this.hands;
    }

    public void setHands(List<HandPacket> hands) {
        this.hands = hands;
    }

    /**
     * Reads fields until a 0 tag; list entries are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, TableStatePacket message) throws IOException {
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    message.state = input.f();
                    break;
                case 2:
                    // The current roomInfo is passed back in and the result replaces it, so a
                    // second field-2 occurrence does not build up a list.
                    message.roomInfo = input.a(message.roomInfo, CardsMessage.getSchema());
                    break;
                case 3:
                    // The list is created here, on the first entry. A message with no field-3
                    // entries leaves players null, not empty.
                    if (message.players == null) {
                        message.players = new ArrayList<PlayerMessage>();
                    }
                    // Each entry is read with null as the first argument, giving one new
                    // PlayerMessage per occurrence, appended in arrival order.
                    message.players.add(input.a(null, PlayerMessage.getSchema()));
                    break;
                case 4:
                    message.timeRemaining = input.f();
                    break;
                case 5:
                    // The card text is stored exactly as read; nothing here checks or splits it.
                    message.cards = input.k();
                    break;
                case 6:
                    if (message.hands == null) {
                        message.hands = new ArrayList<HandPacket>();
                    }
                    message.hands.add(input.a(null, HandPacket.getSchema()));
                    break;
                default:
                    // Unknown numbers are passed to input.a(number, this) and stored in no field;
                    // reading then continues.
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Fields are written in number order and only when set; null list entries are skipped.
     */
    public void writeTo(p output, TableStatePacket message) throws IOException {
        if (message.state != null) {
            output.a(1, message.state, false);
        }
        if (message.roomInfo != null) {
            output.a(2, message.roomInfo, CardsMessage.getSchema(), false);
        }
        // Null entries are skipped. A players list of three with one null writes two entries, and
        // mergeFrom reads those back as a list of two.
        if (message.players != null) {
            for (PlayerMessage entry : message.players) {
                if (entry != null) {
                    output.a(3, entry, PlayerMessage.getSchema(), true);
                }
            }
        }
        if (message.timeRemaining != null) {
            output.a(4, message.timeRemaining, false);
        }
        if (message.cards != null) {
            output.a(5, message.cards, false);
        }
        if (message.hands != null) {
            for (HandPacket entry : message.hands) {
                if (entry != null) {
                    output.a(6, entry, HandPacket.getSchema(), true);
                }
            }
        }
    }
}
