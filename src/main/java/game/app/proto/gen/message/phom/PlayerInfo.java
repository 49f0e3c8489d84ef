package game.app.proto.gen.message.phom;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A player's result at the end of a Phom hand: seat, cards left in hand, score and laid-down
 * phoms.
 * Fields: seat = 1, cards = 2, score = 3, phoms = 4.
 */
public final class PlayerInfo implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerInfo SCHEMA = new PlayerInfo();

    /**
     * In the boxed Integer fields, null means unset and is skipped by writeTo, while 0 is a set
     * value and is written.
     */
    private Integer seat;
    private String cards;
    private Integer score;
    /**
     * Null until the first field 4 is read or a list is set. An empty list and null both write
     * nothing, so reading that output back gives null, not an empty list.
     */
    private List<CardInfo> phoms;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (PlayerInfo) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (PlayerInfo) message);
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
        return new PlayerInfo();
    }

    public static v<PlayerInfo> getSchema() {
        return PlayerInfo.SCHEMA;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public String getCards() {
        return this.cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public Integer getScore() {
        return this.score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * Returns the stored list itself, so changes made to it show up in the next writeTo.
     */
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
    public void mergeFrom(m input, PlayerInfo message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.seat = input.f();
                    break;
                case 2:
                    message.cards = input.k();
                    break;
                case 3:
                    message.score = input.f();
                    break;
                case 4:
                    // Lazy creation keeps phoms null for a player that has no field 4 on the wire.
                    if (message.phoms == null) {
                        message.phoms = new ArrayList<CardInfo>();
                    }
                    // Passing null as the existing value gives each phom its own CardInfo object.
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
    public void writeTo(p output, PlayerInfo message) throws IOException {
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        if (message.cards != null) {
            output.a(2, message.cards, false);
        }
        if (message.score != null) {
            output.a(3, message.score, false);
        }
        if (message.phoms != null) {
            for (CardInfo entry : message.phoms) {
                if (entry != null) {
                    output.a(4, entry, CardInfo.getSchema(), true);
                }
            }
        }
    }
}
