/*
 * Event holding the BetPosition entries being returned. The list is stored as given and printed
 * whole by toString.
 */
package game.event;

import game.core.oddeven.model.data.BetPosition;

import java.util.List;

public class ReturnBetEvent extends BaseEvent2 {
	private List<BetPosition> bets;

	public List<BetPosition> getBets() {
		return bets;
	}

	public void setBets(List<BetPosition> bets) {
		this.bets = bets;
	}

	@Override
	public String toString() {
		return "OEReturnBetEvent:" + bets + "\n";
	}
}
