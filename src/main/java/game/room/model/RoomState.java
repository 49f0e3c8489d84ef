/*
 * Room lifecycle states, each tied to a numeric code that fromCode maps back to its constant.
 */
package game.room.model;

/** Trạng thái phòng chơi. */
public enum RoomState {
    /**
     * The codes don't follow declaration order and 2 is not used: STARTING is 0 and WAITING is 1.
     */
    WAITING(1), STARTING(0), PLAYING(3), ENDED(4), RESTARTING(5);
    private final int code;

    RoomState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear scan over all constants. For example, fromCode(3) gives PLAYING, while fromCode(2) or
     * any other unknown code returns null, so callers must check the result.
     */
    public static RoomState fromCode(int code) {
        for (RoomState state : RoomState.values()) {
            if (state.getCode() == code) {
                return state;
            }
        }
        return null;
    }
}
