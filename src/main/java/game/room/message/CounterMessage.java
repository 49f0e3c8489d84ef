package game.room.message;

/** Chứa giá trị bộ đếm. */
public class CounterMessage extends BaseMessage {
    /**
     * Defaults to 0 until set.
     */
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
