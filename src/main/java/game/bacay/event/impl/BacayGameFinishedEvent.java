/*
 * Event carrying a list of PlayerData results and a boxed winner number, both null until their
 * setters run.
 */
package game.bacay.event.impl;

import game.bacay.event.BacayEvent;
import game.app.core.player.PlayerData;

import java.util.List;

public class BacayGameFinishedEvent extends BacayEvent {
    private List<PlayerData> results;
    private Integer winner;

    public List<PlayerData> getResults() {
        return results;
    }

    public void setResults(List<PlayerData> results) {
        this.results = results;
    }

    public Integer getWinner() {
        return winner;
    }

    public void setWinner(Integer winner) {
        this.winner = winner;
    }

    /**
     * Concatenating the boxed winner directly prints null for an unset winner instead of throwing.
     */
    @Override
    public String toString() {
        return "BacayGameFinishedEvent:" + winner;
    }
}
