/*
 * Event with a seat number, set through setSeat and shown by toString, and a boxed amount that
 * getAmount returns as null while unassigned.
 */
package game.bacay.event.impl;

import game.bacay.event.BacayEvent;

public class BacayUserGopGaEvent extends BacayEvent {
    private int seat;
    private Integer amount;

    public BacayUserGopGaEvent() {
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public Integer getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "BacayUserGopGaEvent:" + this.seat;
    }

}
