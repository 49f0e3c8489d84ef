/*
 * Event holding one chuong number, 0 until setChuong is called; toString prints only the class
 * label, not the number.
 */
package game.bacay.event.impl;

import game.bacay.event.BacayEvent;

public class BacayChuongNewEvent extends BacayEvent {
    private int chuong;

    public int getChuong() {
        return chuong;
    }

    public void setChuong(int chuong) {
        this.chuong = chuong;
    }

    @Override
    public String toString() {
        return "BacayChuongNewEvent";
    }
}
