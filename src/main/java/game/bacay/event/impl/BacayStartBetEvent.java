/*
 * Event carrying one bet time value, 0 until setBetTime runs, which toString appends after the
 * timebet tag.
 */
package game.bacay.event.impl;

import game.bacay.event.BacayEvent;

public class BacayStartBetEvent extends BacayEvent {
    private int betTime;

    public int getBetTime() {
        return betTime;
    }

    public void setBetTime(int betTime) {
        this.betTime = betTime;
    }

    @Override
    public String toString() {
        return "BacayStartBetEvent@timebet:" + betTime;
    }
}
