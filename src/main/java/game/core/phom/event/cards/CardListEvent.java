/*
 * Carries a collection of melds and an int index; the index starts at -1 rather than 0 until
 * setIndex assigns it, so a 0 always comes from a caller.
 */
package game.core.phom.event.cards;

import game.app.phom.Meld;
import game.phom.event.PhomBaseEvent;

import java.util.Collection;

public class CardListEvent extends PhomBaseEvent {

	private Collection<Meld> items;
	private int index = -1;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Collection<Meld> getItems() {
		return items;
	}

	public void setItems(Collection<Meld> items) {
		this.items = items;
	}
}
