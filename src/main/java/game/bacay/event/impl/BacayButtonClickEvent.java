/*
 * Event carrying a position number fixed by the constructor, with no setter, and printed by
 * toString for logs.
 */
package game.bacay.event.impl;

import game.bacay.event.BacayEvent;

public class BacayButtonClickEvent extends BacayEvent {
    private int pos;

    public BacayButtonClickEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return this.pos;
    }

    @Override
    public String toString() {
        return "BacayButtonBoundClickEvent: pos=" + this.pos;
    }
}
