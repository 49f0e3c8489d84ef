/*
 * Game lifecycle states whose integer codes do not follow declaration order.
 */
package game.phom.model.state;

public enum GameState {

    WAITING(1),

    STARTING(0),

    PLAYING(3),

    ENDED(4),

	RESTARTING(5);


    private final int code;

    private GameState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Matches by code, not by position, so fromCode(0) gives STARTING, and code 2 matches no state
     * and returns null.
     */
    public static GameState fromCode(int id) {
        for (GameState state : GameState.values()) {
            if (state.getCode() == id) {
                return state;
            }
        }
        return null;
    }

}
