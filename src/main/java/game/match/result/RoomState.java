/*
 * fromValue does a linear scan by value. STARTING has 0 and WAITING has 1 and no state uses 2, so
 * fromValue(2) returns null.
 */
package game.match.result;

public enum RoomState {
	WAITING(1), 
	STARTING(0), 
	PLAYING(3), 
	ENDED(4),
	RESTARTING(5);

	private final int value;

	private RoomState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static RoomState fromValue(int value) {
		for (RoomState s : RoomState.values()) {
			if (s.getValue() == value) {
				return s;
			}
		}
		return null;
	}
}
