/*
 * Holds one int index set by the constructor; with no setter, it cannot change afterwards.
 */
package game.core.phom.event.discard;

import game.phom.event.PhomGameEvent;

public class CardIndexEvent extends PhomGameEvent {

	private int index;

	public CardIndexEvent(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
