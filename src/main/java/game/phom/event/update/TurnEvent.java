/*
 * Mutable Phom game event carrying a turn number, which is zero until setTurn is called.
 */
package game.phom.event.update;

import game.phom.event.PhomGameEvent;

public class TurnEvent extends PhomGameEvent {

    private int turn;

    public int getTurn() {
        return turn;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }
}
