/*
 * Mutable event holding a score and a player-group list, both set through setters after the
 * no-argument construction. Until then the score reads zero and the list is null.
 */
package game.phom.event.update;

import game.app.phom.PhomGroup;
import game.phom.event.PhomBaseEvent;

import java.util.List;

public class ScoreEvent extends PhomBaseEvent {

    private static final long serialVersionUID = 1L;

    private int score;

    private List<PhomGroup> players;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<PhomGroup> getPlayers() {
        return players;
    }

    public void setPlayers(List<PhomGroup> players) {
        this.players = players;
    }
}
