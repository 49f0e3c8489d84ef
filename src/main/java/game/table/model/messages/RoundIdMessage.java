/*
 * Event holding one integer round id, set by the only constructor and read through getRoundId.
 */
package game.table.model.messages;

import game.table.model.TableMessage;

public class RoundIdMessage extends TableMessage {
    private int roundId = -1;

    public RoundIdMessage(int roundId, byte[] bytes) {
        super();
        this.roundId = roundId;
    }

    public int getRoundId() {
        return roundId;
    }
}
