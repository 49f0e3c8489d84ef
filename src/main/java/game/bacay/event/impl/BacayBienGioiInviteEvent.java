package game.bacay.event.impl;

import game.bacay.event.BacayEvent;

/**
 * A side bet (bien gioi) offered between the seat and the named player, for the given value.
 */
public class BacayBienGioiInviteEvent extends BacayEvent {
    private final int seat;
    private final String name;
    /**
     * Boxed, so it may be null; unboxing it into an int then throws.
     */
    private final Integer value;

    public BacayBienGioiInviteEvent(int seat, String name, Integer value) {
        this.seat = seat;
        this.name = name;
        this.value = value;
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

    @Override
    public String toString() {
        // Prints as "BacayBienGioiInviteEvent:2,name,500"; a null value prints as "null".
        return "BacayBienGioiInviteEvent:" + seat + "," + name + "," + value;
    }
}
