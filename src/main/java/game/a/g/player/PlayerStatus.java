/*
 * Serializable record of one player's seat, chip count, rank and cards; chips and rank stay null
 * until set.
 */
package game.a.g.player;

import game.app.core.cards.Card;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public class PlayerStatus implements Serializable {

  private int seat;
  private Long chips;
  private Integer rank;
  /**
   * Starts as an immutable empty list, so getCards returns null only if setCards was given null.
   */
  private Collection<Card> cards = Collections.emptyList();

  public void setSeat(int seat) {
    this.seat = seat;
  }

  public Long getChips() {
    return chips;
  }

  public void setChips(Long chips) {
    this.chips = chips;
  }

  public Integer getRank() {
    return rank;
  }

  public void setRank(Integer rank) {
    this.rank = rank;
  }

  public Collection<Card> getCards() {
    return cards;
  }

  public void setCards(Collection<Card> cards) {
    this.cards = cards;
  }

  public int getSeat() {
    return seat;
  }
}
