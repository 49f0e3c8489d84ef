/*
 * Classifies a hand of cards into a HandRank and builds the tie-break rank list that goes with it
 * into HandEvaluation. evaluate groups the cards by rank, then tests categories from strongest to
 * weakest and returns at the first match, using the flush, straight and group-size helpers. It
 * removes matched ranks from the shared per-rank map as it goes, so later lookups see only
 * leftover cards, which become kickers.
 */
package game.poker.hand;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;
import game.app.core.cards.Suit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandEvaluator {

  /**
   * Reverses CardRankComparator's ordering; used to sort the flush and kicker ranks below.
   */
  private final CardRankComparator comparator = new ReverseRankComparator(this);

  public HandEvaluation evaluate(List<Card> cards) {
    // Each list holds the cards of one rank, so its size, from 1 to 4, is what the pair, trips and
    // quads helpers test.
    Map<Rank, List<Card>> cardsByRank = new HashMap<Rank, List<Card>>();
    for (Card card : cards) {
      List<Card> rankCards = cardsByRank.get(card.getRank());
      if (rankCards == null) {
        rankCards = new ArrayList<Card>(4);
        cardsByRank.put(card.getRank(), rankCards);
      }
      rankCards.add(card);
    }
    // Both are computed for any hand size but only consulted for five cards; flushCards reads the
    // first card, so an empty list throws.
    List<Card> flush = flushCards(cards);
    List<Card> straight = straightCards(cards);

    // Flushes, straights and four of a kind only count in five-card hands.
    if (cards.size() == 5) {
      if (flush != null && straight != null) {
        // ranksOf keeps the tracker's run order from the top down, so a wheel A-2-3-4-5 gives
        // 5,4,3,2,A.
        List<Rank> ranks = ranksOf(straight);
        return new HandEvaluation(HandRank.STRAIGHT_FLUSH, cards, ranks);
      }
      List<Card> fourOfAKind = fourOfAKindCards(cardsByRank);
      if (fourOfAKind != null) {
        List<Card> kickers = new ArrayList<Card>(cards);
        // removeAll leaves the single fifth card, whose rank follows the quad rank.
        kickers.removeAll(fourOfAKind);
        List<Rank> ranks = Arrays.asList(fourOfAKind.get(0).getRank(), kickers.get(0).getRank());
        return new HandEvaluation(HandRank.FOUR_OF_A_KIND, kickers, ranks);
      } else if (flush != null) {
        // In a flush every rank is distinct, so the key set holds all five ranks to order.
        List<Rank> ranks = new ArrayList<Rank>(cardsByRank.keySet());
        Collections.sort(ranks, comparator);
        return new HandEvaluation(HandRank.FLUSH, cards, ranks);
      } else if (straight != null) {
        List<Rank> ranks = ranksOf(straight);
        return new HandEvaluation(HandRank.STRAIGHT, cards, ranks);
      }
    }
    List<Card> threeOfAKind = threeOfAKindCards(cardsByRank);
    if (threeOfAKind != null) {
      Rank three = threeOfAKind.get(0).getRank();
      // Removing the trip rank lets pairCards see only other ranks, e.g. 7-7-7-K-K leaves the K
      // pair and gives [7, K].
      cardsByRank.remove(three);
      List<Card> pair = pairCards(cardsByRank);
      if (pair != null) {
        Rank pr = pair.get(0).getRank();
        cardsByRank.remove(pr);
        return new HandEvaluation(HandRank.FULL_HOUSE, cards, Arrays.asList(three, pr));
      } else {
        // The leftover ranks are the kickers, sorted and placed after the trip rank.
        List<Rank> ranks = new ArrayList<Rank>(cardsByRank.keySet());
        Collections.sort(ranks, comparator);
        List<Rank> ranks2 = new ArrayList<Rank>(3);
        ranks2.add(three);
        ranks2.addAll(ranks);
        return new HandEvaluation(HandRank.THREE_OF_A_KIND, cards, ranks2);
      }
    }
    List<Card> twoPair = twoPairCards(cardsByRank);
    if (twoPair != null) {
      List<Rank> ranks = new ArrayList<Rank>(3);

      for (Card card : twoPair) {
        // Each pair contributes two cards; the second remove of the same rank returns null, so
        // each pair rank is added once.
        List<Card> cs = cardsByRank.remove(card.getRank());
        if (cs != null) {
          ranks.add(cs.get(0).getRank());
        }
      }
      Collections.sort(ranks, comparator);
      // The leftover kicker ranks are appended unsorted after the sorted pair ranks; a five-card
      // hand has one.
      ranks.addAll(cardsByRank.keySet());
      return new HandEvaluation(HandRank.TWO_PAIR, cards, ranks);
    }
    List<Card> pair = pairCards(cardsByRank);
    if (pair != null) {
      List<Rank> ranks = new ArrayList<Rank>(4);
      // e.g. 9-9-A-5-3 gives 9 followed by A, 5 and 3 in comparator order.
      Rank p = pair.get(0).getRank();
      ranks.add(p);
      cardsByRank.remove(p);
      List<Rank> kickers = new ArrayList<Rank>(cardsByRank.keySet());
      Collections.sort(kickers, comparator);
      ranks.addAll(kickers);
      return new HandEvaluation(HandRank.ONE_PAIR, cards, ranks);
    } else {
      // No rank repeats, so all ranks are sorted as kickers.
      List<Rank> ranks = new ArrayList<Rank>(cardsByRank.keySet());
      Collections.sort(ranks, comparator);
      return new HandEvaluation(HandRank.HIGH_CARD, cards, ranks);
    }
  }

  /**
   * Keeps the order of the given list.
   */
  private List<Rank> ranksOf(List<Card> cards) {
    List<Rank> ranks = new ArrayList<Rank>(cards.size());
    for (Card card : cards) {
      ranks.add(card.getRank());
    }
    return ranks;
  }

  /**
   * A repeated rank makes add fail, so any paired hand is rejected at once.
   */
  private List<Card> straightCards(List<Card> cards) {
    StraightTracker lowTracker = new StraightTracker();
    for (Card card : cards) {
      if (!lowTracker.add(card)) {
        return null;
      }
    }

    // getCards is the tracker's own list, in run order.
    return (lowTracker.isStraight()) ? lowTracker.getCards() : null;

  }

  private List<Card> flushCards(List<Card> cards) {
    // Returns the input list itself when every card shares the first card's suit.
    Suit suit = cards.get(0).getSuit();
    for (Card card : cards) {
      if (card.getSuit() != suit) {
        return null;
      }
    }
    return cards;
  }



  /**
   * Returns the first group of exactly two cards in HashMap iteration order.
   */
  private List<Card> pairCards(Map<Rank, List<Card>> cardsByRank) {
    for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
      if (entry.getValue().size() == 2) {
        return entry.getValue();
      }
    }
    return null;
  }

  /**
   * Stops at the second two-card group; the result holds the first pair's two cards then the
   * second's.
   */
  private List<Card> twoPairCards(Map<Rank, List<Card>> cardsByRank) {
    List<Card> cards = new ArrayList<Card>(4);
    int found = 0;
    for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
      if (entry.getValue().size() == 2) {
        ++found;
        cards.addAll(entry.getValue());
        if (found == 2) {
          return cards;
        }
      }
    }
    return null;
  }



  /**
   * Only a group of exactly four matches.
   */
  private List<Card> fourOfAKindCards(Map<Rank, List<Card>> cardsByRank) {
    for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
      if (entry.getValue().size() == 4) {
        return entry.getValue();
      }
    }
    return null;
  }



  /**
   * Only a group of exactly three matches.
   */
  private List<Card> threeOfAKindCards(Map<Rank, List<Card>> cardsByRank) {
    for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
      if (entry.getValue().size() == 3) {
        return entry.getValue();
      }
    }
    return null;
  }

}
