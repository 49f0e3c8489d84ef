/*
 * Room phases with integer codes; fromCode scans the values for a matching code and returns null
 * for one not listed, such as 2.
 */
package game.bacay.model;

public enum RoomState {
    WAITING(1), STARTING(0), PLAYING(3), ENDED(4), RESTARTING(5);

    private final int code;

    RoomState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static RoomState fromCode(int code) {
        for (RoomState state : RoomState.values()) {
            if (state.getCode() == code) return state;
        }
        return null;
    }
}
