package game.core.oddeven.model.data;

/**
 * The six bet areas of the odd/even table. A round's result is given as the area it names: four
 * red ALL_RED, four white ALL_WHITE, three red THREE_RED, three white THREE_WHITE, two and two
 * EVEN; ODD is never a result.
 */
public enum BetType2 {
	/**
	 * Ids match declaration order, 0 to 5. fromByte returns null for any other byte.
	 */
	EVEN(0), ODD(1), ALL_RED(2), ALL_WHITE(3), THREE_RED(4), THREE_WHITE(5);

	private final int id;

	BetType2(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * @return the area with this id, or null for an unknown id
	 */
	public static BetType2 fromByte(byte id) {
		for (BetType2 type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		return null;
	}
}
