package game.phom.event.move;

import game.phom.event.PhomGameEvent;

/**
 * Only the index is stored; isGame is accepted but dropped.
 */
public class PlayerIndexEvent extends PhomGameEvent {

    private final int index;

    /**
     * Khoi tao 1 su kien
     *
     * @param index vi tri nguoi choi
     * @param isGame tam thoi de ko xet
     */
    public PlayerIndexEvent(int index, boolean isGame) {
        super();
        this.index = index;

    }

    /**
     * Tra ve vi tri nguoi choi
     *
     * @return vi tri nguoi choi
     */
    public int getIndex() {
        return index;
    }
}
