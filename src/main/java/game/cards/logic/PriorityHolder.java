package game.cards.logic;

import game.app.core.cards.Card;

/**
 * Tells PriorityComparator which cards sort ahead of all others.
 */
interface PriorityHolder {
  /**
   * True puts the card ahead of every card for which it is false.
   */
  boolean isPriority(Card card);
}
