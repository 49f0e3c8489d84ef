/*
 * Event holding a player list, filled by setPlayers, and a boxed starting-player number.
 */
package game.bacay.event.impl;

import game.bacay.event.BacayEvent;
import game.app.core.player.PlayerData;

import java.util.List;

public class BacayGameRestartedEvent extends BacayEvent {
    private List<PlayerData> players;
    private Integer startingPlayer;

    /**
     * Returns the boxed field, which reads null unless assigned; unboxing a null here throws
     * NullPointerException.
     */
    public Integer getStartingPlayer() {
        return startingPlayer;
    }

    public List<PlayerData> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerData> players) {
        this.players = players;
    }

    @Override
    public String toString() {
        return "BacayGameRestartedEvent";
    }
}
