/*
 * Splits a 13-card list into views of cards 0–4, 5–9 and 10–12, each backed by the original list.
 */
package game.poker.hand;

import game.app.core.cards.Card;

import java.util.List;

public class HandSlices {
  public static List<Card> firstFive(List<Card> cards) {
    return cards.subList(0, 5);
  }

  public static List<Card> secondFive(List<Card> cards) {
    return cards.subList(5, 10);
  }

  public static List<Card> remainder(List<Card> cards) {
    return cards.subList(10, 13);
  }
}
