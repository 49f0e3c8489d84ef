/*
 * Event holding one PlayerData record; the no-argument constructor leaves hand null until setHand
 * supplies it, and toString does not show it.
 */
package game.bacay.event.impl;

import game.bacay.event.BacayEvent;
import game.app.core.player.PlayerData;

public class BacayRevealHandEvent extends BacayEvent {
    private PlayerData hand;

    public BacayRevealHandEvent() {
    }

    public PlayerData getHand() {
        return hand;
    }

    public void setHand(PlayerData hand) {
        this.hand = hand;
    }

    @Override
    public String toString() {
        return "BacayRevealHandEvent";
    }

}
