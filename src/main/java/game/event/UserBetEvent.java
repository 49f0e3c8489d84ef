/*
 * Event pairing a BetHeader with the list of Bet entries of one user bet. Both are stored by
 * reference and are null until set, and toString leaves both out.
 */
package game.event;

import game.core.oddeven.model.data.Bet;
import game.core.oddeven.model.data.BetHeader;

import java.util.List;

public class UserBetEvent extends BaseEvent2 {
	private BetHeader header;
	private List<Bet> bets;

	public BetHeader getHeader() {
		return header;
	}

	public void setHeader(BetHeader header) {
		this.header = header;
	}

	public List<Bet> getBets() {
		return bets;
	}

	public void setBets(List<Bet> bets) {
		this.bets = bets;
	}

	@Override
	public String toString() {
		return "OEUserBetEvent";
	}
}
