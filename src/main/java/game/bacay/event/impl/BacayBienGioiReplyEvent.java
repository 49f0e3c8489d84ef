package game.bacay.event.impl;

import game.bacay.event.BacayEvent;

/**
 * The answer to a side bet (bien gioi) between the seat and the named player: the value and
 * whether it was accepted.
 */
public class BacayBienGioiReplyEvent extends BacayEvent {
    private final int seat;
    private final String name;
    /**
     * Boxed and possibly null, while accepted is a primitive and always has a value.
     */
    private final Integer value;
    private final boolean accepted;

    public BacayBienGioiReplyEvent(int seat, String name, Integer value, boolean accepted) {
        this.seat = seat;
        this.name = name;
        this.value = value;
        this.accepted = accepted;
    }

    public int getSeat() {
        return seat;
    }

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value;
    }

    public boolean isAccepted() {
        return accepted;
    }

    @Override
    public String toString() {
        // Prints as "BacayBienGioiReplyEvent:2,name,500,true"; a null value prints as "null".
        return "BacayBienGioiReplyEvent:" + seat + "," + name + "," + value + "," + accepted;
    }
}
