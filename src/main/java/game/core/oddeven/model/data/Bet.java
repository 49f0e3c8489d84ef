package game.core.oddeven.model.data;

/**
 * A player's bet action, matched to a seat by username: one chip on an area, or, when the header
 * is null, taking back all of the player's bets.
 */
public class Bet {
	private String username;
	private BetHeader header;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public BetHeader getHeader() {
		return header;
	}

	public void setHeader(BetHeader header) {
		this.header = header;
	}

	/**
	 * BetReset when the header is null, else Bet.
	 */
	public BetAction getAction() {
		// A null header is the only sign of a reset; there is no separate flag.
		return header == null ? BetAction.BetReset : BetAction.Bet;
	}

	@Override
	public String toString() {
		// Prints "username:reset" for a reset; a null username prints as "null".
		return username + ":" + (header == null ? "reset" : header.toString());
	}
}
