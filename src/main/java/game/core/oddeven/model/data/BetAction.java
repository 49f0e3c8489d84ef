package game.core.oddeven.model.data;

/**
 * What a player's bet action does: put one chip on an area, or take back all of the player's bets.
 */
public enum BetAction {
	/**
	 * These actions carry no numeric id, unlike the other enums here; only the names identify
	 * them.
	 */
	Bet, BetReset
}
