package game.core.oddeven.model.data;

/**
 * Phases of an odd/even room. STARTING, WAITING, ENDED and RESTARTING carry the values of the
 * other games' room states (STARTED those of PLAYING); the betting phases follow.
 */
public enum GameState {
	/**
	 * No state has value 2. fromValue gives null for 2, as it does for anything outside 0 to 8.
	 */
	STARTING(0), WAITING(1), STARTED(3), ENDED(4), RESTARTING(5), BET(6), STOP_BET(7), RESULT(8);

	private final int value;

	GameState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * @return the state with this value, or null for an unknown value
	 */
	public static GameState fromValue(int value) {
		for (GameState state : values()) {
			if (state.value == value) {
				return state;
			}
		}
		return null;
	}
}
