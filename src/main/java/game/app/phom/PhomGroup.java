package game.app.phom;

import game.app.core.cards.Card;

import java.util.List;

/**
 * One laid-down phom: the group's type as the server sends it (PlayBoard uses it as the slot of the
 * group's HandGroup) and its cards.
 */
public class PhomGroup {

	private final int owner;
	/**
	 * Final only fixes the reference. The list is kept as passed, and its contents can still
	 * change.
	 */
	private final List<Card> cards;

	public PhomGroup(int owner, List<Card> cards) {
		this.owner = owner;
		this.cards = cards;
	}

	public int getOwner() {
		return owner;
	}

	public List<Card> getCards() {
		return cards;
	}
}
