/*
 * Event pairing a chuong number with a list of PlayerData records stored under the field name
 * cards. The number reads 0 and the list null until their setters run, and toString prints
 * neither.
 */
package game.bacay.event.impl;

import game.bacay.event.BacayEvent;
import game.app.core.player.PlayerData;

import java.util.List;

public class BacayChuongSelectEvent extends BacayEvent {
    private int chuong;
    private List<PlayerData> cards;

    public int getChuong() {
        return chuong;
    }

    public void setChuong(int chuong) {
        this.chuong = chuong;
    }

    public List<PlayerData> getCards() {
        return cards;
    }

    public void setCards(List<PlayerData> cards) {
        this.cards = cards;
    }

    @Override
    public String toString() {
        return "BacayChuongSelectEvent";
    }
}
