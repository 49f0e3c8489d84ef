/*
 * Holds one seat's card collections, meld groups and a discard count for a table snapshot; the
 * seat index and table name are fixed at construction. Each card collection and tableSeats starts
 * as an immutable empty list, and each of their setters turns null into an empty list, so those
 * getters never return null.
 */
package game.core.phom.event.state;

import game.app.core.cards.Card;
import game.app.phom.PhomGroup;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SeatInfo implements Serializable {
	private Collection<Card> hand = Collections.emptyList();
	private Collection<Card> discards = Collections.emptyList();
	private Collection<Card> pendingCards = Collections.emptyList();
	private Collection<Card> hiddenCards = Collections.emptyList();

	private Collection<PhomGroup> tableSeats = Collections.emptyList();

	private final String tableName;
	private final int seatIndex;
	private int count;
	private List<PhomGroup> players;

	public SeatInfo(String tableName, int seatIndex) {
		this.tableName = tableName;
		this.seatIndex = seatIndex;
	}

	public Collection<Card> getDiscards() {
		return discards;
	}

	/**
	 * Also sets count to the new size, so setDiscards(null) gives count 0; later changes to the
	 * passed collection do not update count.
	 */
	public void setDiscards(Collection<Card> discards) {
		if (discards != null) {
			this.discards = discards;
		} else {
			this.discards = Collections.emptyList();
		}
		setCount(this.discards.size());
	}

	/**
	 * A later call replaces the size that setDiscards stored.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public Collection<Card> getPendingCards() {
		return pendingCards;
	}

	public void setPendingCards(Collection<Card> pendingCards) {
		if (pendingCards != null) {
			this.pendingCards = pendingCards;
		} else {
			this.pendingCards = Collections.emptyList();
		}
	}

	public Collection<Card> getHiddenCards() {
		return hiddenCards;
	}

	public void setHiddenCards(Collection<Card> hiddenCards) {
		if (hiddenCards != null) {
			this.hiddenCards = hiddenCards;
		} else {
			this.hiddenCards = Collections.emptyList();
		}
	}

	public Collection<PhomGroup> getTableSeats() {
		return tableSeats;
	}

	public void setTableSeats(Collection<PhomGroup> tableSeats) {
		if (tableSeats != null) {
			this.tableSeats = tableSeats;
		} else {
			this.tableSeats = Collections.emptyList();
		}
	}

	public int getSeatIndex() {
		return seatIndex;
	}

	public List<PhomGroup> getPlayers() {
		return players;
	}

	/**
	 * Returns an empty string for every seat.
	 */
	@Override
	public String toString() {
		return "";
	}
}
