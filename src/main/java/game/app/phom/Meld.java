package game.app.phom;

import game.app.core.cards.Card;

import java.util.List;

/**
 * Cards sent onto another player's phom: the seat that owns the phom, the phom's id and the cards.
 */
public class Meld {

	private int seat;
	private int phomId;
	/**
	 * Stored as passed, not copied, so later changes to the caller's list show here.
	 */
	private List<Card> cards;

	public int getSeat() {
		return seat;
	}

	public void setSeat(int seat) {
		this.seat = seat;
	}

	public int getPhomId() {
		return phomId;
	}

	public void setPhomId(int phomId) {
		this.phomId = phomId;
	}

	public List<Card> getCards() {
		return cards;
	}

	public void setCards(List<Card> cards) {
		this.cards = cards;
	}
}
