/*
 * Event holding one PlayerData record in the field card; it stays null from the no-argument
 * constructor until setCard runs, and toString omits it.
 */
package game.bacay.event.impl;

import game.bacay.event.BacayEvent;
import game.app.core.player.PlayerData;

public class BacayRevealOneCardEvent extends BacayEvent {
    private PlayerData card;

    public BacayRevealOneCardEvent() {
    }

    public PlayerData getCard() {
        return card;
    }

    public void setCard(PlayerData card) {
        this.card = card;
    }

    @Override
    public String toString() {
        return "BacayRevealOneCardEvent";
    }

}
