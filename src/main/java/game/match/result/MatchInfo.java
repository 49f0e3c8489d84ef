package game.match.result;

/**
 * The room info of a Sam table state: the turn count and the bet limits. Every field may be null
 * until it is set.
 */
public class MatchInfo {
	/**
	 * Boxed so a value the table state never set stays null, apart from a sent zero; check before
	 * unboxing.
	 */
	private Integer turnCount;
	private Integer minBet;
	private Integer maxBet;
	private Integer ownerId;

	public Integer getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(Integer ownerId) {
		this.ownerId = ownerId;
	}

	public Integer getTurnCount() {
		return turnCount;
	}

	public void setTurnCount(Integer turnCount) {
		this.turnCount = turnCount;
	}

	public Integer getMinBet() {
		return minBet;
	}

	public void setMinBet(Integer minBet) {
		this.minBet = minBet;
	}

	public Integer getMaxBet() {
		return maxBet;
	}

	public void setMaxBet(Integer maxBet) {
		this.maxBet = maxBet;
	}
}
