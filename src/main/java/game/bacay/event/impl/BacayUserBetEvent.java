/*
 * Event pairing a seat number with a bet amount: seat is a primitive that defaults to 0, while
 * amount is boxed and reads null until setAmount runs.
 */
package game.bacay.event.impl;

import game.bacay.event.BacayEvent;

public class BacayUserBetEvent extends BacayEvent {
    private int seat;
    private Integer amount;

    public BacayUserBetEvent() {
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

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "BacayUserBetEvent";
    }

}
