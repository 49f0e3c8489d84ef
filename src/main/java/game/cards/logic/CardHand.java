/*
 * Pairs a fixed list of cards with its combo type, which CardComboType.detect supplies unless the
 * caller passes one. Equality and hashing depend only on the card list in its order, so the type
 * plays no part. Ordering, through compareTo and compareMaxCard, uses the rank value of each
 * hand's lowest card.
 */
package game.cards.logic;

import game.app.core.cards.Card;
import java.util.Collections;
import java.util.List;

public class CardHand implements Comparable {
  private static final RankValues rankValues = new RankValues();
  private final List<Card> cards;
  private final CardComboType type;

  @Override
  public int compareTo(Object o) {
	return compareMaxCard((CardHand) o);
  }
  
  public CardHand(List<Card> cards) {
    this(cards, CardComboType.detect(cards));
  }

  public CardHand(List<Card> cards, CardComboType cardComboType) {
    // This is an unmodifiable view, so getCards callers cannot change it, but changes to the list
    // passed in still show through.
    this.cards = Collections.unmodifiableList(cards);
    type = cardComboType;
  }

  public CardComboType getType() {
    return type;
  }

  public List<Card> getCards() {
    return cards;
  }

  public int cardCount() {
    return cards.size();
  }

  public Card highestCard() {
    return CardOrder.maxCard(cards);
  }
  public Card lowestCard() {
	    // An empty hand throws IndexOutOfBoundsException here. The strict comparison keeps the
	    // first card found among equal ranks.
	    Card min = cards.get(0);
	    for (Card ca : cards) {
	    	if(rankValues.getRankValue(ca)<rankValues.getRankValue(min)) {
	    		min = ca;
	    	}
	    }
	    return min;
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    }
    if(o instanceof CardHand) {
      CardHand other = (CardHand) o;
      return cards.equals(other.cards);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return cards.hashCode();
  }

  @Override
  public String toString() {
    return "";
  }
  
  public int compareMaxCard(CardHand o) {
	    // Suits are ignored. For example, lowest cards FIVE and THREE give 5 - 3 = 2, a positive
	    // result, while equal-rank lowest cards give 0.
	    return rankValues.getRankValue(this.lowestCard())-rankValues.getRankValue(o.lowestCard());
	  }

}
