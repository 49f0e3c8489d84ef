/*
 * Orders ranks opposite to CardRankComparator: compareRanks negates the base result and compare
 * routes through it.
 */
package game.poker.hand;

import game.app.core.cards.Rank;

class ReverseRankComparator extends CardRankComparator {

  final HandEvaluator owner;

  ReverseRankComparator(HandEvaluator handEvaluator) {
    owner = handEvaluator;
  }

  @Override
  public int compare(Rank o1, Rank o2) {
    return compareRanks(o1, o2);
  }

  @Override
  public int compareRanks(Rank rank1, Rank rank2) {
    return -super.compareRanks(rank1, rank2);
  }
}
