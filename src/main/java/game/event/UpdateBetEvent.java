/*
 * Event carrying an updated list of Bet entries; toString prints the list, so each Bet's toString
 * shapes the log.
 */
package game.event;

import game.core.oddeven.model.data.Bet;

import java.util.List;

public class UpdateBetEvent extends BaseEvent2 {
	private List<Bet> bets;

	public List<Bet> getBets() {
		return bets;
	}

	public void setBets(List<Bet> bets) {
		this.bets = bets;
	}

	@Override
	public String toString() {
		return "OEUpdateBetEvent:" + bets;
	}
}
