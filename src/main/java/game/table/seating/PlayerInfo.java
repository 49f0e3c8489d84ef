package game.table.seating;

import game.app.core.cards.Card;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

/**
 * Class to represent data about game player seat
 */
public class PlayerInfo implements Serializable {
    /**
     * Boolean wrappers allow null for an unknown state.
     */
    private Boolean ready;
    private Boolean surrendered;
    private Integer points;

    private byte[] avatarData;

    /**
     * Starts as an immutable empty list; setDiscard fills it from a room-state snapshot.
     */
    private Collection<Card> cards = Collections.emptyList();

    /**
     * Seat id and name are fixed at construction.
     */
    private final int seatId;
    private final String name;

    public PlayerInfo(int seatId, String name) {
        this.seatId = seatId;
        this.name = name;
    }

    public Collection<Card> getCards() {
        return cards;
    }

    /**
     * The cards of the seat's last move; null leaves the list empty.
     */
    public void setDiscard(Collection<Card> cards) {
        this.cards = cards != null ? cards : Collections.<Card>emptyList();
    }

    public byte[] getAvatarData() {
        return avatarData;
    }

    public void setAvatarData(byte[] avatarData) {
        this.avatarData = avatarData;
    }

    public int getSeatId() {
        return seatId;
    }

    public Boolean getReady() {
        return ready;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setSurrendered(Boolean surrendered) {
        this.surrendered = surrendered;
    }

    public Boolean getSurrendered() {
        return surrendered;
    }

}
