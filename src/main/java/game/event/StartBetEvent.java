/*
 * Event marking the start of betting; toString appends its timeBet integer to a fixed tag.
 */
package game.event;

public class StartBetEvent extends BaseEvent2 {
	private int timeBet;

	@Override
	public String toString() {
		return "OEStartBetEvent@timebet:" + timeBet;
	}
}
