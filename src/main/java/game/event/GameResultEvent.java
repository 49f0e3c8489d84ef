/*
 * Event carrying one BetType2 result, stored by setBetType and read back by getResult, null until
 * set.
 */
package game.event;

import game.core.oddeven.model.data.BetType2;

public class GameResultEvent extends BaseEvent2 {
	BetType2 betType;

	@Override
	public String toString() {
		return "OEGameResultEvent";
	}

	public void setBetType(BetType2 betType) {
		this.betType = betType;
	}

	public BetType2 getResult() {
		return betType;
	}
}
