/*
 * Mutable event carrying a turn index; it reads 0 until setTurnIndex assigns one.
 */
package game.table.model.messages;

import game.table.model.TableMessage;

public class TurnIndexMessage extends TableMessage {
    private int turnIndex;

    public int getTurnIndex() {
        return turnIndex;
    }

    public void setTurnIndex(int turnIndex) {
        this.turnIndex = turnIndex;
    }
}
