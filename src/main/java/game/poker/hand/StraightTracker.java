/*
 * Decides whether cards with distinct ranks form one unbroken run and, if so, collects them in run
 * order. Callers add each card, stopping when add fails on a repeated rank, then call isStraight
 * once. The per-rank fields record which ranks are held, cardsByRank maps each rank back to its
 * card, and count tracks how many cards fillRanks must account for. The ace plays high above a
 * king or low below a deuce.
 */
package game.poker.hand;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StraightTracker {
  /**
   * Incremented on every add, a rejected duplicate included; fillRanks compares the run length
   * against it.
   */
  private int count;

  private Rank ace;
  private Rank deuce;
  private Rank three;
  private Rank four;
  private Rank five;
  private Rank six;
  private Rank seven;
  private Rank eight;
  private Rank nine;
  private Rank ten;
  private Rank jack;
  private Rank queen;
  private Rank king;
  /**
   * A later card of a repeated rank replaces the earlier one here.
   */
  private final Map<Rank, Card> cardsByRank = new HashMap<Rank, Card>();

  private final List<Card> cards = new ArrayList<Card>();
  /**
   * First rank of the run; preset to ace on the high-ace path so fillRanks skips its own search.
   */
  private Rank startRank;

  public boolean addAll(Collection<Card> cs) {
    for (Card c : cs) {
      if (!add(c)) {
        return false;
      }
    }
    return isStraight();

  }

  public boolean add(Card card) {
    ++count;
    Rank rank = card.getRank();
    // A non-null result means the rank is already held, which rules out a straight.
    Card prev = cardsByRank.put(rank, card);
    if (prev != null) {
      return false;
    }
    switch (rank) {
      case ACE:
        if (ace == null) {
          ace = rank;
          return true;
        }
        return false;
      case DEUCE:
        if (deuce == null) {
          deuce = rank;
          return true;
        }
        return false;
      case THREE:
        if (three == null) {
          three = rank;
          return true;
        }
        return false;
      case FOUR:
        if (four == null) {
          four = rank;
          return true;
        }
        return false;
      case FIVE:
        if (five == null) {
          five = rank;
          return true;
        }
        return false;
      case SIX:
        if (six == null) {
          six = rank;
          return true;
        }
        return false;
      case SEVEN:
        if (seven == null) {
          seven = rank;
          return true;
        }
        return false;
      case EIGHT:
        if (eight == null) {
          eight = rank;
          return true;
        }
        return false;
      case NINE:
        if (nine == null) {
          nine = rank;
          return true;
        }
        return false;
      case TEN:
        if (ten == null) {
          ten = rank;
          return true;
        }
        return false;
      case JACK:
        if (jack == null) {
          jack = rank;
          return true;
        }
        return false;
      case QUEEN:
        if (queen == null) {
          queen = rank;
          return true;
        }
        return false;
      case KING:
        if (king == null) {
          king = rank;
          return true;
        }
        return false;
      // A rank outside these cases is still counted and mapped but rejected.
      default:
        return false;

    }

  }

  public boolean isStraight() {

    // An ace plays high when a king is held, otherwise low next to a deuce.
    if (ace != null) {
      boolean hasDeuce = (deuce != null);
      boolean hasKing = (king != null);
      if (hasKing || hasDeuce) {
        if (hasKing && hasDeuce) {
          List<Rank> ranks = Arrays.asList(king, queen, jack, ten, nine, eight, seven, six, five, four, three,
              deuce);
          // e.g. A-K-Q-J-10: the ace card goes first and count drops from 5 to 4, the number
          // fillRanks must find from king down; A-K-Q-J-2 finds only three, so a run never wraps
          // through the ace.
          startRank = ace;
          cards.add(cardsByRank.get(ace));
          --count;
          return fillRanks(ranks);
        } else if (hasKing) {
          List<Rank> ranks = Arrays.asList(king, queen, jack, ten, nine, eight, seven, six, five, four, three,
              deuce);
          startRank = ace;
          cards.add(cardsByRank.get(ace));
          --count;
          return fillRanks(ranks);
        } else if (hasDeuce) {
          // Ace low after the deuce: A-2-3-4-5 starts the run at five and collects 5,4,3,2,A, five
          // cards for count 5.
          List<Rank> ranks = Arrays.asList(queen, jack, ten, nine, eight, seven, six, five, four, three, deuce,
              ace);
          return fillRanks(ranks);
        }
      }
    } else {
      // Without an ace, the run is sought from king down.
      List<Rank> ranks = Arrays.asList(king, queen, jack, ten, nine, eight, seven, six, five, four, three, deuce);
      return fillRanks(ranks);
    }
    // An ace with neither king nor deuce cannot join any run.
    return false;
  }

  /**
   * @return the cards
   */
  public List<Card> getCards() {
    // Returns the internal list, which each isStraight call appends to.
    return cards;
  }

  // Collects the first unbroken run of held ranks; a straight when it holds every added card.
  private boolean fillRanks(List<Rank> ranks) {
    int foundCount = 0;
    Iterator<Rank> i = ranks.iterator();
    // Unless startRank is preset, take the first held rank from the top of the list as the run's
    // start.
    if (startRank == null) {
      while (i.hasNext()) {
        Rank r = i.next();
        if (r != null) {
          startRank = r;
          cards.add(cardsByRank.get(startRank));
          ++foundCount;
          break;
        }
      }
    }
    while (i.hasNext()) {
      Rank r = i.next();
      if (r != null) {
        cards.add(cardsByRank.get(r));
        ++foundCount;
      } else if (foundCount > 0) {
        break;
      }
    }
    // Equal only when every added card, less a pre-placed ace, lies in the run.
    return (foundCount == count) ? true : false;
  }
}
