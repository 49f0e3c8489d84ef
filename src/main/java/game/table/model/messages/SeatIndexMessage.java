/*
 * Mutable event carrying a seat index, which reads 0 until setSeatIndex is called.
 */
package game.table.model.messages;

import game.table.model.TableMessage;

public class SeatIndexMessage extends TableMessage {
    private int seatIndex;

    public int getSeatIndex() {
        return seatIndex;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }
}
