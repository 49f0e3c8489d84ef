package game.room.message;

/** Thông báo có chỉ số */

public class IndexMessage extends BaseMessage {

    /**
     * Never assigned in this class, so it stays 0 unless filled reflectively.
     */
    private int index;

    public int getIndex() {
        return index;
    }
}
