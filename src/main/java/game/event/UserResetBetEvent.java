/*
 * Event carrying the Bet entries touched by a user's bet reset; toString prints that list after a
 * fixed tag.
 */
package game.event;

import game.core.oddeven.model.data.Bet;

import java.util.List;

public class UserResetBetEvent extends BaseEvent2 {
	private List<Bet> bets;

	public List<Bet> getBets() {
		return bets;
	}

	public void setBets(List<Bet> bets) {
		this.bets = bets;
	}

	@Override
	public String toString() {
		return "OEUserResetBetEvent:" + bets;
	}
}
