/*
 * Event carrying a collection of PlayerData ranks, null until set and returned as stored.
 */
package game.a.d.e.shop.economy;

import game.app.core.player.PlayerData;
import game.app.core.event.GameEvent;

import java.util.Collection;

public class LeaderboardListEvent implements GameEvent {
    /**
     * Fixed serial version for serialized instances.
     */
    private static final long serialVersionUID = 1L;

    private Collection<PlayerData> ranks;

    public Collection<PlayerData> getRanks() {
        return ranks;
    }

    public void setRanks(Collection<PlayerData> ranks) {
        this.ranks = ranks;
    }
}
